/*
 * After a one-second pause, obtains a MediaProjection from the stored result code and consent
 * intent, parses the argument as an integer size, and constructs a Server with the application
 * instance as context, the projection, serial, size and a DisconnectTask bound to the service.
 */
package app.filetransfer

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import com.ixdelin.scrcpy.Server
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.service.SocketCastScreenService
import kotlinx.coroutines.delay

class ScreenCastServerStarter(
    private val service: SocketCastScreenService,
    private val resultCode: Int,
    private val projectionIntent: Intent,
    private val serial: String?,
    private val argument: String
) {
    suspend fun start() {
        delay(1000L)
        val mediaProjectionManager =
            service.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, projectionIntent)

        val holder = DisconnectTask(service)

        val server = Server.audioRecorder

        // toInt throws NumberFormatException for non-numeric text such as "720p", so start() fails
        // before any Server is constructed.
        val size = argument.toInt()
        Server(MyApplication.instance, mediaProjection, serial, size, holder)
    }
}
