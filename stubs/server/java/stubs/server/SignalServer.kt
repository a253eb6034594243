// Stands for the browser cast's signalling server and for the browser waiting in the room (WebRtcService,
// MirrorToWebManager): the phone joins a room and offers its screen; this browser answers, trades ICE candidates and
// reads the phone's data channel over the loopback socket that the phone's candidate names (the framing of the
// org.webrtc stand-in: a byte 1 binary / 0 text, a 4-byte length, the bytes). It prints what it gets.
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.ktor.server.application.install
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.DefaultWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/**
 * A WebSocket server on 127.0.0.1 at /websocket, the path of the app's signalling URL. Messages are JSON with an
 * "action", in the app's shapes: join {roomId} is answered with joined {remoteId}; offer {remoteId, sdp} with answer
 * {sdp} and this browser's iceCandidate {candidate: {sdp, sdpMLineIndex, sdpMid}}; the phone's iceCandidate (a host
 * candidate on this machine) is where the browser opens the data channel, whose first frame is the ICE check
 * "<offer's ice-ufrag>:<answer's ice-ufrag>". [leave] sends leave. [log] keeps what was printed.
 */
class SignalServer(port: Int = 0) {
    val log = CopyOnWriteArrayList<String>()
    private val phones = CopyOnWriteArrayList<DefaultWebSocketSession>()
    private val server = embeddedServer(Netty, port = port, host = "127.0.0.1") {
        install(WebSockets)
        routing { webSocket("/websocket") { Browser(this).talk() } }
    }

    /** The value for the app's setting mirrorto.server. */
    val url: String get() = "http://127.0.0.1:${runBlocking { server.engine.resolvedConnectors().first().port }}/"

    fun start() = apply { server.start(wait = false) }

    fun stop() = server.stop(0, 500)

    /** The browser leaves: each phone gets {"action":"leave"}. */
    fun leave() = runBlocking {
        note("leave")
        for (phone in phones) phone.send(Frame.Text(message("leave").toString()))
    }

    private fun note(line: String) {
        println("signal: $line")
        log.add(line)
    }

    private fun message(action: String, vararg fields: Pair<String, Any>) = JsonObject().apply {
        addProperty("action", action)
        for ((key, value) in fields) if (value is JsonObject) add(key, value) else addProperty(key, value.toString())
    }

    private inner class Browser(private val phone: DefaultWebSocketSession) {
        private val remoteId = "browser-" + UUID.randomUUID()
        private val ufrag = UUID.randomUUID().toString().take(8)
        private var phoneUfrag: String? = null
        private var channel: Socket? = null

        suspend fun talk() {
            phones.add(phone)
            try {
                for (frame in phone.incoming) if (frame is Frame.Text) take(JsonParser.parseString(frame.readText()).asJsonObject)
            } finally {
                phones.remove(phone)
                channel?.close()
                note("closed")
            }
        }

        private suspend fun send(message: JsonObject) = phone.send(Frame.Text(message.toString()))

        private suspend fun take(m: JsonObject) {
            when (m["action"]?.asString) {
                "join" -> {
                    note("join ${m["roomId"]?.asString}")
                    send(message("joined", "remoteId" to remoteId))
                }
                "offer" -> {
                    if (m["remoteId"]?.asString != remoteId) return note("offer to another browser: ${m["remoteId"]}")
                    val sdp = m["sdp"].asString
                    phoneUfrag = Regex("a=ice-ufrag:(\\S+)").find(sdp)?.groupValues?.get(1)
                    val media = sdp.lines().filter { it.startsWith("m=") }
                    note("offer " + media.joinToString(" ") { it.substring(2).substringBefore(' ') })
                    // the answer receives each section of the offer, under the offer's mids
                    val answer = StringBuilder("v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=ice-ufrag:$ufrag\r\n")
                    media.forEachIndexed { mid, line ->
                        answer.append("$line\r\na=mid:$mid\r\n")
                        if (!line.startsWith("m=application")) answer.append("a=recvonly\r\n")
                    }
                    send(message("answer", "sdp" to answer))
                    val candidate = JsonObject().apply {
                        addProperty("sdp", "candidate:1 1 tcp 1518280447 127.0.0.1 9 typ host tcptype active")
                        addProperty("sdpMLineIndex", 0)
                        addProperty("sdpMid", "0")
                    }
                    send(message("iceCandidate", "candidate" to candidate))
                }
                "iceCandidate" -> {
                    val parts = m["candidate"].asJsonObject["sdp"].asString.split(" ")
                    note("iceCandidate ${parts[4]} ${parts[5]}")
                    // only a candidate on this machine is tried
                    if (channel == null && phoneUfrag != null && InetAddress.getByName(parts[4]).isLoopbackAddress) {
                        openChannel(Socket(parts[4], parts[5].toInt()))
                    }
                }
                else -> note("unknown $m")
            }
        }

        private fun openChannel(socket: Socket) {
            channel = socket
            val check = "$phoneUfrag:$ufrag".toByteArray()
            DataOutputStream(socket.getOutputStream()).apply { writeByte(0); writeInt(check.size); write(check); flush() }
            thread(name = "browser-channel") {
                val input = DataInputStream(socket.getInputStream())
                try {
                    while (true) {
                        val binary = input.readByte().toInt() != 0
                        val bytes = ByteArray(input.readInt()).also { input.readFully(it) }
                        val text = String(bytes)
                        val json = if (binary) null else runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
                        note("channel " + when {
                            binary -> "${bytes.size} bytes"
                            json?.has("name") == true -> "${json["name"].asString} ${json["data"]}"
                            else -> text
                        })
                    }
                } catch (e: IOException) {
                    note("channel closed")
                }
            }
        }
    }

    companion object {
        /** mvn -B -o exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.SignalServer [-Dexec.args=PORT]; type "leave" to leave */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = SignalServer(args.firstOrNull()?.toInt() ?: 8790).start()
            println("SignalServer listening on ${server.url}websocket (the app reads -Dmirrorto.server=${server.url})")
            generateSequence(::readLine).filter { it.trim() == "leave" }.forEach { server.leave() }
        }
    }
}
