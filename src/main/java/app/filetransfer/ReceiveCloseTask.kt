package app.filetransfer

import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.service.FileReceiveService
import java.net.Socket
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Closer of a receive (the app case of the merged BackgroundTask): once receiving has stopped
 * and the packet queue is empty, it closes the socket and stops the receive pool.
 */
class ReceiveCloseTask(
    private val first: AtomicBoolean,
    private val second: ArrayBlockingQueue<ByteArray>,
    private val third: FileReceiveService,
    private val fourth: ExecutorService,
    private val fifth: Socket
) : Runnable {

    override fun run() {
        val socket = fifth
        FileReceiveService.isRunning

        // 等到标志清除且缓冲队列为空后再释放资源
        while (true) {
            val stopFlag = first

            if (!stopFlag.get()) {
                val buffers = second
                if (buffers.isEmpty()) {
                    // Each close has its own try so that one failing close does not stop
                    // the later ones.
                    try {
                        FileReceiveService.isRunning
                        val inputStream = socket.getInputStream()
                        inputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        FileReceiveService.isRunning
                        val outputStream = socket.getOutputStream()
                        outputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        FileReceiveService.isRunning
                        socket.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    buffers.clear()
                    // The receiving flag is cleared only after the socket is closed and
                    // the queue emptied.
                    FileReceiveService.isReceiving.set(false)

                    val executor = fourth
                    // shutdownNow interrupts running tasks and drops queued ones.
                    executor.shutdownNow()

                    LogUtil.d(FileReceiveService.TAG, "释放资源成功 buffers size = " + buffers.size)
                    return
                }
            }

            Thread.sleep(0)
        }
    }
}
