/*
 * Logs in with an auth type and code through authLogin. It then hands the response to success with
 * a kind-0 LoginResultHandler and to error with a kind-0 LoginCallback.
 */
package app.mirror.task

import api.AccountApi
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.Response
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.vm.LoginViewModel

internal suspend fun loginCoroutine(authType: String, authCode: String, viewModel: LoginViewModel) {
	val api = Api.with(AccountApi::class.java)
	val response: Response<Any> = api.authLogin(
		authType,
		authCode,
		"100173",
         "",
		 "login"
	)
	error(
		success(response, LoginResultHandler(viewModel, 0)),
		LoginCallback(viewModel, 0)
	)
}
