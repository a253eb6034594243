/*
 * Checks the account screen's two exits, log out and delete account. Log out starts from a login
 * flag written straight into the session preferences. It confirms the log-out dialog and expects
 * the session cleared and LoginGuideActivity started. Deletion signs up an account on the rule's
 * server and stores its email and token as the session. It then walks the tip, code and success
 * dialogs, using the code the server records as mailed to that address.
 */
package com.ellerix.mirrorto.activity

import android.content.SharedPreferences
import app.dialog.DeleteConfirmDialog
import app.dialog.DeleteSuccessDialog
import app.dialog.DeleteTipDialog
import app.session.UserSession
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.awaitMain
import dialog.LogoutDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Log out: the confirmed dialog clears the session and goes back to the first screen; deleting the account closes the screen. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    @get:Rule
    val server = AccountServerRule()

    @Test
    fun logOutClearsTheSession() {
        // Logged in as the log-in task leaves it.
        UserSession.getPrefs().edit().run { (editor as SharedPreferences.Editor).putBoolean("login", true); save() }
        // Guards the precondition, so a later false really comes from the log-out dialog.
        assertTrue(UserSession.isLoggedIn())
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        activity.binding.tvLogOut.performClick()
        (ShadowDialog.getLatestDialog() as LogoutDialog).binding.btnYes.performClick()
        assertFalse(UserSession.isLoggedIn())
        assertEquals(LoginGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun deletingTheAccountClosesTheScreen() {
        // runBlocking waits for sign-up, so the session is stored before the activity is built and
        // set up.
        runBlocking {
            // The block runs only on a successful sign-up and saves the returned email and token
            // with commitPreferences.
            server.signUp("dan@mail.test", "secret-1", "Dan").success { user ->
                UserSession.getPrefs().edit().putBooleanPref("login", true).putStringPref("email", user.email)
                    .putStringPref("token", user.token).commitPreferences()
            }
        }
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        activity.binding.tvDeleteAccount.performClick()
        // Each dialog is awaited before its button is clicked, because it appears only after the
        // previous step completes.
        awaitMain("the delete tip") { ShadowDialog.getLatestDialog() as? DeleteTipDialog }.binding.tvNext.performClick()
        val confirm = awaitMain("the code step") { ShadowDialog.getLatestDialog() as? DeleteConfirmDialog }
        confirm.binding.btSend.performClick()
        // The code field is filled only once the server holds a code for this address, which the
        // send click above asks for.
        confirm.binding.etCode.setText(awaitMain("the mailed code") { server.server.codeSentTo("dan@mail.test") })
        confirm.binding.tvConfirm.performClick()
        awaitMain("the deleted dialog") { ShadowDialog.getLatestDialog() as? DeleteSuccessDialog }.binding.tvNext.performClick()
        // Closing the success dialog finishes the screen, and the session is cleared as after log
        // out.
        assertTrue(activity.isFinishing)
        assertFalse(UserSession.isLoggedIn())
    }
}
