package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData

/**
 * 连接状态界面Model
 */
class ConnectStatusViewModel : BaseViewModel() {
        val connectStatus = MutableLiveData<String?>()
}
