/*
 * After a one-second pause, builds a MediaProjection from the stored result code and consent
 * intent, then constructs a Server with the service, that projection, the serial, the raw argument
 * string and a DisconnectTask bound to the same service.
 */
package app.filetransfer

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import com.ixdelin.scrcpy.Server
import com.ellerix.mirrorto.service.SocketCastScreenService
import kotlinx.coroutines.delay

class AudioCastServerStarter(
    private val service: SocketCastScreenService,
    private val resultCode: Int,
    private val projectionIntent: Intent,
    private val serial: String?,
    private val argument: String?
) {
    suspend fun start() {
        delay(1000L)
        val mediaProjectionManager =
            service.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // getMediaProjection is called with the result code and intent as they were passed to the
        // constructor.
        val mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, projectionIntent)
        val holder = DisconnectTask(service)
        val server = Server.audioRecorder
        Server(service, mediaProjection, serial, argument, holder)
    }
}
