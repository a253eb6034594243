package filesend

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.ellerix.mirrorto.bean.FileTranBean
import com.ixdelin.scrcpy.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Sends files to a computer and keeps what the file screens show about it: the cast device, the
 * running send clients and the progress reports.
 */
object FileTransManager {
    private const val TAG = "FileTransManager"

    /** Name of the computer the phone is casting to, empty when none. */
    val castDeviceName = AtomicReference("")

    /** Name of a device the home page is connecting to, until the connection is made. */
    var pendingSend = ""

    /** Ids compared by sendHandShake: when they differ the receiver is asked to confirm. */
    val preUUID = AtomicReference<String?>(null)
    val scrPreUUID = AtomicReference<String?>(null)

    /** Name of the device the current send goes to. */
    val deviceName = AtomicReference("")
    val sendClients = CopyOnWriteArrayList<FileSendClient>()
    val cancelEvents = CopyOnWriteArrayList<FileCancel>()
    val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Connection state for the waiting screen: 8 while waiting, then the send's own states. */
    val stateLiveData = MutableLiveData<FileTransState?>()
    val transStateLiveData = MutableLiveData<FileTransState?>()

    fun setConnectedDevice(name: String) = castDeviceName.set(name)

    fun removeSendClient(client: FileSendClient) {
        sendClients.remove(client)
    }

    fun postProgress(state: FileTransState) {
        transStateLiveData.postValue(state)
        stateLiveData.postValue(state)
    }

    /**
     * A send that did not complete every file reports its final beans here, unless the receiver
     * stopped it (the reply reader removed the client and reported state 3).
     */
    fun onSendFinished(client: FileSendClient) {
        if (sendClients.remove(client) && client.transferBeans.any { it.state != FileTranBean.completed }) {
            postProgress(FileTransState.fromBeans(client.transferBeans))
        }
    }

    /** Cancels the given send, or every registered one when null. */
    fun cancelTransfer(cancel: FileCancel?) {
        val targets = if (cancel == null) cancelEvents.toList() else listOf(cancel)
        targets.forEach { it.cancel() }
        cancelEvents.removeAll(targets.toSet())
    }

    /**
     * Writes the handshake and every file header on the connected socket, then starts the
     * producer, writer and reply reader of the send.
     */
    fun transfer(cancel: FileCancel, uris: List<Uri>, socket: Socket) {
        val files = ArrayList(uris)
        transStateLiveData.postValue(null)
        stateLiveData.postValue(FileTransState(8, 0, emptyList(), null))
        try {
            val handShake = FileSendClient.sendHandShake(socket, files)
            val headers = ArrayList(files.map { FileSendClient.sendFileHeader(socket, it) })
            val client = FileSendClient()
            client.fileList.addAll(files)
            client.fileInfos.addAll(headers)
            client.transferBeans.addAll(FileTranBean.buildList(headers, FileTranBean.waitStart))
            cancel.client = client
            if (cancel.cancelled.get()) client.connected.set(false)
            sendClients.add(client)
            SendFilesCoroutine(socket, client, files, headers, handShake).send()
        } catch (e: Exception) {
            LogUtil.d(TAG, "transfer failed: $e")
            postProgress(FileTransState(3, 0, emptyList(), null))
            try {
                socket.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
