/*
 * Starts a send session by passing shared counters and flags to three tasks and submitting them to
 * the client's pool. FileSendTask produces the packets, while FileTransferTask and
 * ReceiverReplyTask share the socket with it. The running flag, sentMillis and the client link the
 * three tasks. shutdown() right after submitting refuses new tasks without stopping these three.
 */
package filesend

import android.net.Uri
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.bean.FileHandShakeBean
import kotlin.jvm.internal.Ref
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class SendFilesCoroutine(
    val socket: Socket,
    val client: FileSendClient,
    val fileInfos: ArrayList<Uri>,
    val beans: ArrayList<FileChunk>,
    val handShake: FileHandShakeBean,
) {
    fun send() {
        val outputStream = socket.getOutputStream()
        val startTime = System.currentTimeMillis()
        val running = AtomicBoolean(true)
        // This local list shadows the beans property, which goes to FileSendTask as fileInfos;
        // this one gathers the chunks FileSendTask adds.
        val beans = CopyOnWriteArrayList<Any>()
        val sentBytes = Ref.LongRef()
        val sentMillis = Ref.LongRef()
        //发送数据包任务
        val task = FileSendTask(
            fileInfos, sentBytes, this.beans, client, sentMillis, handShake, socket, beans, running
        )
        val transferTask = FileTransferTask(
            running, client, sentMillis, handShake, socket, startTime, outputStream
        )
        val heartbeat = ReceiverReplyTask(socket, client, handShake)
        val executor = client.executor
        executor.submit(task)
        executor.submit(transferTask)
        executor.submit(heartbeat)
        executor.shutdown()
        LogUtil.d(
            FileSendClient.Companion.TAG,
            "file sender pool start"
        )
    }
}
