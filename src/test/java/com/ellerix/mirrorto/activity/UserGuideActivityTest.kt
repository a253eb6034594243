/*
 * Drives the user guide screen under Robolectric. It taps the step arrows and the Wi-Fi option and
 * reads the step counter and install tip after each tap. It then checks that sending the link
 * opens the log-in screen first and, once the account server rule has logged in, shows the sent
 * dialog. The guide activity is built lazily on first use, so each test gets its own instance.
 */
package com.ellerix.mirrorto.activity

import android.os.Looper
import app.dialog.SendEmailSuccessDialog
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The user guide: its steps, the USB and Wi-Fi ways, and the download link sent by mail. */
@RunWith(RobolectricTestRunner::class)
class UserGuideActivityTest {
    @get:Rule
    val server = AccountServerRule("ann@mail.test" to "secret-1")

    private val guide by lazy { Robolectric.buildActivity(UserGuideActivity::class.java).setup().get() }

    private fun tap(view: android.view.View): Pair<String, String> {
        view.performClick()
        // Idling the main looper runs anything the click posted, so the texts read next belong to
        // the step the tap led to.
        shadowOf(Looper.getMainLooper()).idle()
        return guide.binding.tvStepNum.text.toString() to guide.binding.tvTipInstall.text.toString()
    }

    @Test
    fun stepsStopAtBothEndsAndTheOtherWayStartsAgain() {
        val install = guide.getString(R.string.install_and_launch_mirrorto_on_your_pc)
        // Previous on the first step stays at (1/3): the steps do not wrap around.
        assertEquals("(1/3)" to install, tap(guide.binding.ivPrevious))
        assertEquals("(2/3)" to guide.getString(R.string.use_a_usb_cable), tap(guide.binding.ivNext))
        tap(guide.binding.ivNext)
        // The tap above already reached (3/3), so this checks that Next on the last step stays
        // there.
        assertEquals("(3/3)" to guide.getString(R.string.follow_the_instructions), tap(guide.binding.ivNext))
        // Choosing Wi-Fi goes back to step one, and its second step shows a different tip than the
        // USB way.
        assertEquals("(1/3)" to install, tap(guide.binding.lyWifi))
        assertEquals("(2/3)" to guide.getString(R.string.click_the_another_devices), tap(guide.binding.ivNext))
    }

    @Test
    fun sendAsksToLogInFirstThenMailsTheLink() {
        guide.binding.tvSend.performClick()
        // With no session yet, the send button starts LoginActivity instead of mailing.
        assertEquals(LoginActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        server.logIn()
        guide.binding.tvSend.performClick()
        // The sent dialog is awaited rather than read right after the click.
        awaitMain("the sent dialog") { ShadowDialog.getLatestDialog() as? SendEmailSuccessDialog }
    }
}
