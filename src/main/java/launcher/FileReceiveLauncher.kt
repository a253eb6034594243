package launcher

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.ellerix.mirrorto.service.FileReceiveService

object FileReceiveLauncher {
    /**
     * Starts FileReceiveService as a foreground service, which then waits for files from a computer.
     */
    fun start(context: Context) {
        ContextCompat.startForegroundService(context, Intent(context, FileReceiveService::class.java))
    }
}
