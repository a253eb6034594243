package com.ellerix.mirrorto

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import com.ellerix.mirrorto.fragment.HomePageFragment
import com.ellerix.mirrorto.service.SocketCastScreenService
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import stubs.server.DesktopComputer
import java.net.InetAddress

/**
 * Starts the stand-in computer for each test (its cast port [castPort], 0 for any) and plays the parts that the
 * host leaves to the system: the phone on a Wi-Fi network at 127.0.0.1, mDNS, the capture consent and the cast
 * service's start, the camera's decoded codes.
 */
class DesktopComputerRule(private val castPort: Int = 0) : ExternalResource() {
    lateinit var pc: DesktopComputer
    private val app get() = RuntimeEnvironment.getApplication()

    override fun before() {
        pc = DesktopComputer(castPort = castPort).start()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(
            org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply { addLinkAddress(LinkAddress("127.0.0.1/8")) })
        val wifi = app.getSystemService(WifiManager::class.java)
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_ENABLED)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.1"))
        })
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA)
        // the scanner's beep
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
    }

    override fun after() = pc.stop()

    /** Tells the PC tab's network callback that Wi-Fi is up, as Android does once it is registered. */
    fun wifiUp() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val callback = awaitMain("the PC tab's network callback") {
            shadowOf(connectivity).networkCallbacks.firstOrNull { it.javaClass.enclosingClass == HomePageFragment::class.java }
        }
        callback.onAvailable(connectivity.activeNetwork!!)
    }

    /** Announces the computer to the app's discovery and answers its resolve, as mDNS would; returns the resolves asked. */
    fun announce(): Int {
        val nsd = app.getSystemService(NsdManager::class.java)
        val service = NsdServiceInfo().apply { serviceName = pc.name; serviceType = TYPE }
        // found until the app resolves it (it resolves once its own service is being registered)
        val resolves = awaitMain("the resolve") {
            shadowOf(nsd).getDiscoveryListeners(TYPE).orEmpty().forEach { it.onServiceFound(service) }
            shadowOf(nsd).getResolveListeners(service)?.takeIf { it.isNotEmpty() }
        }
        val resolved = NsdServiceInfo().apply {
            serviceName = pc.name
            serviceType = TYPE
            host = InetAddress.getByName("127.0.0.1")
            port = pc.handshakePort
            setAttribute("deviceModelName", pc.name)
            setAttribute("fileTranPort", pc.filePort.toString())
        }
        resolves.forEach { it.onServiceResolved(resolved) }
        return resolves.size
    }

    fun discoveryListeners() = shadowOf(app.getSystemService(NsdManager::class.java)).getDiscoveryListeners(TYPE).orEmpty().size

    /** Hands [text] to the scanner's callback as its decoder does with a code it read. */
    fun scan(view: BarcodeView, text: String) {
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
    }

    /**
     * Answers [activity]'s capture request (1238) as the system does when the user agrees (the host's projection
     * stand-in takes its result), then creates and starts the cast service that the app asked for.
     */
    fun castAfterConsent(activity: Activity): ServiceController<SocketCastScreenService> {
        val request = awaitMain("the capture request") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(1238, request.requestCode)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        return startedService(SocketCastScreenService::class.java)
    }

    /** Creates and starts the [service] that the app asked to start, as Android would. */
    fun <T : Service> startedService(service: Class<T>): ServiceController<T> {
        val intent = awaitMain("the start of ${service.simpleName}") {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name }
        }
        return Robolectric.buildService(service, intent).create().startCommand(0, 1)
    }

    /** The session once its video header came, at most 10 s. */
    fun session(index: Int = 0) = awaitMain("the session") { pc.sessions.getOrNull(index)?.takeIf { it.deviceName.isNotEmpty() } }

    companion object {
        const val TYPE = "_MirrorToService._tcp"
    }
}
