/*
 * Binds an account through authBindEmail, then hands the response to success with a kind-0
 * CheckAccountResultHandler and to error with a kind-0 CheckAccountCallback.
 */
package app.mirror.task

import api.AccountApi
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.Response
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.vm.CheckExistAccountPwdViewModel

internal suspend fun checkAccountPasswordCoroutine(
	account: String,
	password: String?,
	loginType: String,
	viewModel: CheckExistAccountPwdViewModel
) {
	val api = Api.with(AccountApi::class.java)
	// A null password throws NullPointerException at the !! below, before the request is sent.
	val response: Response<Any> = api.authBindEmail(
		account,
		password!!,
		"100173",
		loginType
	)
	error(
		success(response, CheckAccountResultHandler(viewModel, 0)),
		CheckAccountCallback(viewModel, 0)
	)
}
