package app.filetransfer

import android.content.Context
import android.util.Log
import app.auth.KeyFetchLogger
import com.ixdelin.scrcpy.util.LogUtil
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.core.ComponentProvider
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.remote.GrpcMetadataProvider
import com.ellerix.mirrorto.service.FileReceiveService
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The untyped fields mean different things per kind. A mismatched argument fails with
 * ClassCastException in run.
 */
class BackgroundTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val socket = fifth as Socket
                FileReceiveService.isRunning

                // 等到标志清除且缓冲队列为空后再释放资源
                while (true) {
                    val stopFlag = first as AtomicBoolean

                    if (!stopFlag.get()) {
                        val buffers = second as ArrayBlockingQueue<ByteArray>
                        if (buffers.isEmpty()) {
                            val self = third as FileReceiveService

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

                            val executor = fourth as ExecutorService
                            // shutdownNow interrupts running tasks and drops queued ones.
                            executor.shutdownNow()

                            LogUtil.d(FileReceiveService.TAG, "释放资源成功 buffers size = " + buffers.size)
                            return
                        }
                    }

                    Thread.sleep(0)
                }
            }
            1 -> {
                val condition = fifth as Condition
                val url = first as URL
                val publicKey = second as Ref.ObjectRef<String?>
                val keyId = third as String
                val lock = fourth as ReentrantLock

                val connection = url.openConnection() as HttpURLConnection
                try {
                    val inputStream = connection.inputStream
                    val response = inputStream.bufferedReader().readText()
                    connection.inputStream.close()

                    val json = JSONObject(response)
                    // optString does not throw on a missing key. On any exception, publicKey keeps
                    // its prior value.
                    publicKey.element = json.optString(keyId)

                } catch (e: Exception) {
                    Log.d(KeyFetchLogger::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    connection.disconnect()
                    // Condition.signal must be called while holding its ReentrantLock, or it
                    // throws IllegalMonitorStateException.
                    lock.withLock {
                        condition.signal()
                    }
                }
            }
            else -> {
                val self = second as TaskCompletionSource<Any?>
                val context = third as Context
                val portCheckProvider = fourth as ComponentProvider
                val clientInfo = fifth as GrpcMetadataProvider
                val firestoreClient = first as FirestoreClient

                FirestoreClient.t(
                    firestoreClient,
                    self,
                    context,
                    portCheckProvider,
                    clientInfo
                )
            }
        }
    }

}
