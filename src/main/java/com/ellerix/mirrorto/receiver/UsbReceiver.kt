/*
 * Reacts to the USB state broadcast: when the cable is unplugged or ADB is off in settings, it
 * stops MonitorVirtualKeyboardService if that service's running flag is set. Any exception while
 * reading the intent or the setting is caught and printed.
 */
package com.ellerix.mirrorto.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ellerix.mirrorto.service.MonitorVirtualKeyboardService

class UsbReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            if (intent.action == "android.hardware.usb.action.USB_STATE") {
                val extras = intent.extras
                // A missing extras bundle throws here and ends in the catch below; a missing
                // connected key reads as false, which leads to stopping the service.
                val connected = extras!!.getBoolean("connected")
                // An absent ADB setting defaults to 0 and so counts as disabled.
                val adbEnabled = if (android.provider.Settings.Secure.getInt(
                        context.contentResolver,
                        android.provider.Settings.Global.ADB_ENABLED,
                        0
                    ) > 0
                ) 1 else 0
                if (!connected || adbEnabled == 0) {
                    if (MonitorVirtualKeyboardService.running) {
                        context.stopService(
                            Intent(
                                context,
                                MonitorVirtualKeyboardService::class.java
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
