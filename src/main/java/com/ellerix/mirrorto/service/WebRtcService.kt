/*
 * Runs as a foreground WebRTC streaming service that drives a MirrorToWebManager shared through
 * the companion object. onCreate posts the notification, registers a receiver for configuration
 * changes and creates a new manager. When hostActivity is already set, it also attaches a
 * WebRtcConnection. Each start command first copies any "code" extra into the manager and then
 * acts on the "action" extra: connect the signalling socket, request screen capture, forward a
 * voice message, or stop the service. The orientation receiver reports each rotation over the data
 * channel and swaps the capture width and height to match.
 */
package com.ellerix.mirrorto.service

import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.ellerix.mirrorto.R
import app.filetransfer.AndroidHelper
import com.ellerix.kidsguard.net.Api
import java.net.URI
import webrtc.MirrorToWebManager
import app.webrtc.WebRtcConnection
import webrtc.WebSocketClient

/**
 * WebRTC 推流服务：处理屏幕推流、语音通道及断开等指令，
 * 并在屏幕方向变化时同步采集分辨率
 */
class WebRtcService : Service() {
    val tag: String = "WebRtcService"

    companion object {
        /**
         * Replaced each time the service is created, so callers reach the current manager through
         * this field.
         */
        var webRtcClient: MirrorToWebManager? = null
        var projectionManager: MediaProjectionManager? = null
        /**
         * Must be set before the service is created for a connection to be attached; "startScreen"
         * also uses it to launch the capture request.
         */
        var hostActivity: Activity? = null

        /**
         * The signalling socket at [url]'s path on the server named by the setting mirrorto.server (as the account
         * server's requests): ws, or wss for an https server.
         */
        private fun signalUrl(url: String): String =
            Api.server().newBuilder()
                .encodedPath(URI(url).rawPath).build().toString().replaceFirst("http", "ws")
    }

