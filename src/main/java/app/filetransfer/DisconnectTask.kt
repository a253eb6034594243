/*
 * Handles the scrcpy Server's disconnect callback for SocketCastScreenService by moving work onto
 * the service scope's main dispatcher. It clears the login-sync flag and connected device, tears
 * down Server on the IO dispatcher, then broadcasts the disconnected state, leaves the foreground,
 * switches back to ADB mode and shows a toast.
 */
package app.filetransfer

import android.util.Log
import android.widget.Toast
import com.ixdelin.scrcpy.bean.MessageEvent
import com.ixdelin.scrcpy.bean.MessageType
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.service.SocketCastScreenService
import app.config.constants.AppConstants
import com.ixdelin.scrcpy.Server
import com.ixdelin.scrcpy.ServerApplication
import filesend.FileTransManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

internal class DisconnectTask(private val service: SocketCastScreenService) : Server.ConnectCallBack {

    override fun onDisConnect() {
        // launch returns at once, so the callback's thread is not blocked; if scope is already
        // cancelled, none of run executes.
        service.scope.launch(Dispatchers.Main) { run() }
    }

    suspend fun run() {

        AppConstants.setNeedSyncLogin(false)
        FileTransManager.setConnectedDevice("")
        Log.d("SocketCastScreenService", "onDisConnect: Thread name is ${Thread.currentThread().name}")
        Log.d("SocketCastScreenService", "onDisConnect: start release resource")

        // Release the resources on the IO dispatcher before notifying listeners
        withContext(Dispatchers.IO) { Server.destory() }

        Log.d("SocketCastScreenService", "onDisConnect: finish release resource")

        EventBus.getDefault().post(MessageEvent(MessageType.ConnectChange).put(false))
        // Passing true also removes the foreground notification.
        service.stopForeground(true)
        // USB mode again, as the phone's own disconnect leaves it (SocketCastScreenService.onDestroy)
        ServerApplication.setADBMode()
        Toast.makeText(service, service.getString(R.string.connection_failed), Toast.LENGTH_SHORT).show()
        Log.d("SocketCastScreenService", "onDisConnect finish: Thread name is " + Thread.currentThread().name)
    }
}
