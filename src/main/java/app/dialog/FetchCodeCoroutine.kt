package app.dialog

import android.widget.Toast
import api.AccountApi
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import app.config.constants.AppConstants
import app.session.UserSession
import com.ellerix.mirrorto.R

/**
 * Requests a code for the session email and routes success and error to handlers bound to this
 * dialog.
 */
suspend fun SendCodeDialog.fetchCode() {
    val api = Api.with(AccountApi::class.java)
    val response = api.sendCode(
        UserSession.getEmail(), "5", "100173", AppConstants.regionCode
    )
    // Either way a long toast: the code is on its way, or the server's message.
    response.success { Toast.makeText(context, context.getString(R.string.code_will_send), Toast.LENGTH_LONG).show() }
        .error { _, msg -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show() }
}
