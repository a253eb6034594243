/*
 * Lays out one row of three media tiles, photo, video and audio, through the fragment's MediaItem
 * and turns a tap on a tile into a MediaType2 value handed to onSelectMediaClick. Each tile's
 * click handler is a small callable object that holds the callback and an index. When invoked, it
 * passes both to selectMedia, which maps the index to a media type instance. The handlers are
 * remembered per callback, so recomposition reuses them until onSelectMediaClick itself changes.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.mirror.task.AudioMediaType
import app.mirror.task.MediaType2
import app.mirror.task.PhotoMediaType
import app.mirror.task.VideoMediaType
import com.ellerix.mirrorto.R

internal class SelectMediaCardContent(
    val fragment: MainTVFragment,
    val onSelectMediaClick: (MediaType2) -> Unit,
) {
    @Composable
    operator fun invoke(elevatedCardScope: ColumnScope) {
        Row(
            modifier = Modifier.Companion.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // MediaItem is resolved with the fragment as receiver, so all three tiles go through
            // the fragment's own item rendering.
            with(fragment) {
                MediaItem(
                    icon = painterResource(R.drawable.img_media_photo),
                    name = stringResource(R.string.photo),
                    onMediaClick = remember(onSelectMediaClick) {
                        MainTVSelectMediaSupplier(
                            onClickMediaType = onSelectMediaClick
                        )
                    },
                )

                MediaItem(
                    icon = painterResource(R.drawable.img_media_video),
                    name = stringResource(R.string.video),
                    onMediaClick = remember(onSelectMediaClick) {
                        // Index 1 makes selectMedia pass VideoMediaType.instance to the callback.
                        MainTVSelectMediaSupplier(
                            onClickMediaType = onSelectMediaClick,
                            index = 1,
                        )
                    },
                )

                MediaItem(
                    icon = painterResource(R.drawable.img_media_audio),
                    name = stringResource(R.string.audio),
                    onMediaClick = remember(onSelectMediaClick) {
                        // Index 2 is not matched explicitly and reaches the else branch, giving
                        // AudioMediaType.instance.
                        MainTVSelectMediaSupplier(
                            onClickMediaType = onSelectMediaClick,
                            index = 2
                        )
                    },
                )
            }
        }
    }

    /**
     * Callable click handler: holding the callback and index as fields lets a remembered object
     * stand in for a lambda.
     */
    private class MainTVSelectMediaSupplier(
        val onClickMediaType: (MediaType2) -> Unit,
        val index: Int = 0,
    ) : () -> Unit {
        override fun invoke() {
            selectMedia(onClickMediaType, index)
        }
    }

    private companion object {
        // Item index 0 is photo, 1 is video, anything else is audio
        @JvmStatic
        fun selectMedia(onClickMediaType: (MediaType2) -> Unit, index: Int = 0) {
            // The callback receives exactly one media type per click, always one of the three
            // shared instances.
            onClickMediaType(
                when (index) {
                    0 -> PhotoMediaType.instance
                    1 -> VideoMediaType.instance
                    else -> AudioMediaType.instance
                }
            )
        }
    }
}
