/*
 * Sends file metadata over a socket and holds the state shared by one multi-file send. A handshake
 * goes first, announcing the file count, device model, total size and a confirm flag. Then each
 * file gets a fixed-size header with its length, an MD5 of its tail and its name. Content travels
 * as 65548-byte packets through packetQueue, and putEndPacket closes each file's run of packets.
 * The FileSendClient instance links the tasks: the sender updates currentIndex and transferBeans
 * and waits on ackReceived, and closeConnection tears down the socket and the pool.
 */
package filesend

import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.bean.FileHandShakeBean
import com.ellerix.mirrorto.bean.FileTranBean
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The last [count] bytes of a stream [length] bytes long, which the sender and the receiver both
 * hash: skip and read may each take fewer bytes than asked, so both loop (a byte is read where skip
 * makes no progress). At an early end of the stream the rest of the array stays zero.
 */
fun InputStream.readTail(length: Long, count: Int): ByteArray {
    // Bytes to pass over before the tail, e.g. length 3,000,000 with count 1,048,576 skips
    // 1,951,424; when count is at least length this is zero or negative and nothing is skipped.
    var toSkip = length - count
    while (toSkip > 0) {
        val skipped = skip(toSkip)
        // A skip returning 0 does not mean end of stream, so one read() decides: a byte counts as
        // skipped, and -1 stops the loop.
        if (skipped > 0) toSkip -= skipped else if (read() >= 0) toSkip-- else break
    }
    val bytes = ByteArray(count)
    var filled = 0
    while (filled < count) {
        val n = read(bytes, filled, count - filled)
        if (n < 0) break
        filled += n
    }
    return bytes
}

/**
 * Per-session state shared by the sending tasks; executor is shut down by SendFilesCoroutine.send
 * and by closeConnection, so it takes no tasks after one session.
 */
class FileSendClient {
    val connected: AtomicBoolean = AtomicBoolean(true)
    val fileList: ArrayList<Uri> = ArrayList()
    val fileInfos: ArrayList<FileChunk> = ArrayList()
    /**
     * Per-file progress entries indexed like the URI list; FileSendTask sets their size and state,
     * and markCurrentFailed marks them failed.
     */
    val transferBeans: CopyOnWriteArrayList<FileTranBean> = CopyOnWriteArrayList()
    /**
     * Index of the file now being sent, set by FileSendTask before its packets are queued;
     * markCurrentFailed reads it.
     */
    val currentIndex: AtomicInteger = AtomicInteger(0)
    /**
     * FileSendTask sets this true after a file's end packet and spins until another thread clears
     * it or 60 s pass.
     */
    val ackReceived: AtomicBoolean = AtomicBoolean(true)
    /**
     * Three threads, one for each task that SendFilesCoroutine submits.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(3)
    /**
     * Holds at most 50 packets (about 3.2 MB of 65548-byte arrays); put blocks the reader when
     * full, so file reading can't run far ahead.
     */
    val packetQueue: ArrayBlockingQueue<ByteArray> = ArrayBlockingQueue(50)

