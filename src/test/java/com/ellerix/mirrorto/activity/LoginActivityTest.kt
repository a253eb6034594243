/*
 * Opens the log-in screen with an isSignIn extra choosing log-in or sign-up, fills name, email and
 * password, and taps the button against the account server rule. A right password or a new account
 * must close the screen with RESULT_OK and leave UserSession logged in. A wrong password must show
 * the password tip and keep the screen open. The Facebook test gives LoginManager an account,
 * finds the started bind-email intent, and opens that screen to check the full name.
 */
package com.ellerix.mirrorto.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import app.session.UserSession
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.awaitMain
import com.facebook.login.LoginManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Log in and sign up on the log-in screen: the user is saved and the screen closes with RESULT_OK; a Facebook log-in of a
 * new account goes on to bind an email.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * One email and password pair is handed to the rule. The log-in tests use it with a right and
     * a wrong password, and sign-up uses a different email.
     */
    @get:Rule
    val server = AccountServerRule("ann@mail.test" to "secret-1")

    private fun open(isSignIn: Boolean, email: String, password: String): LoginActivity {
        // isSignIn set to true picks log-in, and false picks sign-up.
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("isSignIn", isSignIn)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The name field is filled in both modes, so one helper serves log-in and sign-up alike.
        activity.binding.etNameFirst.setText("Bea")
        activity.binding.etEmail.setText(email)
        activity.binding.etPwd.setText(password)
        activity.binding.btnLogin.performClick()
        return activity
    }

    @Test
    fun logInSavesTheUserAndCloses() {
        val activity = open(true, "ann@mail.test", "secret-1")
        // isFinishing.takeIf { it } is null while the screen is not finishing, so the wait lasts
        // until it finishes.
        awaitMain("the screen to close") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ann@mail.test", UserSession.getEmail())
    }

    @Test
    fun wrongPasswordShowsAtThePasswordField() {
        val activity = open(true, "ann@mail.test", "secret-2")
        // Waits for the tip to turn visible, then checks that the screen stayed open and no user
        // was saved.
        awaitMain("the password tip") { (activity.binding.tvPwdTip.visibility == View.VISIBLE).takeIf { it } }
        assertFalse(activity.isFinishing)
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun signUpCreatesTheAccount() {
        val activity = open(false, "bea@mail.test", "secret-3")
        awaitMain("the screen to close") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(UserSession.isLoggedIn())
    }

    @Test
    fun facebookLogInGoesToBindEmailWithTheName() {
        // The account is given to LoginManager before the click. Its first and last names, joined
        // by a space, are what the bind screen must show.
        LoginManager.setAccount("fb-token-1", JSONObject().put("id", "1001").put("email", "fay@mail.test")
            .put("first_name", "Fay").put("last_name", "Lee").put("birthday", "01/02/1990"))
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("isSignIn", true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.binding.ivFacebook.performClick()
        val bind = awaitMain("the bind-email screen") {
            // Drains the started activities, skipping any that come before the bind-email screen.
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == BindEmailActivity::class.java.name }
        }
        assertEquals("facebook", bind.getStringExtra("provider"))
        // The bind screen is built from the very intent the log-in screen started, so its extras
        // reach it just as they do in the app.
        val screen = Robolectric.buildActivity(BindEmailActivity::class.java, bind).setup().get()
        assertEquals("Fay Lee", screen.binding.tvName.text.toString())
    }
}
