package com.ellerix.mirrorto.activity

import com.ellerix.mirrorto.DesktopComputerRule
import com.ellerix.mirrorto.awaitMain
import com.ellerix.mirrorto.fragment.CastScreenWiFiFragment
import com.ellerix.mirrorto.fragment.QrCodeFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import java.net.ServerSocket

/** CastScreenActivity (opened from the whiteboard) casts to the computer whose QR code it reads. */
@RunWith(RobolectricTestRunner::class)
class CastScreenActivityTest {
    // The screen takes only a code with "192" in it (as on a 192.168 network); here the computer's port has it.
    @get:Rule
    val computer = DesktopComputerRule(castPort = (19200..19299).first { port ->
        runCatching { ServerSocket(port, 1, InetAddress.getByName("127.0.0.1")).close() }.isSuccess
    })

    @Test
    fun itsQrCodeCastsToTheComputer() {
        val (screen, page) = qrCodePage()
        computer.scan(page.getBarcodeView().barcodeView, "MirrorTo://127.0.0.1:${computer.pc.castPort}")
        computer.castAfterConsent(screen)
        assertTrue(screen.isFinishing)
        computer.session()
    }

    @Test
    fun aCodeWithABadPortLeavesTheScannerOn() {
        val (screen, page) = qrCodePage()
        computer.scan(page.getBarcodeView().barcodeView, "MirrorTo://127.0.0.1:${computer.pc.castPort}x")
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        computer.scan(page.getBarcodeView().barcodeView, "MirrorTo://127.0.0.1:${computer.pc.castPort}")
        computer.castAfterConsent(screen)
        // connected before the computer stops: a cast still dialling would retry and then end a later test's session
        computer.session()
    }

    private fun qrCodePage(): Pair<CastScreenActivity, QrCodeFragment> {
        val board = Robolectric.buildActivity(WhiteBoardActivity::class.java).setup().get()
        board.binding.ivMirror.performClick()
        val screen = Robolectric.buildActivity(CastScreenActivity::class.java, shadowOf(board).nextStartedActivity).setup().get()
        // it opens on the USB tab: the Wi-Fi tab, then its QR code page
        screen.binding.tvWifi.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val wifiTab = awaitMain("the Wi-Fi tab") { screen.supportFragmentManager.fragments.filterIsInstance<CastScreenWiFiFragment>().firstOrNull() }
        wifiTab.vb.tvQrCode.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        return screen to awaitMain("the QR code page") { screen.getQrCodeFragment()?.takeIf { it.isResumed } }
    }
}