    companion object {
        const val TAG = "FileSendClient"
        // Each close sits in its own try so one failure doesn't stop the rest; shutdownNow
        // interrupts tasks blocked in sleep or put.
        fun closeConnection(client: FileSendClient, socket: Socket, executor: ExecutorService?) {
            try {
                socket.getInputStream().close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                socket.getOutputStream().close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                socket.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                executor?.shutdownNow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun putEndPacket(client: FileSendClient, bufferQueue: ArrayBlockingQueue<ByteArray>) {
            // 65548 = a 12-byte header (type, index, size) plus a 65536-byte payload, the same
            // size as each content packet FileSendTask builds.
            val endBuffer = ByteBuffer.allocate(65548)
            endBuffer.order(ByteOrder.LITTLE_ENDIAN)
            endBuffer.clear()
            endBuffer.putInt(1) //最后的包传入一个类型1
            // Type 1 with index -1 and size 0 marks the end of a file's packets; the payload stays
            // zero.
            endBuffer.putInt(-1)
            endBuffer.putInt(0)
            endBuffer.put(ByteArray(65536))
            // The copy gives each queued packet its own array; put blocks while the queue already
            // holds 50.
            bufferQueue.put(endBuffer.array().copyOf(endBuffer.capacity()))
        }

        // Marks the file at currentIndex and every later one failed, e.g. with five files and
        // index 2, entries 2 to 4 fail while 0 and 1 keep their state.
        fun markCurrentFailed(client: FileSendClient) {
            val transferBeanBeans = client.transferBeans
            val index = client.currentIndex.get()
            val bean = transferBeanBeans[index]
            val start = transferBeanBeans.indexOf(bean)
            for (i in start..transferBeanBeans.lastIndex) {
                transferBeanBeans[i].state = FileTranBean.failed
            }
        }


        @Throws(IOException::class)
        fun readInt(inputStream: InputStream): Int {
            val headerBuffer = ByteBuffer.allocate(4)
            headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
            headerBuffer.clear()
            val buffer = ByteArray(4)
            var needRead: Int
            try {
                needRead = inputStream.read(buffer, 0, 4)
                LogUtil.d(
                    TAG,
                    "readPacket: start read = $needRead"
                )
                var headerRemaining: Int
                while (headerBuffer.hasRemaining()) {
                    LogUtil.d(
                        TAG,
                        "readPacket: read = $needRead"
                    )
                    headerRemaining = headerBuffer.remaining()
                    LogUtil.d(
                        TAG,
                        "readPacket remaining = $headerRemaining"
                    )
                    // Never copy more than the header still lacks.
                    needRead = if (headerRemaining >= needRead) needRead else headerRemaining
                    headerBuffer.put(buffer, 0, needRead)
                    headerRemaining = headerBuffer.remaining()
                    LogUtil.d(
                        TAG,
                        "readPacket needRead = $headerRemaining"
                    )
                    if (headerRemaining > 0) {
                        // Ask only for the missing bytes, so nothing past this int is taken from
                        // the stream.
                        needRead = inputStream.read(buffer, 0, headerRemaining)
                    } else {
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
            headerBuffer.flip()
            val index = headerBuffer.int
            return index
        }

        // Writes one file's header and returns its name, hex digest and length. Only the last
        // min(1 MiB, length) bytes are hashed: a 300 KB file is hashed whole, and a 5 MB file only
        // over its final 1,048,576 bytes. If the stream can't be opened, a zero-filled 16-byte
        // array takes the digest's place.
        @OptIn(ExperimentalStdlibApi::class)
        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun sendFileHeader(socket: Socket, uri: Uri): FileChunk {

            //根据uri获取文件信息
            val documentFile =
                DocumentFile.fromSingleUri(MyApplication.instance, uri)!!
            LogUtil.d(
                TAG,
                "file.exists() = " + documentFile.exists()
            )
            val size = documentFile.length()
            val messageDigest: MessageDigest
            messageDigest = MessageDigest.getInstance("MD5")
            //只计算文件最后1M的MD5
            var result: ByteArray? = null
            val inputStream =
                MyApplication.instance.getContentResolver().openInputStream(documentFile.uri)
            if (inputStream != null) {
                var needRead = 1024 * 1024
                // A file shorter than 1 MiB hashes all its bytes, and its length then fits toInt.
                if (needRead > documentFile.length()) {
                    needRead = documentFile.length().toInt()
                }
                Log.d(
                    "FileMD5",
                    "getFileMD5ByDocumentFile2: byteToRead = $needRead"
                )
                val abyte = inputStream.readTail(documentFile.length(), needRead)
                messageDigest.update(abyte, 0, needRead)
                inputStream.close()
                result = messageDigest.digest()
            } else result = ByteArray(16)
            if (result == null) return FileChunk()
            LogUtil.d(
                TAG,
                "send hash = " + result.toHexString()
            )

            // 发送name 和 size
            val name = documentFile.name
            var bytes: ByteArray
            if (name != null) {
                bytes = name.toByteArray(Charsets.UTF_8)
            } else {
                // A name DocumentFile can't give is replaced by this one on the wire, while the
                // returned FileChunk still carries the null name.
                bytes = "unknown.pdf".toByteArray(Charsets.UTF_8)
            }
            val nameSize = bytes.size
            // 8-byte length + 16-byte MD5 + 4-byte name length + 256 bytes for the name and zero
            // padding = 284 bytes.
            val buffer = ByteBuffer.allocate(result.size + 8 + 4 + 256) //最后一个是一个pad共同256byte
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            val output: OutputStream = socket.getOutputStream()
            buffer.clear()
            buffer.putLong(size)
            buffer.put(result)
            buffer.putInt(nameSize)
            buffer.put(bytes)
            buffer.flip()
            // array() writes the whole 284-byte backing array whatever flip set, so the header is
            // always fixed-size, zero-padded after the name.
            output.write(buffer.array())
            output.flush()
            LogUtil.d(
                TAG,
                "send header success!"
            )
            return FileChunk(documentFile.name, result.toHexString(), size)
        }

        // Writes count, model length, total size, confirm flag and model bytes, in that order and
        // little-endian, and returns the same values as a bean.
        @Throws(IOException::class)
        fun sendHandShake(socket: Socket, uris: ArrayList<Uri>): FileHandShakeBean {
            val fileCount = uris.size
            val model = Build.MODEL
            val modelBuffer = model.toByteArray(Charsets.UTF_8)
            val preUUID =
                FileTransManager.preUUID.get()
            val scrPreUUID = FileTransManager.scrPreUUID.get()
            // The receiver is asked to confirm only when the two stored UUIDs differ.
            val requireConfirm = if (preUUID != scrPreUUID) 1 else 0
            Log.d(
                TAG,
                "sendHandShark: requireConfirm =$requireConfirm"
            )
            var totalSize: Long = 0
            for (uri in uris) {
                // Total size sums every DocumentFile length, e.g. files of 2,000 and 3,000 bytes
                // give 5,000.
                totalSize += DocumentFile.fromSingleUri(MyApplication.instance, uri)!!.length()
            }
            val modelSize = modelBuffer.size
            // 4+4+8+4 bytes of fields plus 256 for the model name; the whole 276-byte array is
            // written, zero-padded after the model.
            val entityPrivmsg = ByteBuffer.allocate(4 + 4 + 8 + 4 + 256)
            entityPrivmsg.order(ByteOrder.LITTLE_ENDIAN)
            entityPrivmsg.putInt(fileCount)
            entityPrivmsg.putInt(modelSize)
            entityPrivmsg.putLong(totalSize)
            entityPrivmsg.putInt(requireConfirm)
            entityPrivmsg.put(modelBuffer)
            val outputStream = socket.getOutputStream()
            outputStream.write(entityPrivmsg.array())
            outputStream.flush()
            LogUtil.d(
                TAG,
                "sendHandShark success!"
            )
            return FileHandShakeBean(
                fileCount,
                model,
                modelSize,
                totalSize,
                requireConfirm
            )
        }

        fun PostProgress(event: FileTransState) {
            FileTransManager.postProgress(event)
        }
    }
}
