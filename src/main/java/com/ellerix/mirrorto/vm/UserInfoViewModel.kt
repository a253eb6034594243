/*
 * Exposes the page state as LiveData set with setValue and asks the server for the account's
 * permission status. The result is passed to a callback from a coroutine on viewModelScope, so the
 * request is cancelled when the ViewModel is cleared.
 */
package com.ellerix.mirrorto.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsUtil
import api.AccountApi
import app.session.UserSession
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.bean.PermissionStatus
import kotlinx.coroutines.launch
import util.SignUtil

/**
 * 个人信息管理viewModel
 */
class UserInfoViewModel : ViewModel() {

    /**
     * 当前个人信息管理页面切换的状态
     */
    val stateData = MutableLiveData<Int>()
    val stateLiveData = stateData

    fun setState(state : Int) {
        AnalyticsUtil.debugLog(state, "setState: state = ", "UserInfoViewModel")
        // setValue updates at once and must be called on the main thread, unlike postValue.
        stateData.setValue(state)
    }

    /**
     * Asks the server whether the account still has rights (state 0) or may be deleted (state 1);
     * [callback] gets null when the request fails.
     */
    fun syncLoginStatus(callback: (PermissionStatus?) -> Unit) {
        // The timestamp is taken once, so the value sent and the value signed match.
        val time = System.currentTimeMillis().toString()
        viewModelScope.launch {
            Api.with(AccountApi::class.java)
                .permissionStatus(UserSession.getToken(), "100173", time, SignUtil.sign(time))
                .success { callback(it) }
                .error { code, msg ->
                    callback(null)
                    // The callback has already received null before the error is logged.
                    Log.e("UserInfoViewModel", "getPermissionStatus: $code,mg:$msg")
                }
        }
    }
}
