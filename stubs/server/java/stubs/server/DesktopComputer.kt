// Stands for the computer: the desktop program that the app mirrors the phone to and sends files with (not rebuilt, a plain stand-in).
package stubs.server

import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

/**
 * Speaks the protocol as the app's code writes and reads it (../shared/notes/pc-protocol.md), on 127.0.0.1 only:
 * - [handshakePort] (the port its DNS-SD service announces; the home tab's QR `MirrorTo&127.0.0.1&port`): each phone
 *   that connects gets one info frame {ip, port, device_count} naming [castPort], as does the phone that [dial] calls
 *   (the computer-started connection);
 * - [castPort] (CastScreenActivity's QR `MirrorTo://127.0.0.1:port`): a session's five sockets, accepted in order
 *   (video, control, audio, live, info); it reads the video header and packets, the audio packets, the phone's info
 *   frames and clipboard messages, and sends info and control messages ([Session]);
 * - [filePort] (TXT fileTranPort): receives the phone's files; [sendFiles] sends files to the phone's receive port;
 * - USB mode ([usb], [usbSound]): the phone's local sockets `mirrorto` and `mirvoice`, where adb's forward puts it.
 * What it gets is printed and kept in [handshakes], [sessions] and [receivedFiles]; [deviceCount] is the count its
 * handshake reports (0 lets the phone go ahead).
 */
