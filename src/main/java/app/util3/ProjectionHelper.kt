package app.util3

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.ellerix.mirrorto.service.SocketCastScreenService
import com.ixdelin.scrcpy.ServerApplication

/**
 * Starts mirroring to a computer once the user granted the screen capture.
 */
object ProjectionHelper {
    /**
     * Starts SocketCastScreenService in direct mode: it connects to the computer at ip:port and
     * streams with the granted capture result (data, resultCode).
     */
    @JvmStatic
    fun startCasting(context: Context, data: Intent, resultCode: Int, ip: String?, port: String?) {
        // a Wi-Fi session from here on (ConnectStatusActivity.onResume, which follows, starts the USB service in ADB mode)
        ServerApplication.setLocalMode()
        val intent = Intent(context, SocketCastScreenService::class.java)
            .putExtra("data", data)
            .putExtra("resultCode", resultCode)
            .putExtra("type", SocketCastScreenService.defaultMode)
            .putExtra("ip", ip)
            .putExtra("port", port)
        ContextCompat.startForegroundService(context, intent)
    }
}
