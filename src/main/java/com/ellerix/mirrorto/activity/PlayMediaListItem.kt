/*
 * Draws one cell of the media strip for a lazy list, given the whole list, the media being played
 * and a click callback. The cell is a 56dp rounded box. The selected media fills it with a 2dp
 * border. Every other media shrinks to 52dp under a dimming overlay. Media with a duration show
 * their length in the bottom-end corner. A tap reports the cell's index through a remembered
 * PlayMediaItemClickAction.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.repo.Media

class PlayMediaListItem(
    private val items: List<Media>,
    private val currentMedia: Media?,
    private val onMediaClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val media = items[index]
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(6.dp)),
        ) {
            // Audio items show a fixed drawable instead of loading their path. AsyncImage accepts
            // either a resource id or the path as its model.
            val model: Any? = if (media is Media.Audio) {
                R.drawable.ic_cast_list_audio
            } else {
                media.path
            }
            val borderWidth = if (media == currentMedia) 2 else 0
            // Keyed on the callback and the index, so the same click object is reused across
            // recompositions until either one changes.
            val onClick = remember(onMediaClick, index) {
                PlayMediaItemClickAction(onMediaClick, index)
            }
            // Selection is decided by equality with currentMedia. A match draws at 56dp with a 2dp
            // border; anything else draws at 52dp with a zero-width border.
            AsyncImage(
                model = model,
                contentDescription = null,
                modifier = Modifier
                    .size(if (media == currentMedia) 56.dp else 52.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .border(borderWidth.dp, SolidColor(Color(4280319227)), RoundedCornerShape(6.dp))
                    .clickable(onClick = onClick),
                contentScale = ContentScale.Crop,
            )

            if (media is Media.HasDurationMedia) {
                Text(
                    text = media.getDurationText(),
                    modifier = Modifier
                        .padding(end = 2.dp, bottom = 2.dp)
                        .align(Alignment.BottomEnd),
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }

            // Dim every item except the one currently being played.
            if (media != currentMedia) {
                // In this branch the size is always 52dp, the same as the unselected image, so the
                // overlay covers exactly that image.
                val overlaySize = if (media != currentMedia) 52.dp else 56.dp
                Box(
                    modifier = Modifier
                        .size(overlaySize)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color(2147483648), RectangleShape),
                )
            }
        }
    }
}
