/*
 * Fetches the benefit list for the session, region and refer value, and stores the payload in
 * runningData.
 */
package app.mirror.task

import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.vm.BenefitsViewModel
import app.config.constants.AppConstants
import app.session.UserSession
import api.AccountApi

suspend fun ListRequest(
    size: Long,
    refer: String,
    vm: BenefitsViewModel,
) {
    val response = Api.with(AccountApi::class.java).getBenefitList(
        UserSession.getToken(),
        size.toString(),
        refer,
        "100173",
        AppConstants.regionCode
    )

    // The error branch does nothing, so runningData keeps its previous value on failure.
    response.success { data ->
        vm.runningData.value = data.data

    }.error { }
}
