/*
 * Tells the renderer to play on the IO dispatcher. For photos it then zeroes the position and
 * progress. For other media it starts a job that copies the renderer's position, progress, playing
 * flag and state info into the view model.
 */
package app.mirror.task

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.dlna.deviceStateCoroutine
import app.dlna.PlayAction
import app.dlna.PlaybackState
import com.ellerix.mirrorto.repo.Media
import com.ellerix.mirrorto.vm.CastViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CastViewModel.startPlayback() {
    val deviceIp = this.device ?: return
    withContext(Dispatchers.IO) {
        deviceManager.play(deviceIp)
    }
    Log.v("DLNA", "开始播放")
    when (this.currentMedia()) {
        is Media.Photo -> {
            this.positionText.value = "00:00:00"
            this._progress.floatValue = 0f
        }
        else -> {
            // Cancelling first keeps only one poller running when playback restarts.
            pollingJob?.cancel()
            // Poll the renderer's state every second until playback has finished
            pollingJob = viewModelScope.launch {
                while (true) {
                    // This is read again on each pass, so clearing the device ends the loop.
                    val device = this@startPlayback.device
                    if (device == null) {
                        break
                    }
                    withContext(Dispatchers.IO) {
                        deviceStateCoroutine(deviceManager, device)
                    }?.run {
                        positionText.value = if (isStopped) finishedText else currentText
                        _progress.floatValue = if (isStopped) 1f else progress
                        playingState.value = playbackState == PlaybackState.PLAYING
                        deviceInfoFlow.emit(this)
                        if (isStopped) return@launch
                    }
                    kotlinx.coroutines.delay(1000L)
                }
            }
        }
    }

    Log.v("DLNA", "检查自动播放是否开启")
    // This runs as soon as polling is launched and does not wait for it to finish.
    this.refreshPlayback()
}
