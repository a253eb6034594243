/*
 * Reads each selected file in turn, cuts it into 64 KiB chunks and queues them as packets for
 * writing. For each file it sets currentIndex, queues content packets and then an end packet, and
 * waits for ackReceived to be cleared before going on. If that wait reaches 60 s, the remaining
 * files fail and the connection closes. Progress is posted through FileTransManager every ten
 * packets and after each ack, and running is cleared once all files are handled.
 */
package filesend

import android.net.Uri
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.bean.FileHandShakeBean
import com.ellerix.mirrorto.bean.FileTranBean
import filesend.FileSendClient.Companion.PostProgress
import filesend.FileSendClient.Companion.TAG
import kotlin.jvm.internal.Ref
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * sentBytes counts the current file and is reset for each file, while totalSent adds up across
 * files; both count bytes as they are read, before they reach the socket.
 */
class FileSendTask(
    private val uris: ArrayList<Uri>,
    private val sentBytes: Ref.LongRef,
    private val fileInfos: ArrayList<FileChunk>,
    private val client: FileSendClient,
    private val totalSent: Ref.LongRef,
    val handShake: FileHandShakeBean,
    private val socket: Socket,
    private val beans: CopyOnWriteArrayList<Any>,
    private val running: AtomicBoolean
) : Runnable {
    override fun run() {
        LogUtil.d(
            TAG,
            "start files tarns uris = $uris"
        )

        //开始串行发送所有的文件
        val transferBeanBeans = client.transferBeans
        for (i in uris.indices) {
            //记录当前文件已发送的大小
            sentBytes.element = 0
            val uri = uris[i]
            val chunk = fileInfos[i]
            // Set before any packet is queued, so a timeout marks this file and those after it.
            client.currentIndex.set(i)
            val transferBean = transferBeanBeans[i]
            LogUtil.d(
                TAG,
                "开始传输 file =" + chunk.name
            )
            // One buffer is reused for every packet of the file, and each queued packet is a copy
            // of it.
            val buffer = ByteBuffer.allocate(65548)
            buffer.order(ByteOrder.LITTLE_ENDIAN)

            //读取端创建一条读流
            val resolver = MyApplication.instance.getContentResolver()
            val inputStream = resolver.openInputStream(uri)
            val bufferQueue = client.packetQueue
            //读取这个文件的内容，分成固定大小的包
            if (inputStream == null) {
                //流打开失败，放入空包
                FileSendClient.Companion.putEndPacket(client, bufferQueue)
                continue
            }
            val contentBuffer = ByteArray(65536)
            var readSize: Int
            var index = 0
            LogUtil.d(
                TAG,
                "readTask start read input stream"
            )
            try {
                readSize = inputStream.read(contentBuffer)
                while (readSize != -1) {
                    sentBytes.element += readSize.toLong()
                    totalSent.element += readSize.toLong()
                    buffer.clear()
                    // Packet layout: type 0, chunk index from 0, payload length, then up to 65536
                    // payload bytes; the size field tells how many payload bytes count.
                    buffer.putInt(0) //content packet
                    buffer.putInt(index)
                    buffer.putInt(readSize)
                    buffer.put(contentBuffer, 0, readSize)
                    LogUtil.d(
                        TAG,
                        "sendContentBuffer to buffer"
                    )
                    // Copied because the buffer is cleared and refilled for the next chunk; put
                    // blocks while the queue is full.
                    bufferQueue.put(buffer.array().copyOf(buffer.capacity()))
                    LogUtil.d(
                        TAG,
                        "put buffer to bufferQueue"
                    )
                    readSize = inputStream.read(contentBuffer)
                    index++
                    if (index % 10 == 0) {
                        // Every tenth packet, about 640 KiB, updates this file's bean and posts
                        // state 1 with the running total.
                        transferBean.state = FileTranBean.transfer
                        transferBean.setCurrentSize(sentBytes.element)
                        PostProgress(
                            FileTransState(
                                1,
                                totalSent.element,
                                transferBeanBeans,
                                handShake
                            )
                        )
                    }
                }
                LogUtil.d(TAG, "readTask end")
                transferBean.setCurrentSize(sentBytes.element)
                FileSendClient.Companion.putEndPacket(client, bufferQueue)
                val startTime = System.currentTimeMillis()
                //等待应答包的返回
                val ackReceived = client.ackReceived
                // Set before the wait; the loop below ends only when another thread clears it or
                // 60,000 ms pass.
                ackReceived.set(true)
                LogUtil.d(
                    TAG,
                    "开始等待接受端回传确认包"
                )
                while (ackReceived.get()) {
                    Thread.sleep(0)
                    val currentTime = System.currentTimeMillis()
                    if (currentTime >= startTime + 60000) {
                        // On timeout this file and all later ones are marked failed, the session
                        // is finished and the socket and pool close; returning here skips clearing
                        // running and the final post.
                        FileSendClient.Companion.markCurrentFailed(client)
                        ArrayList<Any?>()
                        FileTransState.fromBeans(transferBeanBeans)
                        FileTransManager.onSendFinished(client)
                        FileSendClient.Companion.closeConnection(
                            client,
                            socket,
                            client.executor
                        )
                        return
                    }
                }
                LogUtil.d(
                    TAG,
                    "接收到回传确认包了,当前文件传输好了"
                )
                transferBean.setCurrentSize(sentBytes.element)
                PostProgress(
                    FileTransState(
                        1,
                        totalSent.element,
                        transferBeanBeans,
                        handShake
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.d(
                    TAG,
                    "读取本地的流失败了，构造一个空包"
                )
                // A read failure or interrupt still queues an end packet, then moves to the next
                // file without an ack wait.
                FileSendClient.Companion.putEndPacket(client, bufferQueue)
            } finally {
                runCatching { inputStream.close() }
            }
            // Reached after a completed or failed read, but not after a null stream, which skipped
            // ahead with continue.
            beans.add(chunk)
        }
        running.set(false)
        // Any bean not marked completed ends the session without the state-5 post; only when all
        // are completed is state 5 posted first.
        for (bean in transferBeanBeans) {
            if (bean.state != FileTranBean.completed) {
                FileTransManager.onSendFinished(client)
                return
            }
        }
        PostProgress(FileTransState(5, totalSent.element, transferBeanBeans, handShake))
        FileTransManager.onSendFinished(client)
    }
}
