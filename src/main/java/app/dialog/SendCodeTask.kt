package app.dialog

import android.widget.Toast
import api.AccountApi
import app.config.constants.AppConstants
import app.session.UserSession
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Mails a code to the account's email (the request of SendCodeDialog.fetchCode) and starts the
 * Send button's countdown; a failure is shown as a toast (DeleteResultCallback kind 0).
 */
class SendCodeTask(private val dialog: DeleteConfirmDialog, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Api.with(AccountApi::class.java)
            .sendCode(UserSession.getEmail(), "5", "100173", AppConstants.regionCode)
            .success {
                dialog.binding.btSend.startCountdown()
                Toast.makeText(dialog.context, R.string.code_send_success, Toast.LENGTH_SHORT).show()
            }
            .error(DeleteResultCallback(dialog, 0))
    }
}
