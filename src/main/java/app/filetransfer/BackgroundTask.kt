/*
 * Runs one of several jobs on the thread that executes it, chosen by kind, after casting the five
 * untyped slots to the types that job needs. For kind 1 it downloads a JSON document from a URL
 * and stores the entry named by a key id in a shared reference holder. It then signals a condition
 * under a lock so that a waiting thread can resume. Any other nonzero kind passes its five slots
 * to FirestoreClient.t. The caller must put objects of the expected types in each slot, or the
 * casts throw ClassCastException when run starts.
 */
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
 * The meaning of each slot depends on kind. Kind 1 expects a URL, a reference holder, a key id, a
 * lock and a condition, in slot order.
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
            // kind 0, the app's receive-and-close loop, was moved to app/filetransfer/ReceiveCloseTask.kt
            0 -> {}
            1 -> {
                val condition = fifth as Condition
                val url = first as URL
                val publicKey = second as Ref.ObjectRef<String?>
                val keyId = third as String
                val lock = fourth as ReentrantLock

                // openConnection does not contact the server. The request goes out when
                // inputStream is read below, so network and HTTP errors land in the catch.
                val connection = url.openConnection() as HttpURLConnection
                try {
                    val inputStream = connection.inputStream
                    val response = inputStream.bufferedReader().readText()
                    connection.inputStream.close()

                    val json = JSONObject(response)
                    // optString does not throw when keyId is missing, so any parsed response
                    // writes to the holder. An I/O or parse failure leaves the holder's previous
                    // value untouched.
                    publicKey.element = json.optString(keyId)

                } catch (e: Exception) {
                    Log.d(KeyFetchLogger::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    // Signalling in finally wakes the waiting thread whether the fetch succeeded
                    // or failed. signal must be called while holding the lock, hence withLock.
                    connection.disconnect()
                    lock.withLock {
                        condition.signal()
                    }
                }
            }
            else -> {
                // The slot order differs from the argument order: first holds the client and
                // second the completion source.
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
