/*
 * Lays out the cast screen as one vertical column: title bar, current media card, media list,
 * auto-play toggle and playback controller. CastActivity composables draw each part, and
 * CastViewModel supplies their values during composition. Each user action goes back to the view
 * model as a callback, so this class keeps no state of its own. Every run of invoke() redraws the
 * page from the view model's current values.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ellerix.mirrorto.repo.Media
import com.ellerix.mirrorto.vm.CastViewModel

/**
 * Content of the cast page, drawn inside CastActivity's Page.
 */
class ComposeContentPage(val activity: CastActivity, val viewModel: CastViewModel) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
            Spacer(Modifier.height(8.dp))
            // Title is an empty string when no device is selected. Back calls releaseProgressJobs
            // before the activity finishes.
            activity.TitleBar(viewModel.device?.friendlyName ?: "", {
                viewModel.releaseProgressJobs()
                activity.finish()
            })
            Spacer(Modifier.height(10.dp))
            activity.PlayCard(viewModel.currentMedia())
            Spacer(Modifier.height(10.dp))
            activity.PlayMediaList(
                viewModel.currentMedia(),
                viewModel.mediaList,
                { position ->
                    if (viewModel.isPlaying) {
                        viewModel.togglePlaying()
                    }
                    viewModel.seekTo(position, false)
                },
                {
                    val media = viewModel.currentMedia() ?: return@PlayMediaList
                    // media type codes expected by SelectMediaActivity (MediaStore's)
                    val mediaType = when (media) {
                        is Media.Audio -> 2
                        is Media.Video -> 3
                        is Media.Photo -> 1
                    }
                    SelectMediaActivity.start(activity, mediaType)
                })
            Spacer(Modifier.height(15.dp))
            activity.AutoPlayCard(viewModel.isPlaying, viewModel::togglePlaying)

            Spacer(Modifier.height(8.dp))

            // Previous is enabled only after the first item, and Next only before the last. With
            // three items (lastIndex 2), index 0 disables Previous and index 2 disables Next.
            activity.PlayControllerCard(
                viewModel.currentMedia(),
                viewModel.positionText.value,
                viewModel._progress.floatValue,
                viewModel::onSliderValueChanged,
                viewModel.mediaList.isNotEmpty() && viewModel.currentIndex.intValue > 0,
                { viewModel.seekTo(viewModel.currentIndex.intValue - 1, false) },
                viewModel.playingState.value,
                { viewModel.toggleCasting() },
                viewModel.mediaList.isNotEmpty() && viewModel.currentIndex.intValue < viewModel.mediaList.lastIndex,
                {
                    viewModel.seekTo(viewModel.currentIndex.intValue + 1, false)
                }
            )
        }
    }


}
