/*
 * Wraps an OkHttp WebSocket and forwards its events to the manager. Open sends join, each text
 * frame is parsed by the manager, and a failure sets status 2, which releases the cast. prepare()
 * must run before connect(), whose non-null assertions throw otherwise.
 */
package webrtc

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.net.URI

/**
 * The signalling socket of the browser cast: text frames of JSON, handed to the manager.
 */
class WebSocketClient(private val manager: MirrorToWebManager, private val uri: URI) : WebSocketListener() {
    private var client: OkHttpClient? = null
    private var request: Request? = null
    private var socket: WebSocket? = null

    /** Builds the client and the request; connect() opens the socket. */
    fun prepare() {
        client = OkHttpClient()
        request = Request.Builder().url(uri.toString()).build()
    }

    fun connect() {
        socket = client!!.newWebSocket(request!!, this)
    }

    /**
     * False while no socket is open or after close().
     */
    fun send(text: String): Boolean = socket?.send(text) ?: false

    fun close() {
        // 1000 is the WebSocket normal-closure code.
        socket?.close(1000, null)
        socket = null
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        manager.onSocketOpen()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        manager.onSocketMessage(text)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Log.e("MirrorToWebManager", "signalling failed", t)
        manager.setStatus(2)
    }

    /**
     * A clean close only logs; the status changes only on failure.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Log.d("MirrorToWebManager", "signalling closed: $code $reason")
    }
}
