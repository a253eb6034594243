package com.ellerix.mirrorto.web

import android.content.Context
import com.ellerix.mirrorto.R
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.http.websocket.websocketServerAccept
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.websocket.DefaultWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.RawWebSocket
import io.ktor.websocket.close
import io.ktor.websocket.readText
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
            routing {
                get("/") { call.respondBytes(page, ContentType.Text.Html) }
                get("/ws") {
                    val key = call.request.headers[HttpHeaders.SecWebSocketKey]
                    if (key == null) call.respond(HttpStatusCode.BadRequest) else call.respond(Upgrade(key))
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

    /** The WebSocket handshake answer (RFC 6455) and the session on the upgraded connection. */
    private inner class Upgrade(key: String) : OutgoingContent.ProtocolUpgrade() {
        override val headers = Headers.build {
            append(HttpHeaders.Upgrade, "websocket")
            append(HttpHeaders.Connection, "Upgrade")
            append(HttpHeaders.SecWebSocketAccept, websocketServerAccept(key))
        }

        @OptIn(InternalAPI::class)
        override suspend fun upgrade(
            input: ByteReadChannel, output: ByteWriteChannel,
            engineContext: CoroutineContext, userContext: CoroutineContext
        ): Job {
            val raw = RawWebSocket(input, output, coroutineContext = engineContext + (coroutineContext[Job] ?: EmptyCoroutineContext))
            val session = DefaultWebSocketSession(raw).apply { start() }
            raw.launch {
                sessions.add(session)
                callback.onJoin(this@HttpServer)
                try {
                    for (frame in session.incoming) {
                        if (frame is Frame.Text) dispatch(JSONObject(frame.readText()))
                    }
                    session.coroutineContext[Job]!!.join()
                } finally {
                    sessions.remove(session)
                    callback.onWebSocketClose()
                    raw.cancel()
                }
            }
            return raw.coroutineContext[Job]!!
        }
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
