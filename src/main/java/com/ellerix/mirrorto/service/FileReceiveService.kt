/*
 * Runs a foreground service that hosts a file-receiving server loop and exposes companion helpers
 * that parse a little-endian binary protocol from a socket. onStartCommand posts the notification
 * and, only on the first start, launches FileServerLoop on the IO dispatcher with this instance. A
 * session reads a fixed 276-byte handshake, then in receiveFiles one 284-byte header per announced
 * file. The rest of the stream goes to three tasks on a thread pool that share a 50-slot
 * byte-array queue and the canContinue flag. isRunning, isReceiving and transferCount live in the
 * companion, so every caller in the process sees the same values.
 */
package com.ellerix.mirrorto.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.bean.FileHandShakeBean
import androidx.documentfile.provider.DocumentFile
import filesend.FileChunk
import filesend.readTail
import app.filetransfer.ReceiveCloseTask
import app.filetransfer.FileServerLoop
import app.filetransfer.FileTransferTask
import app.filetransfer.ReceiveReadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.EOFException
import java.io.InputStream
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class FileReceiveService : Service() {
    /**
     * readFileContent compares this with 0 and logs the timing of the first read only when it is
     * 0.
     */
    var packetIndex = 0

    /**
     * Set in readFileContent right after the first read of each packet returns.
     */
    var lastReadTime = 0L

    /**
     * Lazy so no scope is created until the first start; the launch inside switches to the IO
     * dispatcher for the blocking socket loop.
     */
    private val scope = lazy { CoroutineScope(Dispatchers.Default) }
    /**
     * getAndSet makes only the first onStartCommand of this instance launch the server loop,
     * however often the service is started again.
     */
    private val firstRun = AtomicBoolean(true)

    /**
     * Handshake layout: file count (4), device-name length (4), time (8), version (4), then a
     * fixed 256-byte name field, 276 bytes in total.
     */
    private val handShakeLength = 4 + 4 + 8 + 4 + 256
    /**
     * Header layout per file: content length (8), 16-byte hash, name length (4), then a fixed
     * 256-byte name field, 284 bytes in total.
     */
    private val headerLength = 8 + 16 + 4 + 256
    private val chunkSize = 64 * 1024
    /**
     * Room for one 64 KiB chunk plus 12 more bytes, 65548 in total; readFileContent always fills
     * exactly this many bytes.
     */
    private val bufferSize = chunkSize + 8 + 4

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(TAG, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning.set(false)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationBuilder = Notification.Builder(applicationContext).apply {
            setContentIntent(
                PendingIntent.getActivity(this@FileReceiveService,
                    0,
                    Intent(this@FileReceiveService, ConnectStatusActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE)
            )
            setSmallIcon(R.mipmap.icon_logo)
            setContentText("file receive running......")
            setWhen(System.currentTimeMillis())
            // The channel id is set only where channels exist; the matching channel is created
            // just below before build.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setChannelId("file_receive_channel_id")
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                "file_receive_channel_id",
                "file receive",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val notification = notificationBuilder.build()
        notification.defaults = Notification.DEFAULT_SOUND
        // From Android Q the foreground service type must be given, here data sync; older versions
        // use the untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(110, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(110, notification)
        }
        if (firstRun.getAndSet(false)) {
            scope.value.launch(Dispatchers.IO) {
                FileServerLoop(this@FileReceiveService).run()
            }
        }
        isRunning.set(true)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?) = null
    /**
     * Blocks until exactly bufferSize bytes have arrived. Each later read asks for at most the
     * bytes still missing, so it never pulls part of the next packet. Example: the first read
     * returns 40000 of 65548, so the next read asks for up to 25548. Any read exception is printed
     * and rethrown to the caller.
     */
    fun readFileContent(socket: Socket, consoleTag: String): ByteBuffer {
        val inputStream = socket.getInputStream()
        // 符合小尾序
        val buffer = ByteBuffer.allocate(bufferSize).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            clear()
        }

        val b = ByteArray(bufferSize)
        try {
            val tmpT1 = System.currentTimeMillis()
            var len = inputStream.read(b, 0, b.size)
            val tmpT2 = System.currentTimeMillis()

            if (packetIndex == 0) {
                LogUtil.d(
                    TAG,
                    "$consoleTag receiveFileContent: read first packet time =" + (tmpT2 - tmpT1)
                )
            }
            LogUtil.d(TAG, "")
            lastReadTime = System.currentTimeMillis()
            LogUtil.d(TAG, "receiveFileContent: start read = $len")
            while (buffer.hasRemaining()) {
                LogUtil.d(TAG, "receiveFileContent: read = $len")
                var remaining = buffer.remaining()
                remaining = if (remaining < len) remaining else len
                buffer.put(b, 0, remaining)
                remaining = buffer.remaining()
                LogUtil.d(TAG, "receiveFileContent = $remaining")
                if (remaining > 0) {
                    len = inputStream.read(b, 0, remaining)
                } else {
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        // Flip sets the limit to the bytes written and the position to 0, so the caller reads from
        // the start.
        buffer.flip()
        return buffer
    }

    companion object {
        const val TAG = "FileReceiveService"
        val isRunning = AtomicBoolean(false)
        val isReceiving = AtomicBoolean(false)
        val transferCount = AtomicInteger(0)

        /**
         * Reads exactly handShakeLength bytes with the same fill loop and decodes the fields in
         * handshake order. deviceNameLength bounds the name taken from the 256-byte field. A
         * length above 256 or below 0 makes the String constructor throw, which is logged and
         * rethrown. The bytes are decoded with the platform default charset.
         */
        fun readHandShake(service: FileReceiveService, socket: Socket): FileHandShakeBean {
            val inputStream = socket.getInputStream()
            // 符合小尾序
            val buffer = ByteBuffer.allocate(service.handShakeLength).apply {
                order(ByteOrder.LITTLE_ENDIAN)
                clear()
            }
            val b = ByteArray(service.handShakeLength)
            LogUtil.d(TAG, "receiveFileHandShake: start read")
            var len = inputStream.read(b, 0, b.size)
            while (buffer.hasRemaining()) {
                LogUtil.d(TAG, "receiveFileHandShake: read = $len")
                // A negative count means the peer closed the stream before the handshake was
                // complete.
                if (len < 0) throw EOFException("end of stream")
                var remaining = buffer.remaining()
                remaining = if (remaining < len) remaining else len
                buffer.put(b, 0, remaining)
                remaining = buffer.remaining()
                LogUtil.d(TAG, "needRead = $remaining")
                if (remaining > 0) {
                    len = inputStream.read(b, 0, remaining)
                } else {
                    break
                }
            }
            buffer.flip()
            val fileCount = buffer.int
            LogUtil.d(TAG, "readHandShakeBuffer: fileCount = $fileCount")
            val deviceNameLength = buffer.int
            val fileTime = buffer.long
            val version = buffer.int
            val deviceNameBuffer = ByteArray(256)
            buffer.get(deviceNameBuffer, 0, deviceNameBuffer.size)
            LogUtil.d(TAG, "readHandShakeBuffer: deviceNameLength = $deviceNameLength")
            try {
                val deviceName = String(deviceNameBuffer, 0, deviceNameLength)
                LogUtil.d(TAG, "readHeaderBuffer: deviceName = $deviceName")
                return FileHandShakeBean(fileCount, deviceName, deviceNameLength, fileTime, version)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.d(TAG, "获取文件名称出错")
                throw e
            }
        }


        /**
         * Reads exactly four bytes and decodes them as a little-endian Int. Example: bytes 01 00
         * 00 00 give 1. End of stream raises EOFException, and every exception is printed and
         * rethrown.
         */
        fun readInt(service: FileReceiveService, inputStream: InputStream): Int {
            // 符合小尾序
            val buffer = ByteBuffer.allocate(4).apply {
                order(ByteOrder.LITTLE_ENDIAN)
                clear()
            }
            val b = ByteArray(4)
            try {
                var len = inputStream.read(b, 0, b.size)
                LogUtil.d(TAG, "readPacket: start read = $len")
                while (buffer.hasRemaining()) {
                    LogUtil.d(TAG, "readPacket: read = $len")
                    if (len < 0) throw EOFException("end of stream")
                    var remaining = buffer.remaining()
                    LogUtil.d(TAG, "readPacket remaining = $remaining")
                    remaining = if (remaining < len) remaining else len
                    buffer.put(b, 0, remaining)
                    remaining = buffer.remaining()
                    LogUtil.d(TAG, "readPacket needRead = $remaining")
                    if (remaining > 0) {
                        len = inputStream.read(b, 0, remaining)
                    } else {
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
            buffer.flip()
            return buffer.int
        }

        @OptIn(ExperimentalStdlibApi::class)
        fun receiveFiles(
            service: FileReceiveService,
            socket: Socket,
            handBean: FileHandShakeBean
        ) {
            // 读取文件名
            val headers = mutableListOf<FileChunk>()
            val count = handBean.fileCount
            for (i in 0 until count) {
                val inputStream = socket.getInputStream()
                // 符合小尾序
                val buffer = ByteBuffer.allocate(service.headerLength).apply {
                    order(ByteOrder.LITTLE_ENDIAN)
                    clear()
                }
                val b = ByteArray(service.headerLength)
                Log.d(TAG, "receiveFileHeader: start read")
                var len = inputStream.read(b, 0, b.size)
                while (buffer.hasRemaining()) {
                    Log.d(TAG, "receiveFileHeader: read = $len")
                    if (len < 0) throw EOFException("end of stream")
                    var remaining = buffer.remaining()
                    remaining = if (remaining < len) remaining else len
                    buffer.put(b, 0, remaining)
                    remaining = buffer.remaining()
                    LogUtil.d(TAG, "needRead = $remaining")
                    if (remaining > 0) {
                        len = inputStream.read(b, 0, remaining)
                    } else {
                        break
                    }
                }


                buffer.flip()
                val fileContentLength = buffer.long
                LogUtil.d(TAG, "readHeaderBuffer: fileLength = $fileContentLength")
                val hashBytes = ByteArray(16)
                buffer.get(hashBytes, 0, hashBytes.size)
                LogUtil.d(TAG, "readHeaderBuffer: hashBytes = ${hashBytes.toHexString()}")
                val fileNameLength = buffer.int
                LogUtil.d(TAG, "readHeaderBuffer: fileNameLength = $fileNameLength")

                val fileNameBuffer = ByteArray(256)
                // Copies only fileNameLength bytes; the rest of the 256-byte field stays zero and
                // is not used.
                buffer.get(fileNameBuffer, 0, fileNameLength)

                try {
                    val fileName = String(fileNameBuffer, 0, fileNameLength)
                    LogUtil.d(TAG, "readHeaderBuffer: fileName = $fileName")
                    val hash = hashBytes.toHexString()
                    LogUtil.d(
                        TAG,
                        "fileLength = $fileContentLength,hash = ${hash},fileNameLength = ${fileNameLength},name = $fileName"
                    )
                    val fileChunk = FileChunk(
                        name = fileName,
                        hash = hash,
                        size = fileContentLength
                    )
                    headers.add(fileChunk)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.d(TAG, "获取文件名称出错")
                    throw e
                }
            }
            LogUtil.d(TAG, "headers = $headers")

            socket.getInputStream()
            // Three threads so all three tasks run at the same time. shutdown lets the submitted
            // tasks finish but accepts no new ones.
            val executorService = Executors.newFixedThreadPool(3)
            // Bounded to 50 byte arrays and shared by all three tasks.
            val bridgeQueue = ArrayBlockingQueue<ByteArray>(50)
            val timestamp = System.currentTimeMillis()
            // canTask goes only to ReceiveReadTask, while canContinue is shared by all three
            // tasks.
            val canTask = AtomicBoolean(true)
            val canContinue = AtomicBoolean(true)
            val receiveTask =
                ReceiveReadTask(
                    socket,
                    headers,
                    service,
                    bridgeQueue,
                    canTask,
                    canContinue
                )
            val backGroundTask = ReceiveCloseTask(
                canContinue,
                bridgeQueue,
                service,
                executorService,
                socket
            )
            val fileTransferTask =
                FileTransferTask(
                    headers,
                    service,
                    bridgeQueue,
                    socket,
                    handBean,
                    timestamp,
                    canContinue
                )
            executorService.submit(receiveTask)
            executorService.submit(fileTransferTask)
            executorService.submit(backGroundTask)
            executorService.shutdown()
        }

        // 只校验文件末尾最多1MB数据的MD5
        fun verifyFileMd5(headerBean: FileChunk, localDocument: DocumentFile): Boolean {
            val md = MessageDigest.getInstance("MD5")
            val ins = MyApplication.instance.contentResolver.openInputStream(localDocument.uri)
            val md5 = ins?.let {
                val skipSize = 1024 * 1024
                val byteToRead = if (skipSize <= localDocument.length()) {
                    skipSize
                } else {
                    localDocument.length().toInt()
                }
                Log.d("FileMD5", "getFileMD5ByDocumentFile2: byteToRead = $byteToRead")
                val buf = it.readTail(localDocument.length(), byteToRead)
                md.update(buf, 0, byteToRead)
                it.close()
                val digest = md.digest()
                val result = StringBuilder()
                for (i in digest.indices) {
                    result.append(String.format("%02x", digest[i]))
                }
                result.toString()
            } ?: ""
            LogUtil.d(TAG, "headerBean.hash == md5 = ${headerBean.hash == md5}")
            return headerBean.hash == md5
        }

        /**
         * The byte order is set before putInt, so the value is written little-endian. Example: 1
         * is sent as 01 00 00 00. flush pushes it out at once.
         */
        fun writeInt(socket: Socket, value: Int) {
            // 符合小尾序
            val response = ByteBuffer.allocate(4).apply {
                clear()
                order(ByteOrder.LITTLE_ENDIAN)
                putInt(value)
                flip()
            }
            socket.getOutputStream().write(response.array())
            socket.getOutputStream().flush()
        }
    }
}
