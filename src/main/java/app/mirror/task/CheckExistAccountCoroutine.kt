/*
 * Checks an account and password with checkAccountPassword and routes the response to the kind-1
 * handler and callback. After those calls it sets accountExistsResult to LoginState(368, 0).
 */
package app.mirror.task

import api.AccountApi
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.Response
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.vm.CheckExistAccountPwdViewModel

internal suspend fun checkExistAccountCoroutine(
	account: String,
	password: String?,
	viewModel: CheckExistAccountPwdViewModel
) {
	val api = Api.with(AccountApi::class.java)
	// A null password throws NullPointerException before the request is sent.
	val response: Response<Any> = api.checkAccountPassword( account,
		 password!!,
		"100173"
	)
	error(
		success(response, CheckAccountResultHandler(viewModel, 1)),
		CheckAccountCallback(viewModel, 1)
	)
	viewModel.accountExistsResult.setValue(LoginState(368, 0))
}
