/*
 * Tracks camera preview with a StateFlow for whether preview runs and the coroutine job that
 * drives it; the job is canceled on restart and when the ViewModel is cleared.
 */
package com.ellerix.mirrorto.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.mirror.task.CameraPreviewTimeout

/**
 * 相机预览界面Model
 */
class CameraPreviewViewModel : ViewModel() {
    val runningState = MutableStateFlow(false)

    /**
     * 是否在预览
     */
    val running = runningState
    var isActive = false

    /**
     * 相机预览任务Job
     */
    var job: Job? = null
    var zoomLevel = 1

    /**
     *  取消上一次任务并开始预览
     */
    fun restartPreview() {
        // Canceled before the running check, so each call stops the earlier job even when it then
        // returns.
        job?.cancel(null)
        // 已经开始预览了不需要重复预览
        if (running.value) {
            return
        }
        job = viewModelScope.launch { CameraPreviewTimeout(this@CameraPreviewViewModel) }


    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel(null)
        job = null
    }

}