class DesktopComputer(
    val name: String = "Desktop-PC",
    @Volatile var deviceCount: Int = 0,
    handshakePort: Int = 0,
    castPort: Int = 0,
    filePort: Int = 0,
) {
    /** One packet of the video or audio stream: pts with its flags (bit 63 config, bit 62 key frame) and payload. */
    class Packet(val pts: Long, val data: ByteArray) {
        val config get() = pts < 0
        val keyFrame get() = pts and KEY_FRAME != 0L
    }

    class ReceivedFile(val name: String, val data: ByteArray, val fromDevice: String, val md5Matches: Boolean)

    private val loopback = InetAddress.getByName("127.0.0.1")
    private val handshakeServer = ServerSocket(handshakePort, 50, loopback)
    private val castServer = ServerSocket(castPort, 50, loopback)
    private val fileServer = ServerSocket(filePort, 50, loopback)
    private val sockets = CopyOnWriteArrayList<Socket>()
    private val gson = Gson()
    @Volatile private var stopped = false

    val handshakePort: Int get() = handshakeServer.localPort
    val castPort: Int get() = castServer.localPort
    val filePort: Int get() = fileServer.localPort
    /** Handshake frames sent, served or dialled. */
    val handshakes = AtomicInteger()
    val sessions = CopyOnWriteArrayList<Session>()
    val receivedFiles = CopyOnWriteArrayList<ReceivedFile>()
    /** While true its file port answers as a receiver that is already receiving: a single 0, then it closes. */
    @Volatile var busy = false

    fun start(): DesktopComputer {
        serve(handshakeServer, "handshake") { socket -> sendHandshake(socket) }
        thread(isDaemon = true, name = "DesktopComputer-cast") {
            runCatching { while (true) sessions.add(Session(List(5) { keep(castServer.accept()) })) }
        }
        serve(fileServer, "files") { socket -> receiveFiles(socket) }
        return this
    }

    fun stop() {
        stopped = true
        listOf(handshakeServer, castServer, fileServer).forEach { it.close() }
        sockets.forEach { runCatching { it.close() } }
    }

    /** The computer-started connection: connects to the phone's listening port and sends the handshake frame. */
    fun dial(port: Int, host: String = "127.0.0.1") = sendHandshake(keep(Socket(host, port)))

    private fun serve(server: ServerSocket, what: String, handle: (Socket) -> Unit) = thread(isDaemon = true, name = "DesktopComputer-$what") {
        runCatching { while (true) keep(server.accept()).let { thread(isDaemon = true) { runCatching { handle(it) } } } }
    }

    private fun keep(socket: Socket) = socket.also { sockets.add(it) }

    private fun sendHandshake(socket: Socket) {
        val fields = mapOf("ip" to "127.0.0.1", "port" to castPort.toString(), "device_count" to deviceCount.toString())
        socket.getOutputStream().write(frame(11, fields))
        handshakes.incrementAndGet()
        log("handshake to ${socket.remoteSocketAddress}: $fields")
    }

    /** An info frame: i32 1000, i32 length, JSON (big-endian), in one write. */
    private fun frame(type: Int, fields: Map<String, Any?>): ByteArray {
        val json = gson.toJson(mapOf("type" to type) + fields).toByteArray(Charsets.UTF_8)
        return ByteBuffer.allocate(8 + json.size).putInt(1000).putInt(json.size).put(json).array()
    }

    /** One cast session, from its five sockets. */
    inner class Session(private val channels: List<Socket>) {
        @Volatile var deviceName = ""
        @Volatile var width = 0
        @Volatile var height = 0
        val video = CopyOnWriteArrayList<Packet>()
        val audio = CopyOnWriteArrayList<Packet>()
        /** The phone's info frames, as JSON objects. */
        val info = CopyOnWriteArrayList<Map<String, Any?>>()
        /** The phone's clipboard texts (control channel). */
        val clipboard = CopyOnWriteArrayList<String>()
        /** True once the phone closed the video channel. */
        @Volatile var ended = false

        init {
            log("session from ${channels[0].remoteSocketAddress}: five sockets")
            read("video") {
                val header = ByteArray(64).also { readFully(it) }
                deviceName = String(header, 0, header.indexOf(0).takeIf { it >= 0 } ?: 64, Charsets.UTF_8)
                width = readUnsignedShort()
                height = readUnsignedShort()
                log("video header: $deviceName ${width}x$height")
                try {
                    while (true) video.add(packet("video"))
                } finally {
                    ended = true
                    if (!stopped) log("session ended (video closed) after ${video.size} video and ${audio.size} audio packets")
                }
            }
            read("control") {
                while (true) {
                    val type = readUnsignedByte()
                    if (type != 0) return@read log("unknown device message $type")
                    clipboard.add(text().also { log("clipboard from phone: $it") })
                }
            }
            read("audio") {
                readFully(ByteArray(8))
                while (true) audio.add(packet("audio"))
            }
            read("info") { infoFrames(info) }
        }

        private fun read(channel: String, body: DataInputStream.() -> Unit) {
            val socket = channels[listOf("video", "control", "audio", "live", "info").indexOf(channel)]
            thread(isDaemon = true, name = "DesktopComputer-$channel") {
                try {
                    DataInputStream(socket.getInputStream().buffered()).body()
                } catch (e: Exception) {
                    if (e !is EOFException && !stopped) log("$channel: $e")
                }
            }
        }

        private fun DataInputStream.packet(channel: String): Packet {
            val pts = readLong()
            val packet = Packet(pts, ByteArray(readInt()).also { readFully(it) })
            if (packet.config || packet.keyFrame) log("$channel packet: ${if (packet.config) "config" else "key frame"}, ${packet.data.size} bytes")
            return packet
        }

        private fun DataInputStream.text() = String(ByteArray(readInt()).also { readFully(it) }, Charsets.UTF_8)

        /** An info message of [type] (1 name, 2 voice_toggle, 3 voice, 4 authentication, 5 disconnect, 6/7 pkg, 9/10 data). */
        fun sendInfo(type: Int, fields: Map<String, Any?> = emptyMap()) = channels[4].getOutputStream().write(frame(type, fields))

        fun disconnect() = sendInfo(5, mapOf("disconnect" to 1))

        private fun control(type: Int, body: DataOutputStream.() -> Unit = {}) {
            val bytes = ByteArrayOutputStream()
            DataOutputStream(bytes).apply { writeByte(type); body() }
            channels[1].getOutputStream().write(bytes.toByteArray())
        }

        private fun DataOutputStream.writeText(text: String) = text.toByteArray(Charsets.UTF_8).let { writeInt(it.size); write(it) }

        fun sendKeycode(action: Int, keycode: Int, meta: Int = 0) = control(0) { writeByte(action); writeInt(keycode); writeInt(meta) }
        fun sendText(text: String) = control(1) { writeText(text) }
        fun sendTouch(action: Int, pointerId: Long, x: Int, y: Int) =
            control(2) { writeByte(action); writeLong(pointerId); writeInt(x); writeInt(y); writeShort(width); writeShort(height) }
        fun sendScroll(x: Int, y: Int, hScroll: Int, vScroll: Int) =
            control(3) { writeInt(x); writeInt(y); writeShort(width); writeShort(height); writeInt(hScroll); writeInt(vScroll) }
        fun sendBack() = control(4)
        fun expandNotifications() = control(5)
        fun collapseNotifications() = control(6)
        fun getClipboard() = control(7)
        fun setClipboard(text: String) = control(8) { writeText(text) }
    }

    /** Reads the phone's info frames into [into] until the channel closes. */
    private fun DataInputStream.infoFrames(into: MutableList<Map<String, Any?>>) {
        while (true) {
            readInt()
            val json = String(ByteArray(readInt()).also { readFully(it) }, Charsets.UTF_8)
            @Suppress("UNCHECKED_CAST")
            into.add(gson.fromJson(json, Map::class.java) as Map<String, Any?>)
            log("info from phone: $json")
        }
    }

    /**
     * USB mode's message channel: connects to the phone's local socket `mirrorto` (the host stand-in publishes its
     * loopback port in the system property `localsocket.mirrorto`), waiting up to 10 s for the phone to listen.
     */
    fun usb() = UsbLink(local("mirrorto"))

    /** USB mode's sound: reads the raw PCM (48 kHz, stereo, 16-bit) that the phone writes to `mirvoice`; returns the byte count so far. */
    fun usbSound(): AtomicLong {
        val bytes = AtomicLong()
        val socket = local("mirvoice")
        thread(isDaemon = true, name = "DesktopComputer-mirvoice") {
            runCatching {
                val input = socket.getInputStream()
                val buffer = ByteArray(CHUNK)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    bytes.addAndGet(n.toLong())
                }
            }
        }
        return bytes
    }

    private fun local(name: String): Socket {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val port = System.getProperty("localsocket.$name")?.toIntOrNull()
            try {
                if (port != null) return keep(Socket(loopback, port)).also { log("connected to the phone's $name") }
            } catch (e: IOException) {
                if (System.currentTimeMillis() > end) throw e
            }
            check(System.currentTimeMillis() < end) { "the phone's $name does not listen" }
            Thread.sleep(20)
        }
    }

    /** The USB channel `mirrorto`: info frames both ways; the phone's are kept in [info]. */
    inner class UsbLink(private val socket: Socket) {
        val info = CopyOnWriteArrayList<Map<String, Any?>>()

        init {
            thread(isDaemon = true, name = "DesktopComputer-mirrorto") { runCatching { DataInputStream(socket.getInputStream().buffered()).infoFrames(info) } }
        }

        fun sendInfo(type: Int, fields: Map<String, Any?> = emptyMap()) = socket.getOutputStream().write(frame(type, fields))
    }

    /** Receives one transfer: handshake, all headers, then each file's packets, answering 1 and 5 (MD5 ok) or 6. */
    private fun receiveFiles(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        if (busy) {
            // closes its side once the phone has closed, so no reset cuts the phone's writes short
            socket.getOutputStream().write(ints(0))
            socket.shutdownOutput()
            while (input.read(ByteArray(CHUNK)) >= 0) Unit
            return socket.close().also { log("busy: answered 0") }
        }
        val handshake = input.little(HANDSHAKE)
        val count = handshake.int
        val modelLength = handshake.int
        handshake.position(HANDSHAKE - 256)
        val model = String(handshake.array(), HANDSHAKE - 256, modelLength, Charsets.UTF_8)
        val headers = List(count) {
            val header = input.little(HEADER)
            header.long
            val md5 = ByteArray(16).also { header.get(it) }
            val nameLength = header.int
            String(header.array(), 28, nameLength, Charsets.UTF_8) to md5
        }
        for ((name, md5) in headers) {
            val data = ByteArrayOutputStream()
            while (true) {
                val packet = input.little(PACKET)
                val type = packet.int
                packet.int
                if (type == 2) return log("transfer from $model stopped")
                if (type != 0) break
                data.write(packet.array(), 12, packet.int)
            }
            val file = ReceivedFile(name, data.toByteArray(), model, tailMd5(data.toByteArray()).contentEquals(md5))
            socket.getOutputStream().write(ints(1, if (file.md5Matches) 5 else 6))
            receivedFiles.add(file)
            log("file from $model: $name, ${file.data.size} bytes, md5 ${if (file.md5Matches) "ok" else "mismatch"}")
        }
        socket.close()
    }

    /**
     * Sends [files] (name to content) to the phone's receive port, waiting for its answer after each file; returns
     * the answers (5 received, 6 MD5 mismatch, 0 the phone was busy). The header of [wrongMd5] (a file name) carries
     * an MD5 that its data does not have.
     */
    fun sendFiles(port: Int, files: List<Pair<String, ByteArray>>, host: String = "127.0.0.1", wrongMd5: String? = null): List<Int> = Socket(host, port).use { socket ->
        val output = socket.getOutputStream().buffered()
        val input = DataInputStream(socket.getInputStream())
        val model = name.toByteArray(Charsets.UTF_8)
        output.write(little(HANDSHAKE) { putInt(files.size); putInt(model.size); putLong(files.sumOf { it.second.size.toLong() }); putInt(0); put(model) })
        for ((fileName, data) in files) {
            val nameBytes = fileName.toByteArray(Charsets.UTF_8)
            val md5 = tailMd5(data).also { if (fileName == wrongMd5) it[0] = (it[0] + 1).toByte() }
            output.write(little(HEADER) { putLong(data.size.toLong()); put(md5); putInt(nameBytes.size); put(nameBytes) })
        }
        val answers = ArrayList<Int>()
        for ((fileName, data) in files) {
            for ((index, start) in (data.indices step CHUNK).withIndex()) {
                val length = minOf(CHUNK, data.size - start)
                output.write(little(PACKET) { putInt(0); putInt(index); putInt(length); put(data, start, length) })
            }
            output.write(little(PACKET) { putInt(1); putInt(-1); putInt(0) })
            output.flush()
            val answer = input.little(4).int
            answers.add(if (answer == 1) input.little(4).int else answer)
            log("sent $fileName (${data.size} bytes): answer ${answers.last()}")
            if (answer != 1) break
        }
        answers
    }

    private fun DataInputStream.little(size: Int) = ByteBuffer.wrap(ByteArray(size).also { readFully(it) }).order(ByteOrder.LITTLE_ENDIAN)

    private fun little(size: Int, fill: ByteBuffer.() -> Unit) = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN).apply(fill).array()

    private fun ints(vararg values: Int) = little(4 * values.size) { values.forEach { putInt(it) } }

    /** MD5 of the last min(1 MiB, size) bytes, as both sides of the file protocol hash a file. */
    private fun tailMd5(data: ByteArray) = MessageDigest.getInstance("MD5").apply {
        update(data, maxOf(0, data.size - 1024 * 1024), minOf(data.size, 1024 * 1024))
    }.digest()

    private fun log(text: String) = println("DesktopComputer $name: $text")

    companion object {
        private const val KEY_FRAME = 1L shl 62
        private const val HANDSHAKE = 276
        private const val HEADER = 284
        private const val CHUNK = 65536
        private const val PACKET = 12 + CHUNK

        /**
         * By hand: DesktopComputer [handshakePort] [castPort] [filePort]; then commands on stdin: `dial PORT`,
         * `count N`, `info TYPE {json}`, `text TEXT`, `disconnect`, `send PORT FILE...`, `quit`.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val ports = args.map { it.toInt() } + listOf(0, 0, 0)
            val pc = DesktopComputer(handshakePort = ports[0], castPort = ports[1], filePort = ports[2]).start()
            println("DesktopComputer ${pc.name}: handshake ${pc.handshakePort} (home QR MirrorTo&127.0.0.1&${pc.handshakePort}), " +
                "cast ${pc.castPort} (cast-screen QR MirrorTo://127.0.0.1:${pc.castPort}), files ${pc.filePort}")
            for (line in generateSequence(::readLine)) {
                val words = line.trim().split(" ")
                val session = pc.sessions.lastOrNull()
                runCatching {
                    when (words[0]) {
                        "dial" -> pc.dial(words[1].toInt())
                        "count" -> pc.deviceCount = words[1].toInt()
                        "info" -> @Suppress("UNCHECKED_CAST") session?.sendInfo(words[1].toInt(),
                            pc.gson.fromJson(words.drop(2).joinToString(" ").ifEmpty { "{}" }, Map::class.java) as Map<String, Any?>)
                        "text" -> session?.sendText(words.drop(1).joinToString(" "))
                        "disconnect" -> session?.disconnect()
                        "send" -> pc.sendFiles(words[1].toInt(), words.drop(2).map { File(it).let { f -> f.name to f.readBytes() } })
                        "quit" -> return pc.stop()
                        else -> println("commands: dial PORT, count N, info TYPE {json}, text TEXT, disconnect, send PORT FILE..., quit")
                    }
                }.onFailure { println("DesktopComputer: $it") }
            }
        }
    }
}
