package com.ellerix.mirrorto.web

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Path
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.filetransfer.AndroidHelper
import com.ellerix.mirrorto.R
import com.ixdelin.scrcpy.ControlMessage
import com.ixdelin.scrcpy.DesktopConnection
import com.ixdelin.scrcpy.Device
import com.ixdelin.scrcpy.DeviceMessage
import com.ixdelin.scrcpy.Options
import com.ixdelin.scrcpy.ScreenEncoder
import com.ixdelin.scrcpy.Server
import com.ixdelin.scrcpy.bean.AppDeviceMessage
import com.ixdelin.scrcpy.util.AccessibilityServiceUtil
import java.io.IOException
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * Browser mirroring as a started and bound foreground service: serverStart opens the web server
 * (HttpServer) on the screen's port and, once a browser joins, streams the screen to it as H.264
 * from the cast core's ScreenEncoder until the service stops. With remote control on, the
 * browser's pointer and buttons act on the phone through the app's accessibility service; zoom
 * and the WebRTC signalling messages are not used by this transport.
 */
class AppService : Service(), HttpServer.HttpServerInterface {
    inner class AppServiceBinder : Binder() {
        val service: AppService get() = this@AppService
    }

    private var server: HttpServer? = null
    private var projection: MediaProjection? = null
    private var connection: WebConnection? = null
    @Volatile private var remoteControl = false
    private var touchPath: Path? = null
    private var touchDownTime = 0L

    override fun onCreate() {
        super.onCreate()
        running = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(AndroidHelper.createNotificationChannel())
        }
        val notification = NotificationCompat.Builder(this, AndroidHelper.CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.label_title_browser_mirror))
            .setOngoing(true)
            .build()
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_NOT_STICKY

    override fun onBind(intent: Intent): IBinder = AppServiceBinder()

    /** data is the screen-capture grant; port is the one the page was served on. */
    fun serverStart(data: Intent, port: Int, accessibilityEnabled: Boolean, context: Context) {
        remoteControl = accessibilityEnabled
        val manager = context.getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val projection = manager.getMediaProjection(Activity.RESULT_OK, data) ?: return
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() = stopSelf()
        }, Handler(Looper.getMainLooper()))
        this.projection = projection
        if (Server.context == null) Server.context = context.applicationContext
        try {
            server = HttpServer(port, context, this).also { it.start() }
        } catch (e: Exception) {
            Log.e(TAG, "serverStart: port $port", e)
            projection.stop()
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    fun accessibilityServiceSet(context: Context, enable: Boolean) {
        remoteControl = enable
    }

    @Synchronized
    override fun onJoin(server: HttpServer) {
        connection?.let { it.joined = true; return }
        val projection = projection ?: return
        val stream = WebConnection(server).also { connection = it }
        Options.setGlobal_exit(false)
        thread(name = "web-mirror") {
            try {
                ScreenEncoder(projection).streamScreen(stream)
            } catch (e: Exception) {
                Log.d(TAG, "streaming stopped: ${e.message}")
            }
        }
    }

    override fun onMouseDown(message: JSONObject) = touch(message, 0)
    override fun onMouseMove(message: JSONObject) = touch(message, 1)
    override fun onMouseUp(message: JSONObject) = touch(message, 2)
    override fun onButtonHome() = globalAction(AccessibilityService.GLOBAL_ACTION_HOME)
    override fun onButtonBack() = globalAction(AccessibilityService.GLOBAL_ACTION_BACK)
    override fun onButtonRecent() = globalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
    override fun onButtonPower() = globalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG)
    override fun onButtonLock() = globalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
    override fun onMouseZoomIn(message: JSONObject) {}
    override fun onMouseZoomOut(message: JSONObject) {}
    override fun onIceCandidate(message: JSONObject) {}
    override fun onSdp(message: JSONObject) {}
    override fun onBye() {}
    override fun onWebSocketClose() {}

    private fun accessibility() = if (remoteControl) AccessibilityServiceUtil.getService() else null

    private fun globalAction(action: Int) {
        accessibility()?.performGlobalAction(action)
    }

    /** x and y are fractions of the picture; down (0), moves (1) and up (2) make one gesture. */
    @Synchronized
    private fun touch(message: JSONObject, step: Int) {
        val service = accessibility() ?: return
        val size = Device.getDeviceSize()
        val x = message.optDouble("x").toFloat() * size.width
        val y = message.optDouble("y").toFloat() * size.height
        when (step) {
            0 -> touchPath = Path().apply { moveTo(x, y) }.also { touchDownTime = SystemClock.uptimeMillis() }
            1 -> touchPath?.lineTo(x, y)
            else -> touchPath?.let {
                it.lineTo(x, y)
                val duration = maxOf(1, SystemClock.uptimeMillis() - touchDownTime)
                service.dispatchGesture(GestureDescription.Builder()
                    .addStroke(GestureDescription.StrokeDescription(it, 0, duration)).build(), null, null)
                touchPath = null
            }
        }
    }

    override fun onDestroy() {
        connection?.close()
        server?.stop()
        projection?.stop()
        running = false
        super.onDestroy()
    }

    /**
     * The encoder's video channel: each packet (12-byte header, then payload) goes to the browsers
     * as one binary message; a browser that joins later first gets the last config packet.
     */
    private class WebConnection(private val server: HttpServer) : DesktopConnection() {
        @Volatile var joined = false
        @Volatile private var closed = false
        private var header: ByteArray? = null
        private var config: ByteArray? = null

        override fun sendVideoFrame(bytes: ByteArray, start: Int, len: Int) {
            if (closed) throw IOException("web mirroring stopped")
            val part = bytes.copyOfRange(start, start + len)
            val head = header ?: run { header = part; return }
            header = null
            val packet = head + part
            if (head[0] < 0) {
                config = packet
            } else if (joined) {
                joined = false
                config?.let(server::send)
            }
            server.send(packet)
        }

        override fun sendAudioFrame(bytes: ByteArray, start: Int, len: Int) = Unit
        override fun sendSettingInfo(bytes: ByteArray, start: Int, len: Int) = Unit
        override fun getSettingInfo(): AppDeviceMessage = throw IOException("no info channel")
        override fun receiveControlMessage(): ControlMessage = throw IOException("no control channel")
        override fun sendDeviceMessage(msg: DeviceMessage) = Unit
        override fun sendLive(live: ByteArray) = Unit
        override fun close() {
            closed = true
        }
    }

    companion object {
        private const val TAG = "AppService"
        private const val NOTIFICATION_ID = 72

        @Volatile
        private var running = false

        @JvmStatic
        fun isServiceRunning() = running
    }
}
