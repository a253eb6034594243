/*
 * Drives the PC tab through the desktop computer rule. It covers discovery over Wi-Fi, tapping a
 * listed computer, scanning a QR code, and a computer dialing the phone's server socket. Each
 * successful path ends in castAfterConsent and a session, and the mirroring panel's visibility
 * stands for whether casting is on. The activity controller is lazy and shared by host and home,
 * and closeScreen destroys it after each test. Ending a session is checked from the phone's
 * disconnect dialog and from the computer's side, the latter also checking that USB mode's service
 * starts again on resume.
 */
package com.ellerix.mirrorto.fragment

import android.app.AlertDialog
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.dialog.ScanQrCodeDialog
import com.ellerix.mirrorto.DesktopComputerRule
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import com.ellerix.mirrorto.application.MySubApplication
import com.ellerix.mirrorto.awaitMain
import com.ellerix.mirrorto.service.MainService
import com.ellerix.mirrorto.service.SocketCastScreenService
import com.ellerix.mirrorto.vm.MainViewModel
import com.ixdelin.scrcpy.Device
import com.ixdelin.scrcpy.Server
import com.ixdelin.scrcpy.ServerApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Finding and connecting to a computer from the PC tab (HomePageFragment under ConnectStatusActivity). */
@RunWith(RobolectricTestRunner::class)
class HomePageComputerTest {
    @get:Rule
    val computer = DesktopComputerRule()

    private val controller by lazy { Robolectric.buildActivity(ConnectStatusActivity::class.java).setup() }
    /**
     * A getter, so each use reads the controller's current activity.
     */
    private val host get() = controller.get()
    private val home by lazy {
        // The fragment is added after setup, so it is polled for until present.
        awaitMain("the PC tab") { host.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().firstOrNull() }
    }

    // the screen's fragments leave EventBus, so the next test's events reach only its own
    @After
    fun closeScreen() {
        controller.pause().stop().destroy()
    }

    /**
     * Waits until the panel's visibility matches shown; takeIf turns a mismatch into null, which
     * keeps awaitMain waiting.
     */
    private fun awaitMirroring(shown: Boolean) =
        awaitMain("the mirroring panel") { ((home.vb.lyConnectSuccess.visibility == View.VISIBLE) == shown).takeIf { it } }

    @Test
    fun aComputerFoundShowsInTheListAndATapCastsToItUntilThePhoneDisconnects() {
        // the mode that the end of an earlier session leaves (SocketCastScreenService.onDestroy)
        ServerApplication.setADBMode()
        // Reading home creates the screen and its fragment before Wi-Fi comes up.
        home
        computer.wifiUp()
        // leaving the screen and coming back keeps one discovery, and the computer is resolved once
        controller.pause().resume()
        // After a pause and resume there is still exactly one discovery listener.
        assertEquals(1, computer.discoveryListeners())
        assertEquals(1, computer.announce())

        val pc = computer.pc
        // Position 0 holds the found computer, and its holder stays null until the list binds it.
        val item = awaitMain("the computer in the list") { home.vb.rvDevices.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals(pc.name, item.findViewById<TextView>(R.id.tv_device_name).text.toString())
        item.performClick()
        // The tap starts exactly one handshake with the computer.
        awaitMain("the handshake") { pc.handshakes.get().takeIf { it == 1 } }
        val service = computer.castAfterConsent(host)
        val session = computer.session()
        assertEquals(Build.MODEL, session.deviceName)
        val size = Device.getDeviceSize()
        // The session carries the phone's model and Device's screen size.
        assertEquals(size.width to size.height, session.width to session.height)
        awaitMirroring(true)

        home.vb.ivDisconnect.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Numbers in the info maps are compared as Double, hence 5.0 and 1.0.
        awaitMain("the disconnect message") { session.info.firstOrNull { it["type"] == 5.0 && it["disconnect"] == 1.0 } }
        val stopped = shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService
        assertEquals(SocketCastScreenService::class.java.name, stopped.component?.className)
        // Destroying the stopped service here is what ends the session awaited next.
        service.destroy()
        awaitMain("the end of the session") { session.ended.takeIf { it } }
        awaitMirroring(false)
    }

    @Test
    fun theHomeTabsQrCodeConnectsAfterAWrongOneShowsItsError() {
        val scanner = {
            home.vb.tvScan.performClick()
            awaitMain("the scanner") { (home.childFragmentManager.findFragmentByTag("scan") as? ScanQrCodeDialog)?.takeIf { it.isResumed } }
        }
        // A code in another format must show the QR error toast.
        computer.scan(scanner().vb.barcodeView.barcodeView, "a code from another app")
        awaitMain("the error") { ShadowToast.getTextOfLatestToast()?.takeIf { it == host.getString(R.string.tip_qrcode_error) } }
        // the scanner takes a code again 4 s later; its sheet closed when it took the first
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS)
        val pc = computer.pc
        // The accepted code joins MirrorTo, the address and the handshake port with ampersands.
        computer.scan(scanner().vb.barcodeView.barcodeView, "MirrorTo&127.0.0.1&${pc.handshakePort}")
        awaitMain("the handshake") { pc.handshakes.get().takeIf { it == 1 } }
        computer.castAfterConsent(host)
        computer.session()
        awaitMirroring(true)
    }

    @Test
    fun aComputerThatDialsIsRefusedWhileItCountsAPhoneElseCastToUntilItDisconnectsAndUsbModeIsBack() {
        // any free port: 1234 may be held by another run on this machine
        val vm = ViewModelProvider(MySubApplication.instance)[MainViewModel::class.java].apply { serverPort = 0 }
        home
        // Port 0 lets the socket take any free port, and the actual port is read back once the
        // socket exists.
        val phonePort = awaitMain("the phone's port") { vm.getServerSocket()?.localPort }
        val pc = computer.pc
        // With deviceCount at 1 the computer's dial is refused and over_pc_num is shown.
        pc.deviceCount = 1
        pc.dial(phonePort)
        awaitMain("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == host.getString(R.string.over_pc_num) } }

        // With deviceCount at 0 the same dial goes on to consent and casting.
        pc.deviceCount = 0
        pc.dial(phonePort)
        computer.castAfterConsent(host)
        val session = computer.session()
        awaitMirroring(true)
        session.disconnect()
        awaitMain("the end of the session") { session.ended.takeIf { it } }
        awaitMirroring(false)
        // The cast server's connected flag is cleared once the session ends.
        assertFalse(Server.isConnected.get())
        // the main screen's next resume starts the USB service again, as after the phone's own disconnect
        val app = RuntimeEnvironment.getApplication()
        // Cleared first, so only services started by the resume are searched.
        shadowOf(app).clearStartedServices()
        controller.pause().resume()
        // generateSequence drains the queue of started services until it returns null.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == MainService::class.java.name })
    }
}
