/*
 * The rule signs up ann and logs out before each test, so the server knows ann but not nobody.
 * submit opens BindEmailActivity as it is opened after a Google sign-in, types an email and taps
 * OK. It returns the intent of the screen started next, whose class and extras each test checks.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After a Google sign-in, the email check sends a new email to sign-up and a known one to its password. */
@RunWith(RobolectricTestRunner::class)
class BindEmailActivityTest {
    @get:Rule
    val server = AccountServerRule("ann@mail.test" to "secret-1")

    private fun submit(email: String): Intent {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BindEmailActivity::class.java)
            .putExtra("provider", "google").putExtra("username", "Gina")
        val activity = Robolectric.buildActivity(BindEmailActivity::class.java, intent).setup().get()
        activity.binding.etEmail.setText(email)
        activity.binding.tvOk.performClick()
        // nextStartedActivity stays null until the email check's answer comes back and the
        // activity starts the next screen.
        return awaitMain("the next screen") { shadowOf(activity).nextStartedActivity }
    }

    @Test
    fun newEmailGoesToCreateAccount() {
        val next = submit("nobody@mail.test")
        assertEquals(CreateAccountActivity::class.java.name, next.component!!.className)
        assertEquals("nobody@mail.test", next.getStringExtra("email"))
    }

    @Test
    fun knownEmailGoesToItsPassword() {
        val next = submit("ann@mail.test")
        assertEquals(CheckExistAccountPwdActivity::class.java.name, next.component!!.className)
        // The sign-in provider from the first intent is passed on to the password screen.
        assertEquals("google", next.getStringExtra("provider"))
    }
}
