package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.CheckEmailRegisterBean
import app.mirror.task.EmailCheckState

/**
 * 绑定邮箱界面Model
 */
class BindEmailViewModel : BaseViewModel() {
    val emailCheckResult = MutableLiveData<EmailCheckState>()

    fun postEmailCheckResult(code: Int, bean: CheckEmailRegisterBean?) {
        when (code) {
            406 -> {
                emailCheckResult.j(EmailCheckState(412, R.string.login_email_exists,bean))
            }

            410 -> {
                emailCheckResult.j(
                    EmailCheckState(
                        410,R.string.login_email_no_exist,bean)
                )
            }

            412 -> {
                emailCheckResult.j(
                    EmailCheckState(-412, R.string.login_email_valid,
                       bean)
                )
            }

            else -> {
                emailCheckResult.j(EmailCheckState(code, 0,bean))
            }
        }
    }
}
