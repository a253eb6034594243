/*
 * Logs in with email and an encoded password through loginWithEmail. It sets LoginState(352, 0)
 * before the request, and sets LoginState(368, 0) after the kind-1 handler and callback have been
 * given the response.
 */
package app.mirror.task

import android.text.Editable
import api.AccountApi
import app.config.constants.AppConstants
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.Response
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.vm.LoginViewModel
import util.PackedSizeCombiner

internal suspend fun loginWithEmailCoroutine(
    viewModel: LoginViewModel,
    passwordText: Editable?,
    emailText: Editable?
) {
    viewModel.loginResult.setValue(LoginState(352, 0))

    // A null Editable becomes the string "null" through Kotlin's nullable toString, so it is
    // encoded rather than rejected.
    val encrypted = PackedSizeCombiner.encodePassword(passwordText.toString())

    // 发起 API 调用
    val api = Api.with(AccountApi::class.java)
    val email = emailText.toString()
    val response: Response<Any> = api.loginWithEmail(
        email,
         encrypted,
          "",
         "100173",

         AppConstants.deviceId,
        AppConstants.deviceName,
        "4"
    )

    // 处理成功与错误
    error(
        success(response, LoginResultHandler(viewModel, 1)),
        LoginCallback(viewModel, 1)
    )

    viewModel.loginResult.setValue(LoginState(368, 0))
}
