/*
 * Starts MonitorVirtualKeyboardService with the application context, then finishes at once, so it
 * sets no content view and serves only as a launcher.
 */
package com.ellerix.mirrorto.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.service.MonitorVirtualKeyboardService

class VirtualKeyboardActivity() : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = MyApplication.instance
        val serviceRunning = MonitorVirtualKeyboardService.running
        val intent = Intent(context, MonitorVirtualKeyboardService::class.java)
        intent.putExtra("MonitorVirtualKeyboardService", "")
        // From Android O on, startForegroundService is used, and the started service must then
        // call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(
                intent
            )
        } else {
            context.startService(intent)
        }
        finish()
    }
}
