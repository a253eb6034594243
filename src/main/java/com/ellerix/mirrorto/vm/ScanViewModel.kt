/*
 * Keeps whether decoding is allowed both as an atomic flag and as LiveData for observers, along
 * with a separate ready flag.
 */
package com.ellerix.mirrorto.vm

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.concurrent.atomic.AtomicBoolean

class ScanViewModel : ViewModel() {
    val ready = AtomicBoolean(true)
    val decodeFlag = AtomicBoolean(true)
    private val mutableCanDecode = MutableLiveData(decodeFlag.get())
    val canDecode: MutableLiveData<Boolean> = mutableCanDecode

    /**
     * Returns the value held before the change. The LiveData post works from any thread.
     */
    fun setCanDecode(flag: Boolean): Boolean {
        Log.d("CameraViewModel", "setCanDecode: flag = $flag")
        val previous = decodeFlag.get()
        decodeFlag.set(flag)
        mutableCanDecode.postValue(decodeFlag.get())
        return previous
    }
}
