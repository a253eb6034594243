package app.dialog

import api.AccountApi
import app.session.UserSession
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Deletes the account with the [code] the user entered, signed with [time]; on success the session
 * ends and the dialog's callback runs, a failure goes to DeleteResultCallback kind 1 (421: wrong
 * code).
 */
class VerifyCodeTask(
    private val code: String,
    private val time: String,
    private val sign: String,
    private val dialog: DeleteConfirmDialog,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Api.with(AccountApi::class.java)
            .deleteAccount(UserSession.getToken(), code, time, sign, "100173")
            .success {
                UserSession.logout()
                dialog.callback()
            }
            .error(DeleteResultCallback(dialog, 1))
    }
}
