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
    private val inputStream: Socket,
    private val e: FileSendClient,
    private val clientName: FileHandShakeBean?
) : Runnable {
    override fun run() {
        val path = e.executor
        try {
            // The running thread is always alive, so this loop ends only when a read or
            // call throws.
            while (Thread.currentThread().isAlive) {
                // Each message starts with an int task type: 0 means stop, 1 means finish
                // confirm, and any other value is ignored.
                val realInputStream = inputStream.getInputStream()
                val remoteTask = FileSendClient.readInt(realInputStream)
                LogUtil.d("FileSendClient", "readRemoteTask type = $remoteTask")
                val bean = e.transferBeans
                if (remoteTask == 0) {
                    LogUtil.d(
                        "FileSendClient",
                        "FileSendClient received stop flag"
                    )
                    // On stop, the client is unregistered and an event of type 3 with the
                    // file list is posted before closing.
                    FileTransManager.removeSendClient(e)
                    val bean1 = FileTransState(
                        3, 0, bean, clientName
                    )
                    FileSendClient.PostProgress(bean1)
                    FileSendClient.closeConnection(e, inputStream, path)
                } else if (remoteTask == 1) {
                    LogUtil.d("FileSendClient", "receive finish confirm")
                    // A finish confirm carries a status int: 5 marks the current file
                    // completed and 6 marks it failed.
                    val columnIndex = FileSendClient.readInt(realInputStream)
                    val index = e.currentIndex.get()
                    val fileList = bean
                    // getOrNull gives null for an out-of-range index, and then no state is
                    // changed.
                    val fileBean = fileList.getOrNull(index)
                    if (columnIndex == 5) {
                        LogUtil.d(
                            "FileSendClient",
                            "${fileBean?.fileHeaderBean?.name} receive success!"
                        )
                        fileBean?.state = FileTranBean.completed
                    } else if (columnIndex == 6 && fileBean != null) {
                        fileBean.state = FileTranBean.failed
                    }
                    // Cleared whatever the status was, including unknown ones.
                    e.ackReceived.set(false)
                    val totalToRequest = bean.lastIndex
                    // lastIndex is size minus 1, so with 3 files this closes once
                    // currentIndex is 2; with an empty list it is -1.
                    if (e.currentIndex.get() == totalToRequest) {
                        LogUtil.d(
                            "FileSendClient",
                            "all file receive success!"
                        )
                        FileSendClient.closeConnection(e, inputStream, path)
                    }
                }
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
            // Any exception closes the client with the same socket and executor.
            FileSendClient.closeConnection(e, inputStream, path)
        }
    }
}
