package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mirror.task.languageRequestCoroutine
import com.ellerix.kidsguard.net.Response
import com.ellerix.mirrorto.bean.UpdateVersionBean
import kotlinx.coroutines.launch

/**
 * 连接状态界面Model
 */
class ConnectStatusViewModel : BaseViewModel() {
        val connectStatus = MutableLiveData<String?>()

    /** The update check: the newest version and its notes in the device's language. */
    fun checkUpdate(callback: (Response<UpdateVersionBean>) -> Unit) {
        viewModelScope.launch { languageRequestCoroutine(callback) }
    }
}
