/*
 * Takes packets from the blocking queue that the socket reader fills and handles one run of
 * packets per header, in header order. Each run goes into a new document, and the stream is closed
 * before the MD5 check. Only files that pass the check get a database row and a bus event.
 * canContinue is cleared however this task ends.
 */
package app.filetransfer

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import app.session.AppStorage
import com.ellerix.mirrorto.bean.FileHandShakeBean
import com.ellerix.mirrorto.bean.FileTranSuccessBean
import com.ellerix.mirrorto.service.FileReceiveService
import com.ixdelin.scrcpy.bean.AppMessage
import com.ixdelin.scrcpy.util.LogUtil
import filesend.FileChunk
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.net.Socket
import java.net.URLConnection
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Writer side of a receive: writes each file's queued packets into the download folder (the
 * folder picked on the receive page, else the app's Download folder), checks its MD5, answers the
 * sender (1, then 5 completed or 6 failed) and records the file in receive_file.
 */
class FileTransferTask(
    private val headers: List<FileChunk>,
    private val service: FileReceiveService,
    private val queue: ArrayBlockingQueue<ByteArray>,
    private val socket: Socket,
    private val handBean: FileHandShakeBean,
    private val timestamp: Long,
    private val canContinue: AtomicBoolean
) : Runnable {
    override fun run() {
        try {
            EventBus.getDefault().post(AppMessage(AppMessage.receivedFileType))
            for (header in headers) {
                val name = header.name ?: "unknown"
                val document = createDocument(name)
                val output = service.contentResolver.openOutputStream(document.uri)!!
                output.use {
                    while (true) {
                        // Blocks until the reader queues a packet. Each packet starts with a
                        // 12-byte little-endian header of three ints: type, index and payload
                        // length. The index is read only to move past it.
                        val packet = ByteBuffer.wrap(queue.take()).order(ByteOrder.LITTLE_ENDIAN)
                        val type = packet.int
                        packet.int
                        val length = packet.int
                        // Type 2 ends the whole receive. use closes the stream, and this file gets
                        // no MD5 check and no reply. Later headers are skipped, but finally still
                        // runs.
                        if (type == 2) return
                        // Type 1 ends this file, and its payload is not written.
                        if (type == 1) break
                        // Writes the payload that follows the header; for example, length 4096
                        // copies packet bytes 12 to 4107.
                        it.write(packet.array(), 12, length)
                    }
                }
                // Checked after use has closed the stream, so every written byte is already in the
                // document.
                val success = FileReceiveService.verifyFileMd5(header, document)
                FileReceiveService.writeInt(socket, 1)
                FileReceiveService.writeInt(socket, if (success) 5 else 6)
                if (success) {
                    // A name with no known type gives null, which is read as empty, so isMedia is
                    // false. "a.jpg" maps to image/jpeg and counts as media.
                    val mime = URLConnection.guessContentTypeFromName(name).orEmpty()
                    val values = ContentValues().apply {
                        put("file_name", name)
                        put("path", document.uri.toString())
                        put("isMedia", mime.startsWith("image/") || mime.startsWith("video/"))
                        put("size", header.size)
                        put("fromDevice", handBean.sendDeviceName)
                        put("finishTime", System.currentTimeMillis())
                    }
                    AppStorage.database.openHelper.writableDatabase
                        .insert("receive_file", SQLiteDatabase.CONFLICT_NONE, values)
                    EventBus.getDefault().post(FileTranSuccessBean())
                }
            }
            LogUtil.d(FileReceiveService.TAG, "received ${headers.size} files in ${System.currentTimeMillis() - timestamp} ms")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on every exit: a normal end, the type 2 return, or an exception.
            canContinue.set(false)
        }
    }

    private fun createDocument(name: String): DocumentFile {
        // A tree URI picked earlier is tried first. If it cannot be opened, or the file cannot be
        // created there, the app folders below are used.
        val path = AppStorage.preferences.getString("KEY_DOWNLOAD_PATH", null)
        if (path != null) {
            DocumentFile.fromTreeUri(service, Uri.parse(path))
                ?.createFile("application/octet-stream", name)
                ?.let { return it }
        }
        val dir = service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: service.filesDir
        // Only the last path segment is kept, so "a/b/c.txt" is created as c.txt in dir. mkdirs
        // creates the folder if it is missing.
        val file = File(dir.apply { mkdirs() }, File(name).name)
        file.createNewFile()
        return DocumentFile.fromFile(file)
    }
}
