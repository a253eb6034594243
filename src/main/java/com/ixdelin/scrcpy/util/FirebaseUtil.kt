package com.ixdelin.scrcpy.util

import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixdelin.scrcpy.ServerApplication

/**
 * Reports cast failures to Crashlytics as non-fatal errors (only logged when Firebase is not set up).
 */
object FirebaseUtil {
    fun report(message: String) {
        Log.w("FirebaseUtil", message)
        val context = ServerApplication.context ?: return
        if (FirebaseApp.getApps(context).isNotEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException(message))
        }
    }
}
