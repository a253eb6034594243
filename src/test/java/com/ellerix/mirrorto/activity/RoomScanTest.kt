/*
 * Runs the home tab's QR scanner against a local signal server. The server URL goes into the
 * Api.SERVER system property, camera permission and a connected Wi-Fi network are faked, and a
 * decode result is posted straight to the barcode view's handler. A room code must make the app
 * start WebRtcService, which the test runs command by command while checking the server log for
 * the join, the offer and the screen info. Any other text must show the code-error toast.
 */
package com.ellerix.mirrorto.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import app.dialog.ScanQrCodeDialog
import com.ellerix.kidsguard.net.Api
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.awaitMain
import com.ellerix.mirrorto.fragment.HomePageFragment
import com.ellerix.mirrorto.service.WebRtcService
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.server.SignalServer

/** A code scanned on the main screen's home tab: a room code casts the screen to the browser over WebRTC. */
@RunWith(RobolectricTestRunner::class)
class RoomScanTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is built, so each test has its own running server, which
     * stop() ends.
     */
    private val signal = SignalServer().start()

    @After
    fun stop() {
        signal.stop()
        // Cleared because scan sets it, and a later test would otherwise still see this server's
        // URL.
        System.clearProperty(Api.SERVER)
    }

    /** Opens the home tab's scanner (Wi-Fi on, camera allowed) and lets the camera's decoder find [text]. */
    private fun scan(text: String): ConnectStatusActivity {
        System.setProperty(Api.SERVER, signal.url)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Wi-Fi is reported as connected, the state the scan helper's description asks for.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true))
        val host = Robolectric.buildActivity(ConnectStatusActivity::class.java).setup().get()
        val home = awaitMain("the home tab") { host.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().firstOrNull() }
        home.vb.tvScan.performClick()
        // The scanner is a dialog fragment in the home tab's child manager, under the tag scan.
        val sheet = awaitMain("the scanner") { home.childFragmentManager.findFragmentByTag("scan") as ScanQrCodeDialog? }
        // resultHandler is private, so it is read by reflection. Posting zxing_decode_succeeded
        // with a BarcodeResult hands text to the view as a decoded QR code would.
        val decoded = ReflectionHelpers.getField<Handler>(sheet.vb.barcodeView.barcodeView, "resultHandler")
        decoded.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget()
        // Idling runs the posted message, and anything its callback posts in turn, before host is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    private fun nextWebRtcCommand(): Intent? =
        generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == WebRtcService::class.java.name }

    @Test
    fun roomCodeJoinsAndOffersTheScreen() {
        val host = scan("roomId=4711")
        // the host runs each command that the app starts WebRtcService with
        val start = awaitMain("the room's start") { nextWebRtcCommand() }
        assertEquals("start", start.getStringExtra("action"))
        // Robolectric only records startService, so the service is built here and given the start
        // command with start id 1.
        val service = Robolectric.buildService(WebRtcService::class.java, start).create().startCommand(0, 1)
        // The first log entry must be the join, carrying the room number from the scanned code.
        assertEquals("join 4711", awaitMain("the join") { signal.log.firstOrNull() })
        val screen = awaitMain("the capture request") { nextWebRtcCommand() }
        // The same service instance gets the second command, with start id 2.
        service.withIntent(screen).startCommand(0, 2)
        val capture = shadowOf(host).nextStartedActivityForResult
        // The screen-capture request is started for result with request code 1.
        assertEquals(1, capture.requestCode)
        // the user allows the capture
        shadowOf(host).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        // the data channel opens only once the phone holds the browser's answer and candidate
        val info = awaitMain("the screen info") { signal.log.firstOrNull { it.startsWith("channel") } }
        assertEquals("channel screenInfo {\"orientation\":1}", info)
        // The log is passed as the message, so a failure shows every entry.
        assertTrue(signal.log.toString(), "offer video application" in signal.log)
    }

    @Test
    fun otherCodeShowsTheCodeError() {
        scan("hello")
        assertEquals(app.getString(R.string.tip_qrcode_error), ShadowToast.getTextOfLatestToast())
    }
}
