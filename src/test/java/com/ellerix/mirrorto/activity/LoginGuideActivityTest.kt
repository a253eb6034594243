/*
 * Types an email into the first screen and clicks continue, then checks the isSignIn extra of the
 * LoginActivity that starts. The extra must be false for an email the server does not know and
 * true for the one the rule was given. A third test checks only that ticking the terms box enables
 * the button.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The email check on the first screen: a new email goes to sign-up, a known one to log-in. */
@RunWith(RobolectricTestRunner::class)
class LoginGuideActivityTest {
    @get:Rule
    val server = AccountServerRule("ann@mail.test" to "secret-1")

    private fun continueWith(email: String): Intent {
        val activity = Robolectric.buildActivity(LoginGuideActivity::class.java).setup().get()
        activity.binding.etEmail.setText(email)
        activity.binding.btnContinue.performClick()
        // Returns the first started activity's intent, waiting while none has been started yet.
        return awaitMain("the next screen") { shadowOf(activity).nextStartedActivity }
    }

    @Test
    fun newEmailGoesToSignUp() {
        val next = continueWith("nobody@mail.test")
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The default passed is the opposite of the expected value, so a missing extra fails the
        // check.
        assertFalse(next.getBooleanExtra("isSignIn", true))
    }

    @Test
    fun knownEmailGoesToLogIn() {
        val next = continueWith("ann@mail.test")
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // As above, a default of false means a missing extra fails the check.
        assertTrue(next.getBooleanExtra("isSignIn", false))
    }

    @Test
    fun tickingTheTermsEnablesContinue() {
        val activity = Robolectric.buildActivity(LoginGuideActivity::class.java).setup().get()
        activity.binding.cbCheck.isChecked = true
        assertTrue(activity.binding.btnContinue.isEnabled)
    }
}
