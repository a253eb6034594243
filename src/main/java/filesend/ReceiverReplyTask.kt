package filesend

import com.ellerix.mirrorto.bean.FileHandShakeBean
import com.ellerix.mirrorto.bean.FileTranBean
import com.ixdelin.scrcpy.util.LogUtil
import java.net.Socket

/**
 * Reads the receiver's answers during a send (the file-send case of the merged
 * app.camera2.ActionRunnable): 0 stops the send, 1 and a status confirms the current file
 * (5 completed, 6 failed).
 */
class ReceiverReplyTask(
    private val socket: Socket,
    private val client: FileSendClient,
    private val handshake: FileHandShakeBean?
) : Runnable {
    override fun run() {
        val executor = client.executor
        try {
            // The running thread is always alive, so this loop ends only when a read or
            // call throws.
            while (Thread.currentThread().isAlive) {
                // Each message starts with an int task type: 0 means stop, 1 means finish
                // confirm, and any other value is ignored.
                val input = socket.getInputStream()
                val remoteTask = FileSendClient.readInt(input)
                LogUtil.d("FileSendClient", "readRemoteTask type = $remoteTask")
                val beans = client.transferBeans
                if (remoteTask == 0) {
                    LogUtil.d(
                        "FileSendClient",
                        "FileSendClient received stop flag"
                    )
                    // On stop, the client is unregistered and an event of type 3 with the
                    // file list is posted before closing.
                    FileTransManager.removeSendClient(client)
                    val stopState = FileTransState(
                        3, 0, beans, handshake
                    )
                    FileSendClient.PostProgress(stopState)
                    FileSendClient.closeConnection(client, socket, executor)
                } else if (remoteTask == 1) {
                    LogUtil.d("FileSendClient", "receive finish confirm")
                    // A finish confirm carries a status int: 5 marks the current file
                    // completed and 6 marks it failed.
                    val status = FileSendClient.readInt(input)
                    val index = client.currentIndex.get()
                    // getOrNull gives null for an out-of-range index, and then no state is
                    // changed.
                    val fileBean = beans.getOrNull(index)
                    if (status == 5) {
                        LogUtil.d(
                            "FileSendClient",
                            "${fileBean?.fileHeaderBean?.name} receive success!"
                        )
                        fileBean?.state = FileTranBean.completed
                    } else if (status == 6 && fileBean != null) {
                        fileBean.state = FileTranBean.failed
                    }
                    // Cleared whatever the status was, including unknown ones.
                    client.ackReceived.set(false)
                    val totalToRequest = beans.lastIndex
                    // lastIndex is size minus 1, so with 3 files this closes once
                    // currentIndex is 2; with an empty list it is -1.
                    if (client.currentIndex.get() == totalToRequest) {
                        LogUtil.d(
                            "FileSendClient",
                            "all file receive success!"
                        )
                        FileSendClient.closeConnection(client, socket, executor)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception closes the client with the same socket and executor.
            FileSendClient.closeConnection(client, socket, executor)
        }
    }
}
