/*
 * Holds the Compose state for casting media to a DLNA TV: the media list, current item and index,
 * a local play flag, the TV-reported playing state and the progress texts. User actions and device
 * reports land here and are forwarded as coroutines on viewModelScope to task functions such as
 * playMediaAtIndex, startPlayback and seekToProgress. Photos and other media take different paths
 * in refreshPlayback, and the jobs kept here let each path be canceled.
 */
package com.ellerix.mirrorto.vm

import android.util.Log
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ellerix.mirrorto.repo.Media
import app.dlna.DeviceInfo
import app.dlna.DlnaDeviceManager
import app.dlna.SetTransportUriAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cybergarage.upnp.Device
import app.mirror.task.AutoPlayNextTask
import app.mirror.task.mediaListLoader
import app.mirror.task.pausePlayback
import app.mirror.task.playMediaAtIndex
import app.mirror.task.releaseJobs
import app.mirror.task.seekToProgress
import app.mirror.task.startPlayback
import app.mirror.task.stopPlayback

/**
 * 投屏控制Model
 */
class CastViewModel : ViewModel() {
    val _mediaList = mutableStateListOf<Media>()
    /**
     * Same list object as _mediaList, not a copy; it is a snapshot list, so changes recompose the
     * UI.
     */
    val mediaList = _mediaList

    /**
     * 当前媒体
     */
    fun currentMedia(): Media? {
        return _currentMedia.value
    }

    val _currentMedia = mutableStateOf<Media?>(null)

    /**
     * 是否正在播放
     */
    val _isPlaying = mutableStateOf(false)
    val isPlaying: Boolean get() = _isPlaying.value


    val disCp = DlnaDeviceManager.lazyControlPoint.value

    /**
     * 当前选中电视
     */
    val device: Device? = TVMainViewModel.currentDevice.value

    val deviceManager: DlnaDeviceManager = DlnaDeviceManager.instance

    var autoPlayJob: Job? = null

    val _progress = mutableFloatStateOf(0f)

    /**
     * Position shown beside the progress bar, and whether the TV reports it is playing.
     */
    val positionText = mutableStateOf("00:00:00")
    val playingState = mutableStateOf(false)
    val deviceInfoFlow = MutableSharedFlow<DeviceInfo>()

    var pollingJob: Job? = null
    var progressJob: Job? = null
    var reconnectJob: Job? = null

    /**
     * 当前进度条显示总时间
     */
    val totalTime = mutableStateOf("00:00:00")


    val cameraControllerVisible = mutableStateOf(false)


    var playJob: Job? = null

    /**
     * 当前选中的下标
     */
    val currentIndex = mutableIntStateOf(-1)

    val eventFlow = MutableSharedFlow<Int>()

    var hideJob: Job? = null
    /**
     * For a photo, restarts hideJob with AutoPlayNextTask only while isPlaying; for other media,
     * cancels playJob and, while isPlaying, launches stopPlayback in it.
     */
    fun refreshPlayback() {
        if (currentMedia() is Media.Photo) {
            hideJob?.cancel(null)
            if (isPlaying) {

                hideJob = viewModelScope.launch {
                    AutoPlayNextTask(this@CastViewModel)
                }

            }
        } else {

            playJob?.cancel(null)

            if (isPlaying) {
                playJob = viewModelScope.launch {
                    stopPlayback()
                }
            }
        }
    }


    suspend fun playMedia(media: Media) {
        _currentMedia.value = media
        // releaseProgressJobs only launches its work, so that work may still be running during the
        // 200 ms delay below.
        releaseProgressJobs()

        delay(200)
        val url = media.getCastUrl()
        // With no device or an empty URL, no URI is sent, yet resumePlayback still runs.
        device?.let {
            if (url.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    deviceManager.setUri(url, it)
                }
            }
        }

        Log.v("DLNA", "准备播放:${media.getCastUrl()}")

        resumePlayback()
    }

    /**
     * 切换到指定下标
     */
    fun seekTo(index: Int, force: Boolean) {
        val nextIndex = currentIndex
        if (force || nextIndex.intValue != index) {
            // An empty list has lastIndex -1, so every index returns here; with 3 items, seekTo(3,
            // false) does nothing. The index is stored before playMediaAtIndex is launched.
            val maxPosition = mediaList.lastIndex
            if (index > maxPosition) return

            nextIndex.intValue = index
            viewModelScope.launch {
                playMediaAtIndex(index)
            }
        }
    }


    fun togglePlaying() {
        _isPlaying.value = !isPlaying
        // Reads the already flipped value: pausing cancels both auto-advance jobs, and playing
        // restarts the one that fits the current media.
        if (!isPlaying) {
            hideJob?.cancel(null)
            playJob?.cancel(null)
        } else {
            refreshPlayback()
        }
    }


    fun resumePlayback() {
        viewModelScope.launch {
            startPlayback()
        }

    }

    fun releaseProgressJobs() {
        viewModelScope.launch {
            releaseJobs()
        }
    }


    fun setMedias(medias: List<Media>) {
        viewModelScope.launch {
            mediaListLoader(medias)
        }
    }

    /**
     * With auto-play on, a track the TV reports as stopped moves on to the next one.
     */
    fun onDeviceInfo(info: DeviceInfo) {
        if (info.isStopped) {
            // On the last item the next index exceeds lastIndex, so seekTo returns and nothing
            // more plays; e.g. with 5 items at index 4, index 5 is rejected.
            seekTo(currentIndex.intValue + 1, false)
        }
    }

    fun onSliderValueChanged(progress: Float) {
        viewModelScope.launch {
            seekToProgress(progress)
        }
    }

    /**
     * Pauses the TV while it plays, otherwise sends Play again.
     */
    fun toggleCasting() {
        viewModelScope.launch {
            // Decides from playingState, the TV's reported state, not from the local _isPlaying
            // flag.
            if (playingState.value) pausePlayback() else startPlayback()
        }
    }

    override fun onCleared() {
        super.onCleared()
        progressJob?.cancel(null)
        progressJob = null
        releaseProgressJobs()
    }
}
