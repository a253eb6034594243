package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mirror.task.languageRequestCoroutine
import com.ellerix.kidsguard.net.Response
import com.ellerix.mirrorto.bean.InvitationInfo
import com.ellerix.mirrorto.bean.UpdateVersionBean
import kotlinx.coroutines.launch

/**
 * 连接状态界面Model
 */
class ConnectStatusViewModel : BaseViewModel() {
        val connectStatus = MutableLiveData<String?>()

        /**
         * The user's invitation info; the screen keeps its invitation code.
         */
        val updateInvite = MutableLiveData<Response<InvitationInfo>>()

        /**
         * Asks the update server for the newest version (notes in the device's language) and
         * passes its answer to [onResult] on the main thread.
         */
        fun checkUpdate(onResult: (Response<UpdateVersionBean>) -> Unit) {
                viewModelScope.launch {
                        languageRequestCoroutine(onResult)
                }
        }
}
