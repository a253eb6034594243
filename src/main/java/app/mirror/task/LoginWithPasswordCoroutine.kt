/*
 * Logs in with an account, an encoded password and a code through loginWithPassword. The call is
 * bracketed by LoginState(352, 0) before it and LoginState(368, 0) after the kind-2 handler and
 * callback get the response.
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

internal suspend fun loginWithPasswordCoroutine(
    passwordText: Editable?,
    viewModel: LoginViewModel,
    accountText: Editable?,
    code: String
) {
    val loginResult = viewModel.loginResult

    val password = passwordText
    // As with email login, a null passwordText or accountText becomes the string "null" rather
    // than failing.
    val targetPwd = PackedSizeCombiner.encodePassword(password.toString())

    loginResult.setValue(LoginState(352, 0))

    val api = Api.with(AccountApi::class.java)
    val account = accountText.toString()

    // AppConstants.deviceId fills two separate parameters, and code is forwarded unchanged.
    val call: Response<Any> = api.loginWithPassword(
        account,
        targetPwd,
         "",
         code,
         "",
        "100173",
        AppConstants.deviceId,
         AppConstants.deviceId,
        AppConstants.deviceName,
         "android"
    )

    error(
        success(call, LoginResultHandler(viewModel, 2)),
        LoginCallback(viewModel, 2)
    )

    loginResult.setValue(LoginState(368, 0))
}
