/*
 * Uploads a free-text log entry to Firestore, together with the device model, SDK level, language,
 * user email and app version, without blocking the caller. Each call launches a coroutine on the
 * IO dispatcher in one shared scope and writes one document into a collection named after the app
 * version.
 */
package app.common

import android.content.Context
import android.os.Build
import app.session.UserSession
import app.util.AppInfo
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

object LogHelper {
    private val scope by lazy {
        CoroutineScope(Dispatchers.Default + Job())
    }

    fun sendLog(activity: Context, log: String) {
        scope.launch(Dispatchers.IO) {
            try {
                val map = hashMapOf(
                    "device" to Build.MODEL,
                    "sdk" to Build.VERSION.SDK_INT,
                    "lang" to Locale.getDefault().language,
                    "time" to System.currentTimeMillis().toString(),
                    "text" to log,
                    "email" to UserSession.getEmail(),
                    "version" to AppInfo.getVersionName(activity)
                )
                // The document id is the time to the minute, so two calls within the same minute
                // target the same document and set replaces the earlier entry.
                Firebase.firestore.collection("Log_${AppInfo.getVersionName(activity)}")
                    .document("Log_" + DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"))
                    .set(map)
                    .addOnSuccessListener { }
                    .addOnFailureListener { }
            } catch (exception: Exception) {
                // Only exceptions thrown while building or starting the request land here; failed
                // Firestore writes go to the empty failure listener instead.
                exception.printStackTrace()
            }
        }
    }
}
