/*
 * Listens for Firebase Remote Config real-time updates. Errors are only logged. Each update logs
 * the changed keys, then activates the fetched values on the application's shared remote config
 * instance.
 */
package com.ellerix.mirrorto.activity

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.ellerix.mirrorto.application.MySubApplication

class ConfigUpdateHandler : ConfigUpdateListener{
    override fun onError(error: FirebaseRemoteConfigException) {
        Log.w("ConnectStatusActivity", "Config update error with code: " + error.code, error)
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        Log.d("ConnectStatusActivity", "Updated keys: " + configUpdate.updatedKeys)
        // If the shared instance is null, nothing is activated and no completion listener is
        // attached.
        MySubApplication.remoteConfig?.activate()
            ?.addOnCompleteListener { task ->
                onActivateComplete(task)
            }
    }

    private fun onActivateComplete(task: Task<Boolean?>) {
        // The activation result is not used.
    }
}
