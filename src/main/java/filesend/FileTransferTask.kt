/*
 * Drains client.packetQueue onto the output stream, flushing after each packet. It shares the
 * running flag and the queue with the producer, the connected flag with FileCancel, and totalSent
 * with the closing log line. A packet's first little-endian int is its type. After a type 2 packet
 * is written, or after any exception, it closes the connection through
 * FileSendClient.closeConnection.
 */
package filesend

import com.ellerix.mirrorto.bean.FileHandShakeBean
import com.ixdelin.scrcpy.util.LogUtil
import kotlin.jvm.internal.Ref
import java.io.OutputStream
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Writer side of a send: writes the packets FileSendTask queues until the producer has stopped
 * and the queue is empty. A stop packet (type 2) ends the send; a client marked disconnected
 * sends one first.
 */
class FileTransferTask(
    private val running: AtomicBoolean,
    private val client: FileSendClient,
    private val totalSent: Ref.LongRef,
    private val handShake: FileHandShakeBean,
    private val socket: Socket,
    private val startTime: Long,
    private val output: OutputStream
) : Runnable {
    override fun run() {
        try {
            while (running.get() || client.packetQueue.isNotEmpty()) {
                val packet = if (client.connected.get()) {
                    // Waits at most 100 ms, so the loop condition is checked again after the
                    // producer stops and the queue empties, rather than blocking forever.
                    client.packetQueue.poll(100, TimeUnit.MILLISECONDS) ?: continue
                } else {
                    // Once the client is disconnected, queued packets are no longer written.
                    // Instead, a 65548-byte packet holding 2 little-endian in its first four
                    // bytes, and zeros after that, is sent.
                    ByteBuffer.allocate(65548).order(ByteOrder.LITTLE_ENDIAN).putInt(2).array()
                }
                output.write(packet)
                output.flush()
                if (ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN).int == 2) {
                    LogUtil.d(FileSendClient.TAG, "stop packet sent to ${handShake.sendDeviceName}")
                    FileSendClient.closeConnection(client, socket, client.executor)
                    return
                }
            }
            // Reached only when the loop ends without a stop packet being written.
            LogUtil.d(
                FileSendClient.TAG,
                "all packets written: ${totalSent.element} bytes in ${System.currentTimeMillis() - startTime} ms"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FileSendClient.closeConnection(client, socket, client.executor)
        }
    }
}
