package com.ellerix.mirrorto.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ellerix.mirrorto.repo.Media
import com.ellerix.mirrorto.vm.CastViewModel

/**
 * Content lambda for the cast page. It receives the ColumnScope, Composer and change flags of a
 * composable that takes a column-scoped body.
 */
class ComposeContentPage(val activity: CastActivity, val viewModel: CastViewModel) : (ColumnScope, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(page: ColumnScope, composer: Composer?, changed: Int) {
        Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
            Spacer(Modifier.height(8.dp))
            // Title is an empty string when no device is selected. Back calls startProgressUpdates
            // before the activity finishes.
            activity.TitleBar(viewModel.device?.friendlyName ?: "", {
                viewModel.startProgressUpdates()
                activity.finish()
            })
            Spacer(Modifier.height(10.dp))
            activity.PlayCard(viewModel.currentMedia())
            Spacer(Modifier.height(10.dp))
            activity.PlayMediaList(
                viewModel.currentMedia(),
                viewModel.mediaList,
                { position ->
                    if (viewModel.isPlaying()) {
                        viewModel.switchAutoPlay()
                    }
                    viewModel.seekTo(position, false)
                },
                {
                    // With no current media the picker is not opened.
                    val media = viewModel.currentMedia() ?: return@PlayMediaList
                    // media type codes expected by SelectMediaActivity
                    val mediaType = when (media) {
                        is Media.Audio -> 2
                        is Media.Video -> 1
                        is Media.Photo -> 3
                    }
                    SelectMediaActivity.start(activity, mediaType)
                })
            Spacer(Modifier.height(15.dp))
            activity.AutoPlayCard(viewModel.isPlaying(), viewModel::switchAutoPlay)

            Spacer(Modifier.height(8.dp))

            // Previous is enabled only when the index is above 0, next only below lastIndex, and
            // both are false on an empty list. With 3 items at index 2, next is disabled.
            activity.PlayControllerCard(
                viewModel.currentMedia(),
                viewModel.autoPlay.value,
                viewModel.volume.floatValue,
                viewModel.statusText.value,
                viewModel.mediaList.isNotEmpty() && viewModel.currentIndex.intValue > 0,
                viewModel.mediaList.isNotEmpty() && viewModel.currentIndex.intValue < viewModel.mediaList.lastIndex,
                { viewModel.setVolume(it.toFloat()) },
                { viewModel.refreshDevices() },
                { viewModel.toggleCasting() },
                {
                    viewModel.restartSearch()
                }
            )
        }
    }


}
