package app.filetransfer

import com.ellerix.mirrorto.service.FileReceiveService
import com.ixdelin.scrcpy.util.LogUtil
import java.net.ServerSocket

/**
 * Accept loop of FileReceiveService. It listens on a free port, published as
 * FileReceiveService.transferCount (the port the phone advertises), and receives from one sender
 * at a time; a sender that comes while another is sending is told to stop (0).
 */
class FileServerLoop(private val service: FileReceiveService) {
    fun run() {
        val server = ServerSocket(0)
        FileReceiveService.transferCount.set(server.localPort)
        LogUtil.d(FileReceiveService.TAG, "file server on port ${server.localPort}")
        while (true) {
            val socket = server.accept()
            var owner = false
            try {
                if (FileReceiveService.isReceiving.getAndSet(true)) {
                    FileReceiveService.writeInt(socket, 0)
                    socket.close()
                    continue
                }
                owner = true
                val handShake = FileReceiveService.readHandShake(service, socket)
                FileReceiveService.receiveFiles(service, socket, handShake)
            } catch (e: Exception) {
                e.printStackTrace()
                if (owner) FileReceiveService.isReceiving.set(false)
                socket.close()
            }
        }
    }
}
