package app.dialog

import api.AccountApi
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import app.config.constants.AppConstants
import app.mirror.task.GenericCallback
import app.session.UserSession
import app.support.CaseDispatcher

/**
 * Requests a code for the session email and routes success and error to handlers bound to this
 * dialog.
 */
suspend fun SendCodeDialog.fetchCode() {
    val api = Api.with(AccountApi::class.java)
    val response = api.sendCode(
        UserSession.getEmail(), "5", "100173", AppConstants.regionCode
    )
    response.success(CaseDispatcher(this, 26))
        .error(GenericCallback(this, 8))
}
