package app.dialog

import android.view.View
import app.session.UserSession
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.activity.WebActivity
import com.ellerix.mirrorto.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Deleting the account with a wrong code: the server answers 421 and the dialog shows its tip. */
@RunWith(RobolectricTestRunner::class)
class DeleteConfirmDialogTest {
    @get:Rule
    val server = AccountServerRule()

    @Test
    fun wrongCodeShowsTheTipAndKeepsTheAccount() {
        runBlocking {
            server.signUp("dan@mail.test", "secret-1", "Dan").success { user ->
                UserSession.getPrefs().edit().putBooleanPref("login", true).putStringPref("email", user.email)
                    .putStringPref("token", user.token).commitPreferences()
            }
        }
        var deleted = false
        val activity = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        val dialog = DeleteConfirmDialog(activity) { deleted = true }
        dialog.show()

        dialog.binding.btSend.performClick()
        awaitMain("the countdown") { true.takeIf { !dialog.binding.btSend.isEnabled } }  // the code was sent

        dialog.binding.etCode.setText("000000")
        dialog.binding.tvConfirm.performClick()
        awaitMain("the wrong-code tip") { true.takeIf { dialog.binding.tvTip.visibility == View.VISIBLE } }
        assertFalse(deleted)
    }
}
