package com.ellerix.mirrorto.web

import android.accessibilityservice.AccessibilityService
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.provider.Settings
import com.ellerix.mirrorto.awaitMain
import com.ixdelin.scrcpy.SupportControllerService
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Browser mirroring: the phone serves the page and its WebSocket; with remote control on, the browser acts on the phone. */
@RunWith(RobolectricTestRunner::class)
class WebMirrorActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()

    /** The page's WebSocket, or null when nothing answers on [port]. */
    private fun openSocket(port: Int): WebSocket? {
        val opened = CompletableFuture<WebSocket?>()
        http.newWebSocket(Request.Builder().url("ws://127.0.0.1:$port/ws").build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                opened.complete(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                opened.complete(null)
            }
        })
        return opened.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun browserBackAndTouchReachTheAccessibilityService() {
        // the user turned the app's accessibility service on, and the system connected it
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, SupportControllerService::class.java).flattenToString())
        val accessibility = Robolectric.setupService(SupportControllerService::class.java)
        ReflectionHelpers.callInstanceMethod<Unit>(accessibility, "onServiceConnected")
        // the host binds AppService when the screen starts it
        val host = Robolectric.buildService(AppService::class.java).create()
        val service = host.get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AppService::class.java), service.onBind(Intent()))

        val screen = Robolectric.buildActivity(WebMirrorActivity::class.java).setup()
        val activity = screen.get()
        val port = ReflectionHelpers.getField<Int>(activity, "httpServerPort")
        val page = http.newCall(Request.Builder().url("http://127.0.0.1:$port/").build()).execute().use { it.body!!.string() }
        assertTrue(page, page.contains("'/ws'"))
        openSocket(port)
        awaitMain("the browser's join") { activity.binding.tvStart.isEnabled.takeIf { it } }

        activity.binding.tvStart.performClick()
        val capture = shadowOf(activity).nextStartedActivityForResult
        // the user allows the capture: the grant carries the projection's token
        val grant = Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", Binder()) })
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, grant)
        awaitMain("the service's server") { ReflectionHelpers.getField<HttpServer?>(service, "server") }
        // the page reconnects, to the service's server on the same port
        val socket = awaitMain("the page's socket") { openSocket(port) }
        socket.send("""{"type":"buttonBack"}""")
        socket.send("""{"type":"mouseDown","x":0.5,"y":0.5}""")
        socket.send("""{"type":"mouseUp","x":0.5,"y":0.5}""")
        val control = shadowOf(accessibility)
        awaitMain("the touch") { control.gesturesDispatched.firstOrNull() }
        assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_BACK), control.globalActionsPerformed)
        // a second tap on start stops the mirroring
        activity.binding.tvStart.performClick()
        assertEquals(AppService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        screen.destroy()
        host.destroy()
    }
}
