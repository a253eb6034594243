package app.filetransfer

import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.service.FileReceiveService
import filesend.FileChunk
import java.net.Socket
import java.util.Arrays
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reader side of a receive (the app case of the merged ReceiveTask): reads each file's packets
 * from the socket and queues them for FileTransferTask, until each file's end packet or a stop.
 */
class ReceiveReadTask(
    private val target: Socket,
    private val items: List<FileChunk>,
    private val service: FileReceiveService,
    private val queue: ArrayBlockingQueue<ByteArray>,
    private val stopFlag: AtomicBoolean,
    private val doneFlag: AtomicBoolean
) : Runnable {

    override fun run() {
        val receiveService = service
        val isReceiving = doneFlag
        FileReceiveService.isRunning

        val socket = target
        // 120000 ms is a 2-minute read timeout. A stalled sender surfaces as an exception
        // in the catch below.
        socket.soTimeout = 120000

        val files = items as ArrayList<FileChunk>
        val total = files.size

        val TAG = FileReceiveService.TAG
        val bufferQueue = queue
        val stop = stopFlag

        for (i in 0 until total) {
            val start = System.currentTimeMillis()
            val fileName = files[i].name.orEmpty()

            LogUtil.d(TAG, "readRemoteTask start receive $fileName")
            try {
                // The packet counter restarts at 0 for every file.
                receiveService.packetIndex = 0
                while (true) {

                    val buf = receiveService.readFileContent(socket, fileName)
                    receiveService.packetIndex++

                    // 拷贝一份放入线程安全的队列
                    bufferQueue.put(Arrays.copyOf(buf.array(), buf.capacity()))

                    // The header is three ints read in this order, and each relative read
                    // advances the position by 4 bytes (12 in total).
                    val state = buf.int
                    val index = buf.int
                    val length = buf.int

                    // Only every 50th packet index is logged, e.g. 0, 50 and 100.
                    if (index % 50 == 0) {
                        LogUtil.d(
                            TAG,
                            "readRemoteTask task state = $state,index = $index,length = $length"
                        )
                    }
                    // State 2 ends the whole task. Any remaining files are not read, and
                    // the final log at the end is skipped.
                    if (state == 2) {
                        // 状态 2：结束接收
                        stop.set(false)
                        isReceiving.set(false)
                        return
                    }

                    // State 1 ends only the current file; any other state keeps reading
                    // packets for the same file.
                    if (state == 1) {
                        LogUtil.d(
                            TAG,
                            "完成接收第" + i + "个文件(" + fileName + ")，总耗时:" + (System.currentTimeMillis() - start) + " ms"
                        )
                        LogUtil.d(
                            TAG,
                            "完成接收第" + i + "个文件(" + fileName + ")，从接收到第一个包开始计算:" + (System.currentTimeMillis() - receiveService.lastReadTime) + " ms"
                        )
                        break
                    }
                }
            } catch (e: Exception) {
                // After a failure the flags are cleared, the queue emptied, and the task
                // ends without reading the remaining files.
                e.printStackTrace()
                bufferQueue.clear()
                FileReceiveService.isReceiving.set(false)
                stop.set(false)
                isReceiving.set(false)
                return
            }
            LogUtil.d(
                TAG,
                "readRemoteTask current file receive success!,continue to read next"
            )
        }
        // Reached only after every file ended with state 1.
        stop.set(false)
        LogUtil.d(TAG, "readRemoteTask finish bufferQueue = " + bufferQueue.size)
    }
}
