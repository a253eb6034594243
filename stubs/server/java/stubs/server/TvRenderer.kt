// Stands for the TV: a UPnP MediaRenderer with an AVTransport service, as the app's DLNA control point finds and drives it.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Answers SSDP M-SEARCH (239.255.255.250:1900, joined on the loopback interface) with a unicast 200 OK whose LOCATION is its description on
 * 127.0.0.1, serves the description and the AVTransport SCPD, and answers the seven AVTransport SOAP actions
 * the app sends (SetAVTransportURI, Play, Pause, Stop, Seek, GetPositionInfo, GetTransportInfo). The track
 * lasts [trackSeconds]; the clock runs while PLAYING and the state becomes STOPPED at the track's end.
 * Every action received is kept in [actions] (name and in-arguments), the loaded URI in [uri].
 */
class TvRenderer(val name: String = "Stand-in TV", var trackSeconds: Long = 10, port: Int = 0) {
    val udn = "uuid:" + UUID.randomUUID()
    val actions = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()
    @Volatile var uri = ""
    @Volatile var state = "NO_MEDIA_PRESENT"

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private var ssdp: MulticastSocket? = null
    private var positionMs = 0L        // played time before the current PLAYING stretch
    private var playingSince = 0L      // when the current PLAYING stretch began

    val location: String get() = "http://127.0.0.1:${http.address.port}/description.xml"

