/*
 * Requests benefit data with paging, type and size filters plus the region code and token, then
 * stores the payload in runningData or passes an error message to updateState.
 */
package app.mirror.task

import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.vm.BenefitsViewModel
import app.config.constants.AppConstants
import app.session.UserSession
import api.AccountApi

suspend fun BenefitsRequest(
    page: String,
    type: String,
    size: String,
    pageSize: Long,
    vm: BenefitsViewModel,
) {
    // pageSize goes over as text, while page and size are already strings.
    val response = Api.with(AccountApi::class.java).receiveBenefit(
        page,
        type,
        "1",
        "100173",
        size,
        AppConstants.regionCode,
        UserSession.getToken(),
        pageSize.toString()
    )

    response.success { data ->
        vm.runningData.value = data.data

    }.error { error ->
        val errorMessage = handleGenericErrorMessage(error)
        vm.updateState(errorMessage)
    }
}
