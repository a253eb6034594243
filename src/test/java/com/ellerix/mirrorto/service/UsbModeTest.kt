/*
 * Exercises USB mode end to end under Robolectric: a signed-up account, ConnectStatusActivity
 * starting the USB service, and the computer rule connecting over the local sockets. The first
 * test follows the account message, the floating game keys, the saved key config and then the
 * cable being pulled. The second follows consented sound capture from ReuqestAudioActivity to the
 * computer. Services obtained from computer.startedService are destroyed by hand at the end of
 * each test.
 */
package com.ellerix.mirrorto.service

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.session.UserSession
import app.suspension.FloatViewManager
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.DesktopComputerRule
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import com.ellerix.mirrorto.activity.ReuqestAudioActivity
import com.ellerix.mirrorto.awaitMain
import com.ixdelin.scrcpy.ServerApplication
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** USB mode: the computer on the phone's local sockets (adb's forward), messages over `mirrorto`, sound over `mirvoice`. */
@RunWith(RobolectricTestRunner::class)
class UsbModeTest {
    @get:Rule
    val server = AccountServerRule()

    @get:Rule
    val computer = DesktopComputerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theComputerGetsTheAccountShowsGameKeysAndGetsTheSavedKeyConfigUntilTheCableIsPulled() {
        runBlocking {
            // Signs up through the account server and stores the login flag, email and token in
            // the prefs, so the activity starts logged in.
            server.signUp("eve@mail.test", "secret-1", "Eve").success { user ->
                UserSession.getPrefs().edit().putBooleanPref("login", true).putStringPref("email", user.email)
                    .putStringPref("token", user.token).commitPreferences()
            }
        }
        // no session runs (the cast mode is static: an earlier test's session may have set another)
        ServerApplication.setADBMode()
        // the main screen starts the USB service, which waits for the computer
        Robolectric.buildActivity(ConnectStatusActivity::class.java).setup()
        awaitMain("the user's name") { UserSession.getUserInfo().first_name.takeIf { it == "Eve" } }
        // Connects on a pool thread so the test thread stays free to start MainService; link.get()
        // then blocks until that connection returns.
        val link = CompletableFuture.supplyAsync { computer.pc.usb() }
        val main = computer.startedService(MainService::class.java)
        val usb = link.get()
        // Message types are compared as Double, because a boxed Int would never equal a Double
        // value.
        val account = awaitMain("the account message") { usb.info.firstOrNull { it["type"] == 13.0 } }
        assertEquals("Eve" to UserSession.getToken(), account["username"] to account["token"])

        // Overlay permission is granted before the messages that lead to the floating keyboard
        // view.
        ShadowSettings.setCanDrawOverlays(true)
        usb.sendInfo(4, mapOf("authentication" to 1))
        usb.sendInfo(6, mapOf("pkg" to "com.example.game"))
        val keys = computer.startedService(MonitorVirtualKeyboardService::class.java)
        val toolbar = awaitMain("the game keys") { FloatViewManager.virtualKeyboardView }
        toolbar.findViewById<View>(R.id.iv_setup).performClick()
        // Confirming the setup dialog is the step the test expects to send the key config, which
        // carries the package named in the earlier message.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        val config = awaitMain("the key config") { usb.info.firstOrNull { it["type"] == 8.0 } }
        assertEquals("com.example.game", config["pkg"])
        assertTrue(config["data"].toString(), config["data"].toString().contains("<global>"))

        // A USB_STATE broadcast with connected set to false plays the part of the cable being
        // pulled, and the keyboard service must then be the next stopped service.
        app.sendBroadcast(Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", false))
        val stopped = awaitMain("the keys' end") { shadowOf(app).nextStoppedService }
        assertEquals(MonitorVirtualKeyboardService::class.java.name, stopped.component?.className)
        keys.destroy()
        main.destroy()
    }

    @Test
    fun soundStartedFromTheComputerGoesOutOnMirvoice() {
        // the computer opens the app's sound screen (adb shell am start), the user agrees to the capture
        val screen = Robolectric.buildActivity(ReuqestAudioActivity::class.java).setup().get()
        // The activity asks for capture consent straight away. Delivering RESULT_OK for that
        // request plays the user agreeing, and the activity then finishes.
        val consent = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        assertTrue(screen.isFinishing)
        val record = computer.startedService(RecordService::class.java)
        val pcm = computer.pc.usbSound()
        // 48 kHz stereo 16-bit: a tenth of a second is 19,200 bytes
        awaitMain("a tenth of a second of sound") { pcm.get().takeIf { it >= 19_200 } }
        record.destroy()
    }
}
