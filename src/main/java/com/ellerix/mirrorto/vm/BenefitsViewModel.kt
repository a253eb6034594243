/*
 * Runs the account's benefit requests. Each call launches on viewModelScope and sends the session
 * token with a fresh millisecond timestamp and its signature. The result is posted into
 * benefitsData or expiryData for the screen to observe.
 */
package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.AccountApi
import app.config.constants.AppConstants
import app.mirror.task.CancelState
import app.session.UserSession
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.bean.PermissionBean
import kotlinx.coroutines.launch
import util.SignUtil

/**
 * 权益界面Model
 */
class BenefitsViewModel : BaseViewModel() {
    /**
     * Type posted in CancelState when cancelling fails; success posts type 0.
     */
    val benefitType = 1
    val benefitsData = MutableLiveData<List<PermissionBean>?>()
    val expiryData = MutableLiveData<CancelState>()

    /** The account's permissions; a failed request posts null, which empties both lists. */
    fun getFunctions() {
        // Captured once, so the timestamp sent and the one given to SignUtil.sign are the same
        // string.
        val time = System.currentTimeMillis().toString()
        viewModelScope.launch {
            Api.with(AccountApi::class.java)
                .getFunctions(UserSession.getToken(), "100173", AppConstants.regionCode, time, SignUtil.sign(time))
                .success { benefitsData.value = it }
                .error { _, _ -> benefitsData.value = null }
        }
    }

    /** Type 0 on success, else benefitType with the server's message (GenericCallback kind 0). */
    fun cancelSubscribe(permissionId: String, code: String) {
        val time = System.currentTimeMillis().toString()
        viewModelScope.launch {
            Api.with(AccountApi::class.java)
                .cancelSubscribe(UserSession.getToken(), permissionId, code, time, SignUtil.sign(time), "100173")
                .success { expiryData.value = CancelState(0, "") }
                .error { _, msg -> expiryData.value = CancelState(benefitType, msg) }
        }
    }
}
