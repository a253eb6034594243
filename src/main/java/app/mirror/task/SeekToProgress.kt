/*
 * Seeks the renderer to a fraction of the current media's duration, then resumes playback; returns
 * without action when no device is set or the media has no duration.
 */
package app.mirror.task

import android.util.Log
import app.dlna.SeekAction
import app.dlna.formatDurationToStringTime
import com.ellerix.mirrorto.repo.Media
import com.ellerix.mirrorto.vm.CastViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CastViewModel.seekToProgress(progress: Float) {
    val deviceIp = this.device ?: return
    if (this.currentMedia() is Media.HasDurationMedia) {
        // For example, a duration of 90000 with progress 0.5 gives 45.0, which toLong truncates
        // before formatting.
        val tract = (this.currentMedia() as Media.HasDurationMedia).duration / 1000f * progress
        val trackFormat = formatDurationToStringTime(tract.toLong())
        Log.v("DLNA", "跳转播放进度：${tract}, $trackFormat")
        withContext(Dispatchers.IO) {
            deviceManager.seek(trackFormat, deviceIp)
        }
        resumePlayback()
    }
}
