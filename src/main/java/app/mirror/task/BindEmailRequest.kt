/*
 * Submits an email binding request, shows a toast on any error, then posts a fixed event to
 * emailCheckResult.
 */
package app.mirror.task

import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.vm.BindEmailViewModel
import api.AccountApi

suspend fun BindEmailRequest(email: String, type: String, vm: BindEmailViewModel) {
    val response = Api.with(AccountApi::class.java).bindEmail(email, type, "100173")

    // 处理success
    response.success { }.error { error ->
        vm.showToast(handleGenericErrorMessage(error))
    }
    // This runs after the request whether it succeeded or failed.
    vm.emailCheckResult.j(BindEmailEvent(368, 0, null))
}
