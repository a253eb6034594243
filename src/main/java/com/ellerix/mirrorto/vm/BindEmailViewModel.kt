/*
 * Checks whether an email is registered and publishes each stage as an EmailCheckState: -1 when
 * offline, 352 before the request, the mapped server code, and 368 once the call returns.
 */
package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.AccountApi
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.CheckEmailRegisterBean
import app.mirror.task.EmailCheckState
import kotlinx.coroutines.launch
import network.NetworkUtils

/**
 * 绑定邮箱界面Model
 */
class BindEmailViewModel : BaseViewModel() {
    val emailCheckResult = MutableLiveData<EmailCheckState>()

    /**
     * Asks the server whether [email] has an account. It answers with an error code: 410 (none,
     * posted as 410) or 406 with the account (posted as 412 with the bean).
     */
    fun postEmailCheckResult(email: String, provider: String) {
        if (!NetworkUtils.isConnected()) {
            emailCheckResult.setValue(EmailCheckState(-1, 0, null))
            return
        }
        emailCheckResult.setValue(EmailCheckState(352, 0, null))
        viewModelScope.launch {
            Api.with(AccountApi::class.java).checkEmailRegister(email, provider, "100173")
                .error { code, _, bean -> postEmailCheckResult(code, bean) }
            // Posted after the request chain returns, whether or not the error branch ran.
            emailCheckResult.setValue(EmailCheckState(368, 0, null))
        }
    }

    /**
     * Maps a server code to the state the screen gets: 406 becomes 412 with the exists message,
     * 410 stays 410, and 412 becomes -412 so it can't be mistaken for a remapped 406. Any other
     * code passes through with message id 0; e.g. 500 → EmailCheckState(500, 0, bean).
     */
    fun postEmailCheckResult(code: Int, bean: CheckEmailRegisterBean?) {
        when (code) {
            406 -> {
                emailCheckResult.setValue(EmailCheckState(412, R.string.login_email_exists,bean))
            }

            410 -> {
                emailCheckResult.setValue(
                    EmailCheckState(
                        410,R.string.login_email_no_exist,bean)
                )
            }

            412 -> {
                emailCheckResult.setValue(
                    EmailCheckState(-412, R.string.login_email_valid,
                       bean)
                )
            }

            else -> {
                emailCheckResult.setValue(EmailCheckState(code, 0,bean))
            }
        }
    }
}
