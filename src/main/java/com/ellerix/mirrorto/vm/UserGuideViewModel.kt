/*
 * Tracks the guide page position and the guide state in atomic ints, mirrored to LiveData with
 * postValue so they can be set from any thread. setState resets the position to 0 before storing
 * the new state.
 */
package com.ellerix.mirrorto.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.atomic.AtomicInteger
import analytics.AnalyticsUtil

class UserGuideViewModel : ViewModel() {

    /**
     * 当前viewpage显示的位置
     */
    val position = AtomicInteger(0)
    val positionData = MutableLiveData(position.get())
    val positionLiveData = positionData

    /**
     * 当前状态
     */
    val state = AtomicInteger(0)
    val stateData = MutableLiveData(state.get())
    val stateLiveData = stateData

    /**
     * 设置viewpage当前页面的位置
     *
     * 相同位置不设置，不通知
     */
    fun setPosition(position: Int) {
        AnalyticsUtil.debugLog(position, "setPosition: position = ", "UserGuideViewModel")
        // A repeated position returns here, so observers get no duplicate value.
        if (this.position.get() == position) {
            return
        }
        this.position.set(position)
        // postValue hands the value to the main thread; quick successive calls may deliver only
        // the last one.
        positionData.postValue(position)
    }

    /**
     * 设置状态
     */
    fun setState(state: Int) {
        Log.d("UserGuideViewModel", "setState: state = $state")
        //设置状态时重设位置
        setPosition(0)
        this.state.set(state)
        stateData.postValue(state)
    }

}
