package com.ellerix.mirrorto.web

import android.content.Context
import com.ellerix.mirrorto.R
import io.ktor.http.ContentType
import io.ktor.server.application.install
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.DefaultWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * The phone's web server for browser mirroring: "/" serves the page (res/raw/web_mirror.html) and
 * "/ws" a WebSocket. Each JSON text message {"type": ...} from the browser goes to its callback;
 * send() pushes a binary message to every open socket.
 */
class HttpServer(private val port: Int, context: Context, private val callback: HttpServerInterface) {
    interface HttpServerInterface {
        fun onJoin(server: HttpServer)
        fun onMouseDown(message: JSONObject)
        fun onIceCandidate(message: JSONObject)
        fun onMouseUp(message: JSONObject)
        fun onMouseMove(message: JSONObject)
        fun onMouseZoomIn(message: JSONObject)
        fun onMouseZoomOut(message: JSONObject)
        fun onButtonHome()
        fun onButtonBack()
        fun onButtonRecent()
        fun onButtonPower()
        fun onButtonLock()
        fun onSdp(message: JSONObject)
        fun onBye()
        fun onWebSocketClose()
    }

    private val page = context.resources.openRawResource(R.raw.web_mirror).use { it.readBytes() }
    private val sessions = CopyOnWriteArrayList<DefaultWebSocketSession>()
    private var engine: EmbeddedServer<*, *>? = null

    /** Binds the port at once: throws java.net.BindException when it is taken. */
    fun start() {
        val server = embeddedServer(Netty, port = port) {
            install(WebSockets)
            routing {
                get("/") { call.respondBytes(page, ContentType.Text.Html) }
                webSocket("/ws") {
                    sessions.add(this)
                    callback.onJoin(this@HttpServer)
                    try {
                        for (frame in incoming) {
                            if (frame is Frame.Text) dispatch(JSONObject(frame.readText()))
                        }
                    } finally {
                        sessions.remove(this)
                        callback.onWebSocketClose()
                    }
                }
            }
        }
        try {
            server.start(wait = false)
        } catch (e: Exception) {
            server.stop(0, 0)
            throw e
        }
        engine = server
    }

    fun stop() {
        runBlocking { for (session in sessions) runCatching { session.close() } }
        engine?.stop(100, 500)
        engine = null
    }

    /** Blocks while a browser's outgoing queue is full. */
    fun send(bytes: ByteArray) = runBlocking {
        for (session in sessions) runCatching { session.send(Frame.Binary(true, bytes)) }
    }

    private fun dispatch(message: JSONObject) {
        when (message.optString("type")) {
            "mouseDown" -> callback.onMouseDown(message)
            "mouseMove" -> callback.onMouseMove(message)
            "mouseUp" -> callback.onMouseUp(message)
            "mouseZoomIn" -> callback.onMouseZoomIn(message)
            "mouseZoomOut" -> callback.onMouseZoomOut(message)
            "buttonHome" -> callback.onButtonHome()
            "buttonBack" -> callback.onButtonBack()
            "buttonRecent" -> callback.onButtonRecent()
            "buttonPower" -> callback.onButtonPower()
            "buttonLock" -> callback.onButtonLock()
            "sdp" -> callback.onSdp(message)
            "iceCandidate" -> callback.onIceCandidate(message)
            "bye" -> callback.onBye()
        }
    }
}