    /**
     * Inner class, so each receiver belongs to one service instance and is registered in that
     * instance's onCreate.
     */
    inner class ScreenOrientationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action != null && intent.action.equals("android.intent.action.CONFIGURATION_CHANGED")) {
                val screenOrientation = context.resources.configuration.orientation
                // Without a connection, nothing is sent and the capture format is left unchanged;
                // only the log lines below still run.
                if (null != webRtcClient?.connection) {
                    // The orientation is the raw Configuration value, so a turn to landscape sends
                    // {"name":"screenInfo","data":{"orientation":2}}.
                    webRtcClient!!.connection!!.sendDataChannelMessage("{\"name\":\"screenInfo\",\"data\":{\"orientation\":$screenOrientation}}")
                    // Landscape captures at maxWidth by maxHeight, and portrait swaps the two, so
                    // the captured frame follows the screen's long side; both pass 15 as the third
                    // argument.
                    if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        webRtcClient!!.connection!!.capturer?.changeCaptureFormat(
                            WebRtcConnection.maxWidth, WebRtcConnection.maxHeight, 15)
                    } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        webRtcClient!!.connection!!.capturer?.changeCaptureFormat(
                            WebRtcConnection.maxHeight, WebRtcConnection.maxWidth, 15)
                    }
                }
                // Logging only; the stream is not affected.
                when (screenOrientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        Log.e("MyService", "竖屏")
                    }

                    Configuration.ORIENTATION_LANDSCAPE -> {
                        Log.e("MyService", "横屏")
                    }
                }
            }
        }
    }
    val orientationReceiver = ScreenOrientationReceiver()
    override fun onCreate() {
        super.onCreate()

        Log.e(tag, tag + " 服务create")

        var notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // The builder below uses this id, and on Android O and later the channel is created first
        // through AndroidHelper.
        val channelId: String = "com.ellerix.mirrorto"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = AndroidHelper.createNotificationChannel()
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(this, channelId)

        val notification = builder.apply {
            setSmallIcon(R.mipmap.icon_logo)
            setContentTitle("录屏中")
            setContentText("服务正在运行，请勿关闭")
            setAutoCancel(false)
            setOngoing(true)
        }

        // Entered in onCreate with id 71, so the service is in the foreground before any start
        // command is handled.
        startForeground(71, notification.build())

        val byActionFilter = IntentFilter()
        byActionFilter.addAction("android.intent.action.CONFIGURATION_CHANGED")
        val context = this
        // Unregistered by "disconnect", "appKill" and onDestroy. Those wrap the call in try/catch
        // because unregistering twice throws IllegalArgumentException.
        context.registerReceiver(orientationReceiver, byActionFilter)
        // A new manager is created on every service creation, and its signalling URL starts on the
        // test server; the "start" action replaces it.
        webRtcClient = MirrorToWebManager()
        webRtcClient!!.url = signalUrl("wss://signal-test.example/websocket")

        if (null != hostActivity) {
            var connection: WebRtcConnection
            // The connection is built while holding the WebRtcConnection class monitor.
            synchronized(WebRtcConnection::class.java) {
                connection = WebRtcConnection(hostActivity!!, webRtcClient!!)
            }
            webRtcClient!!.connection = connection
            webRtcClient!!.context = hostActivity
        }
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        try {
            // Wrapped because "disconnect" or "appKill" may have unregistered the receiver
            // already, and stopSelf then leads here.
            this.unregisterReceiver(orientationReceiver)
        }catch (e: Exception){
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.getStringExtra("action")
        // The code is stored only when a manager exists and the intent carries it; this runs
        // before the action is handled, so "start" sees the new code.
        if (null != intent && intent.getStringExtra("code") != null && webRtcClient != null) {
            webRtcClient!!.code = intent.getStringExtra("code")!!
        }

        if (null != action){
            when(action){
                "disconnect" -> {
                    //关闭手机推流
                    if (null != webRtcClient && null != webRtcClient!!.connection) {
                        // The power message goes out before the connection is cleared on the next
                        // lines, since nothing can be sent once it is null.
                        webRtcClient!!.connection!!.sendDataChannelMessage("{\"name\":\"power\",\"data\":{\"value\":\"0 \"}}")
                    }

                    if (null != webRtcClient) {
                        webRtcClient!!.connection = null
                    }

                    try {
                        this.unregisterReceiver(orientationReceiver)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                    this.stopSelf()
                }

                "start"-> {
                    //连接 WebSocket 服务
                    if (null != webRtcClient) {
                        try {
                            // Each "start" rebuilds the socket client against the production
                            // signalling server, replacing any earlier client.
                            webRtcClient!!.url = signalUrl("wss://signal.example/websocket")
                            val uri = URI(webRtcClient!!.url)
                            webRtcClient!!.socketClient = WebSocketClient(webRtcClient!!, uri)
                            webRtcClient!!.socketClient!!.prepare()
                            if (null != webRtcClient!!.socketClient) {
                                webRtcClient!!.socketClient!!.connect()
                            }
                        } catch (e: Exception) {
                            // Errors from URL building, client creation, prepare or connect are
                            // only logged, and the service keeps running.
                            Log.e("MirrorToWebManager", e.message ?: e.toString())
                        }
                    }
                }

                "appKill"->{
                    //app完全关闭时
                    try {
                        this.unregisterReceiver(orientationReceiver)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                    // Unlike "disconnect", no power message is sent and the connection is kept
                    // before the service stops.
                    this.stopSelf()
                }

                "startScreen"->{
                    //请求屏幕录制
                    projectionManager =
                        hostActivity?.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
                    hostActivity?.startActivityForResult(projectionManager!!.createScreenCaptureIntent(),
                        1)
                }

                "voice"->{
                    //语音通道
                    val voice = intent.getStringExtra("voice")

                    if (null != webRtcClient) {
                        // The voice extra is forwarded as raw data-channel text, or an empty
                        // string when missing; with no connection, nothing is sent.
                        webRtcClient!!.connection?.sendDataChannelMessage(voice?:"")
                    }
                }
            }

        }


        Log.e("MyService", "onStartCommand")
        // The system does not recreate the service after it is killed, so a new start has to come
        // from an explicit intent.
        return Service.START_NOT_STICKY
    }
}
