/*
 * Runs as a foreground service that turns a screen-capture permission result into a cast server
 * started in the background. Each start command posts a notification and enters the foreground
 * before it reads any extras. It then launches one starter on the IO dispatcher inside a shared
 * scope. The type extra picks the starter: ScreenCastServerStarter with ip and port, or
 * AudioCastServerStarter with two device UUIDs. onDestroy cancels the scope, switches
 * ServerApplication back to ADB mode and tears down Server.
 */
package com.ellerix.mirrorto.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import com.ixdelin.scrcpy.Server
import com.ixdelin.scrcpy.ServerApplication
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import app.filetransfer.AndroidHelper
import app.filetransfer.AudioCastServerStarter
import app.filetransfer.ForegroundNotifier
import app.filetransfer.ScreenCastServerStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 前台服务：根据传入的录屏数据在后台启动投屏服务端
 */
class SocketCastScreenService : Service() {

    companion object {
        /**
         * This is also the fallback for a missing "type" extra, because getIntExtra defaults to 0,
         * so such intents take the ip/port path.
         */
        const val defaultMode = 0
    }

    /**
     * With a SupervisorJob, one starter that fails does not cancel the other starters launched
     * later in the same scope. onDestroy cancels the whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        Log.d("SocketCastScreenService", "onCreate: ")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("SocketCastScreenService", "onDestroy: ")
        // Running coroutines are cancelled before the server is torn down.
        scope.cancel()
        ServerApplication.setADBMode()
        Server.destory()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        //前台通知
        val builder = android.app.Notification.Builder(applicationContext)
        // Tapping the notification opens ConnectStatusActivity. FLAG_IMMUTABLE is needed on
        // Android 12 and later, where a PendingIntent must declare its mutability.
        val p = PendingIntent.getActivity(
            this, 0,
            Intent(this, ConnectStatusActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(p)
            .setSmallIcon(R.mipmap.icon_logo)
            .setContentText("is running......")
            .setWhen(System.currentTimeMillis())
        // From Android O on, a notification must name a channel, and that channel is created just
        // below before the notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AndroidHelper.setNotificationChannelId(builder)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(AndroidHelper.createNotificationChannel())
        }
        val notification = builder.build()
        // Assigning defaults replaces any existing defaults flags with sound only.
        notification.defaults = Notification.DEFAULT_SOUND
        // On Android Q and later, ForegroundNotifier enters the foreground; on older releases,
        // startForeground uses id 110 directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundNotifier.startSocketCastForeground(this,notification)
        }else{
            this.startForeground(110, notification)
        }
        //录屏数据
        val mResultData = intent.getParcelableExtra<Parcelable>("data") as? Intent

        // Foreground is already entered at this point, so an intent without capture data leaves
        // the service in the foreground with no server started.
        if(mResultData == null)
            return START_NOT_STICKY
        // A missing resultCode becomes 0 and is passed through to the starter unchanged.
        val resultCode = intent.getIntExtra("resultCode", 0)
        val type = intent.getIntExtra("type", 0)

        if(type == defaultMode){
            //Direct mode via ip and port
            val ip = intent.getStringExtra("ip")
            // A missing port ends the command, while ip may be null and is passed to the starter
            // as it is.
            val port = intent.getStringExtra("port")?:return START_NOT_STICKY
            // The starter runs on IO, so onStartCommand returns at once; each start command
            // launches another starter in the same scope.
            scope.launch(Dispatchers.IO) { ScreenCastServerStarter(this@SocketCastScreenService,resultCode,mResultData,ip,port).start() }
        }else{
            //Remote mode via device UUIDs
            val mineUUID = intent.getStringExtra("mineUUID")
            // Either UUID may be null and is passed through unchanged.
            val targetUUID = intent.getStringExtra("targetUUID")
            scope.launch(Dispatchers.IO) { AudioCastServerStarter(this@SocketCastScreenService,resultCode,mResultData,mineUUID,targetUUID).start() }
        }

        // A launched starter and the early exits all return START_NOT_STICKY.
        return START_NOT_STICKY
    }
}
