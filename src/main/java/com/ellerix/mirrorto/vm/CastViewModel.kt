package com.ellerix.mirrorto.vm

import android.util.Log
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ellerix.mirrorto.repo.Media
import app.dlna.DlnaDeviceManager
import app.dlna.SetTransportUriAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cybergarage.upnp.Device
import org.slf4j.helpers.m_2
import app.mirror.task.AutoPlayNextTask
import app.mirror.task.PlayMediaAtIndex
import app.mirror.task.ReleaseJobs
import app.mirror.task.StartPlayback
import app.mirror.task.StopCastCoroutine
import app.mirror.task.StopPlayback

/**
 * 投屏控制Model
 */
class CastViewModel : ViewModel() {
    val _deviceList = mutableStateListOf<Media>()
    val deviceList = _deviceList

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
    val dev: Device? = m_2.e()

    var autoPlayJob: Job? = null

    val progress = mutableFloatStateOf(0f)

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
    fun refreshPlayback() {
        if (currentMedia() is Media.Photo) {
            hideJob?.cancel(null)
            if (isPlaying) {

                hideJob = viewModelScope.launch(
                    block = AutoPlayNextTask(this@CastViewModel)
                )

            }
        } else {

            playJob?.cancel(null)

            if (isPlaying) {
                playJob = viewModelScope.launch(
                    block = StopPlayback(this@CastViewModel)
                )
            }
        }
    }


    suspend fun playMedia(media: Media) {
        _currentMedia.value = media
        startProgressUpdates()

        delay(200)
        val url = media.getDisplayName()
        dev?.let {
            if (url.isNotEmpty()) {
                withContext(
                    Dispatchers.IO,
                    SetTransportUriAction(null, url, it)
                )
            }
        }

        Log.v("DLNA", "准备播放:${media.getDisplayName()}")

        stopCast()
    }

    /**
     * 切换到指定下标
     */
    fun seekTo(index: Int, force: Boolean) {
        val nextIndex = currentIndex
        if (force || nextIndex.intValue != index) {
            val maxPosition = deviceList.lastIndex
            if (index > maxPosition) return

            nextIndex.intValue = index
            viewModelScope.launch(
                block = PlayMediaAtIndex(this@CastViewModel, index)
            )
        }
    }


    fun togglePlaying() {
        _isPlaying.value = !isPlaying
        if (!isPlaying) {
            hideJob?.cancel(null)
            playJob?.cancel(null)
        } else {
            refreshPlayback()
        }
    }


    fun stopCast() {
        viewModelScope.launch(
            block = StartPlayback(this@CastViewModel)
        )

    }

    fun startProgressUpdates() {
        viewModelScope.launch(
            block = ReleaseJobs(this@CastViewModel)
        )
    }


    override fun onCleared() {
        viewModelScope.launch(
            block = StopCastCoroutine(this@CastViewModel)
        )

    }
}
