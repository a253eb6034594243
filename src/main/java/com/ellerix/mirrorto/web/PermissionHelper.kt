package com.ellerix.mirrorto.web

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for the permissions of browser mirroring one at a time and tells the listener whether each
 * was granted; a permission already held is reported at once.
 */
class PermissionHelper(private val activity: Activity, private val listener: OnPermissionGrantedListener) {
    interface OnPermissionGrantedListener {
        fun onAccessNetworkStatePermissionGranted(isGranted: Boolean)
        fun onInternetPermissionGranted(isGranted: Boolean)
        fun onWakeLockPermissionGranted(isGranted: Boolean)
        fun onForegroundServicePermissionGranted(isGranted: Boolean)
        fun onReadExternalStoragePermissionGranted(isGranted: Boolean)
        fun onCameraPermissionGranted(isGranted: Boolean)
        fun onRecordAudioPermissionGranted(isGranted: Boolean)
    }

    fun requestAccessNetworkStatePermission() = request(Manifest.permission.ACCESS_NETWORK_STATE, REQUEST_NETWORK_STATE)

    fun requestWakeLockPermission() = request(Manifest.permission.WAKE_LOCK, REQUEST_WAKE_LOCK)

    fun requestForegroundServicePermission() {
        // FOREGROUND_SERVICE exists from Android 9; before it a foreground service needs nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) listener.onForegroundServicePermissionGranted(true)
        else request(Manifest.permission.FOREGROUND_SERVICE, REQUEST_FOREGROUND_SERVICE)
    }

    private fun request(permission: String, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onResult(requestCode, true)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        onResult(requestCode, grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
    }

    private fun onResult(requestCode: Int, isGranted: Boolean) {
        when (requestCode) {
            REQUEST_NETWORK_STATE -> listener.onAccessNetworkStatePermissionGranted(isGranted)
            REQUEST_WAKE_LOCK -> listener.onWakeLockPermissionGranted(isGranted)
            REQUEST_FOREGROUND_SERVICE -> listener.onForegroundServicePermissionGranted(isGranted)
        }
    }

    private companion object {
        const val REQUEST_NETWORK_STATE = 201
        const val REQUEST_WAKE_LOCK = 202
        const val REQUEST_FOREGROUND_SERVICE = 203
    }
}