    fun start(): TvRenderer {
        http.executor = Executors.newCachedThreadPool()
        // The description advertises /AVTransport/event, but no context serves it, so a GENA
        // SUBSCRIBE gets a 404 here; a real renderer accepts subscriptions and sends LastChange
        // events.
        http.createContext("/description.xml") { reply(it, DESCRIPTION.format(name, udn)) }
        http.createContext("/AVTransport/scpd.xml") { reply(it, SCPD) }
        http.createContext("/AVTransport/control") { control(it) }
        http.start()
        val group = InetAddress.getByName(SSDP_ADDRESS)
        val socket = MulticastSocket(SSDP_PORT)
        // Joined and answering on the loopback interface only, with multicast TTL 0: nothing leaves this host.
        socket.timeToLive = 0
        socket.joinGroup(InetSocketAddress(group, SSDP_PORT), NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress()))
        ssdp = socket
        Thread({ listen(socket) }, "TvRenderer-SSDP").apply { isDaemon = true }.start()
        return this
    }

    fun stop() {
        ssdp?.close()
        http.stop(0)
    }

    /**
     * Only answers M-SEARCH. A real UPnP device also multicasts NOTIFY ssdp:alive and ssdp:byebye
     * on its own, and it waits a random delay of up to MX seconds before replying; this stub does
     * neither and replies at once.
     */
    private fun listen(socket: MulticastSocket) {
        val buf = ByteArray(4096)
        while (!socket.isClosed) {
            val packet = DatagramPacket(buf, buf.size)
            try {
                socket.receive(packet)
            } catch (e: Exception) {
                return
            }
            val text = String(packet.data, 0, packet.length, Charsets.UTF_8)
            if (!text.startsWith("M-SEARCH")) continue
            val st = text.lines().firstOrNull { it.startsWith("ST:", true) }?.substringAfter(':')?.trim() ?: continue
            if (st != "ssdp:all" && st != "upnp:rootdevice" && st != DEVICE_TYPE) continue
            // For ssdp:all a real device sends one response each for the root device, its UUID,
            // its device type and every service; this stub sends only the upnp:rootdevice
            // response. A search for the AVTransport service type gets no reply at all.
            val answerSt = if (st == "ssdp:all") "upnp:rootdevice" else st
            val answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: $location\r\n" +
                "SERVER: Linux/1.0 UPnP/1.0 TvRenderer/1.0\r\nST: $answerSt\r\nUSN: $udn::$answerSt\r\n\r\n"
            val bytes = answer.toByteArray(Charsets.US_ASCII)
            runCatching { socket.send(DatagramPacket(bytes, bytes.size, packet.socketAddress)) }
        }
    }

    private fun control(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val action = exchange.requestHeaders.getFirst("SOAPACTION").orEmpty().trim('"').substringAfter('#')
        // InstanceID is parsed with the other arguments but never checked, where AVTransport
        // answers an unknown instance with error 718. Seek reads Target as a time whatever Unit
        // says.
        val args = Regex("<(\\w+)>([^<]*)</\\1>").findAll(body).associate { it.groupValues[1] to unescape(it.groupValues[2]) }
        actions.add(action to args)
        val out: Map<String, String> = synchronized(this) {
            when (action) {
                "SetAVTransportURI" -> { uri = args["CurrentURI"].orEmpty(); positionMs = 0; state = "STOPPED"; emptyMap() }
                "Play" -> { if (uri.isEmpty()) null else { if (state != "PLAYING") playingSince = now(); state = "PLAYING"; emptyMap() } }
                "Pause" -> { positionMs = playedMs(); state = "PAUSED_PLAYBACK"; emptyMap() }
                "Stop" -> { positionMs = 0; if (uri.isNotEmpty()) state = "STOPPED"; emptyMap() }
                "Seek" -> parseTime(args["Target"].orEmpty())?.let { positionMs = it * 1000; playingSince = now(); emptyMap() }
                "GetPositionInfo" -> {
                    val played = playedMs() / 1000
                    mapOf("Track" to "1", "TrackDuration" to time(trackSeconds), "TrackMetaData" to "", "TrackURI" to uri,
                        "RelTime" to time(played), "AbsTime" to time(played), "RelCount" to "0", "AbsCount" to "0")
                }
                "GetTransportInfo" -> mapOf("CurrentTransportState" to state, "CurrentTransportStatus" to "OK", "CurrentSpeed" to "1")
                else -> null
            }
        } ?: return fault(exchange)
        val xml = out.entries.joinToString("") { "<${it.key}>${escape(it.value)}</${it.key}>" }
        reply(exchange, ENVELOPE.format("<u:${action}Response xmlns:u=\"$SERVICE_TYPE\">$xml</u:${action}Response>"))
    }

    /** Played time in ms; a track PLAYING past its end turns STOPPED at its full length. */
    private fun playedMs(): Long {
        if (state != "PLAYING") return positionMs
        val played = positionMs + now() - playingSince
        if (played < trackSeconds * 1000) return played
        state = "STOPPED"
        positionMs = trackSeconds * 1000
        return positionMs
    }

    private fun now() = System.currentTimeMillis()

    /**
     * Every failure gets error 701 here, including an unknown action, which UPnP answers with 401
     * Invalid Action, and an unreadable Seek target, which AVTransport answers with 711 Illegal
     * seek target.
     */
    private fun fault(exchange: HttpExchange) = reply(exchange, ENVELOPE.format("<s:Fault><faultcode>s:Client</faultcode>" +
        "<faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">" +
        "<errorCode>701</errorCode><errorDescription>Transition not available</errorDescription></UPnPError></detail></s:Fault>"), 500)

    private fun reply(exchange: HttpExchange, text: String, code: Int = 200) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/xml; charset=\"utf-8\"")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val SSDP_ADDRESS = "239.255.255.250"
        const val SSDP_PORT = 1900
        const val DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1"
        const val SERVICE_TYPE = "urn:schemas-upnp-org:service:AVTransport:1"

        fun time(seconds: Long) = "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)

        /** "H:MM:SS" (fractions dropped) to seconds, or null. */
        fun parseTime(text: String): Long? = text.substringBefore('.').split(':').takeIf { it.size == 3 }
            ?.map { it.trim().toLongOrNull() ?: return null }?.let { (h, m, s) -> h * 3600 + m * 60 + s }

        private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        private fun unescape(s: String) = s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            .replace("&apos;", "'").replace("&amp;", "&")

        private const val ENVELOPE = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope " +
            "xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" +
            "<s:Body>%s</s:Body></s:Envelope>"

        private val DESCRIPTION = """<?xml version="1.0" encoding="utf-8"?>
<root xmlns="urn:schemas-upnp-org:device-1-0"><specVersion><major>1</major><minor>0</minor></specVersion>
<device><deviceType>$DEVICE_TYPE</deviceType><friendlyName>%s</friendlyName><manufacturer>stubs</manufacturer>
<modelName>TvRenderer</modelName><UDN>%s</UDN><serviceList><service><serviceType>$SERVICE_TYPE</serviceType>
<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><SCPDURL>/AVTransport/scpd.xml</SCPDURL>
<controlURL>/AVTransport/control</controlURL><eventSubURL>/AVTransport/event</eventSubURL></service></serviceList>
</device></root>"""

        // action name -> (argument, direction, related state variable)
        private val ACTIONS = linkedMapOf(
            "SetAVTransportURI" to listOf("CurrentURI" to "AVTransportURI", "CurrentURIMetaData" to "AVTransportURIMetaData"),
            "Play" to listOf("Speed" to "TransportPlaySpeed"),
            "Pause" to emptyList(),
            "Stop" to emptyList(),
            "Seek" to listOf("Unit" to "A_ARG_TYPE_SeekMode", "Target" to "A_ARG_TYPE_SeekTarget"),
            "GetPositionInfo" to listOf("Track" to "CurrentTrack", "TrackDuration" to "CurrentTrackDuration",
                "TrackMetaData" to "CurrentTrackMetaData", "TrackURI" to "CurrentTrackURI", "RelTime" to "RelativeTimePosition",
                "AbsTime" to "AbsoluteTimePosition", "RelCount" to "RelativeCounterPosition", "AbsCount" to "AbsoluteCounterPosition"),
            "GetTransportInfo" to listOf("CurrentTransportState" to "TransportState",
                "CurrentTransportStatus" to "TransportStatus", "CurrentSpeed" to "TransportPlaySpeed"),
        )
        private val OUT_ACTIONS = setOf("GetPositionInfo", "GetTransportInfo")

        private val SCPD: String = buildString {
            append("<?xml version=\"1.0\" encoding=\"utf-8\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">")
            append("<specVersion><major>1</major><minor>0</minor></specVersion><actionList>")
            val variables = linkedSetOf("A_ARG_TYPE_InstanceID")
            for ((action, args) in ACTIONS) {
                append("<action><name>$action</name><argumentList>")
                append("<argument><name>InstanceID</name><direction>in</direction><relatedStateVariable>A_ARG_TYPE_InstanceID</relatedStateVariable></argument>")
                val direction = if (action in OUT_ACTIONS) "out" else "in"
                for ((arg, variable) in args) {
                    variables.add(variable)
                    append("<argument><name>$arg</name><direction>$direction</direction><relatedStateVariable>$variable</relatedStateVariable></argument>")
                }
                append("</argumentList></action>")
            }
            append("</actionList><serviceStateTable>")
            for (v in variables) {
                val type = if (v == "A_ARG_TYPE_InstanceID" || v.endsWith("CounterPosition") || v == "CurrentTrack") "ui4" else "string"
                append("<stateVariable sendEvents=\"no\"><name>$v</name><dataType>$type</dataType></stateVariable>")
            }
            append("</serviceStateTable></scpd>")
        }
    }
}
