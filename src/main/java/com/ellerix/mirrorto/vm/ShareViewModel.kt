package com.ellerix.mirrorto.vm

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * shareData accepts null as a value, which differs from never having been set.
 */
class ShareViewModel : ViewModel() {

    // 接收到的檔案 URI
    val shareData = MutableLiveData<List<Uri>?>()

    init {
        // 创建后未被保存
        MutableLiveData<Any>()
    }

    val shareTargets = MutableLiveData<List<ShareDevices>>()
    val shareStatus = MutableLiveData<ShareUIState>()
}
