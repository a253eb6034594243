/*
 * Fills the feedback form's content and email fields, submits, and compares the latest toast with
 * an expected string. A well-formed email must give the success text, and one without an at sign
 * must give the email-validity hint.
 */
package com.ellerix.mirrorto.activity

import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Feedback is signed and sent; the server's answer to a bad email shows the email hint. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @get:Rule
    val server = AccountServerRule()

    /**
     * The activity is lazy so it is built on first use inside a test, after the server rule has
     * started, rather than when the test instance is created.
     */
    private val activity by lazy { Robolectric.buildActivity(FeedbackActivity::class.java).setup().get() }

    private fun send(email: String): String {
        activity.binding.etContent.setText("The cast stops after a minute")
        activity.binding.etEmail.setText(email)
        activity.binding.btnSubmit.performClick()
        // Returns the latest toast's text once one exists.
        return awaitMain("an answer") { ShadowToast.getTextOfLatestToast() }
    }

    @Test
    fun feedbackIsSent() = assertEquals(activity.getString(R.string.send_success), send("ann@mail.test"))

    @Test
    fun badEmailShowsTheEmailHint() = assertEquals(activity.getString(R.string.login_email_valid), send("ann-at-mail"))
}
