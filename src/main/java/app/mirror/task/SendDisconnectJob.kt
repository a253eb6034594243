/*
 * Sends one framed action message over the view model's info socket, waits two seconds, then
 * closes the socket and clears its reference. The frame is built in byteBuffer but written from
 * buffer, so the two must share the same storage. If there is no socket or the message has no
 * text, run returns and leaves the socket as it is.
 */
package app.mirror.task

import android.util.Log
import com.ixdelin.scrcpy.StringUtils
import com.ixdelin.scrcpy.bean.AppDeviceMessage
import com.ixdelin.scrcpy.bean.AppEventMsgBean
import com.ellerix.mirrorto.vm.MainViewModel
import java.io.IOException
import java.nio.Buffer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

internal class SendDisconnectJob(
    private val viewModel: MainViewModel
) {
    suspend fun run() {
        // Logs one caller frame from a fresh stack trace to record where the disconnect was
        // requested.
        Log.d(
            "MainViewModel",
            "sendDisConnect: stack = ${RuntimeException().stackTrace[2]}"
        )
        val message = AppDeviceMessage.createActionMessage(
            AppEventMsgBean(
                5,
                null,
                null,
                null,
                null,
                null,
                1
            )
        )
        val socketRef = viewModel.infoSocket
        val rawBuffer = viewModel.buffer
        val directBuffer = viewModel.byteBuffer
        try {
            Log.d(
                "MainViewModel",
                "sendDisConnect: socket = ${socketRef.get()}"
            )
            val socket = socketRef.get() ?: return
            val output = socket.getOutputStream()
            val text = message.text ?: return
            Log.d("MainViewModel", "sendDisConnect: msg = $message")
            val textBytes = text.toByteArray(StandardCharsets.UTF_8)
            // The payload is cut at the index returned for a limit of 262139 bytes. The frame is 8
            // header bytes plus that payload, so a 40-byte text gives a position of 48.
            val length = StringUtils.getUtf8TruncationIndex(
                textBytes,
                262139
            )
            // Header: message type and payload length, followed by the UTF-8 payload
            (directBuffer as Buffer).clear()
            directBuffer.putInt(message.type)
            directBuffer.putInt(length)
            Log.d("MainViewModel", "sendDisConnect: ")
            if (length > 0) {
                directBuffer.put(textBytes, 0, length)
            }
            try {
                Log.d(
                    "MainViewModel",
                    "sendDisConnect: rawBuffer = $rawBuffer"
                )
                output.write(rawBuffer, 0, directBuffer.position())
                output.flush()
            } catch (e: IOException) {
                e.printStackTrace()
                socket.close()
            }
            Log.d(
                "MainViewModel",
                "success send msg--${message.text}"
            )
            delay(2000L)
            socket.close()
            socketRef.set(null)
        } catch (e: Exception) {
            e.printStackTrace()
            socketRef.get()?.let { runCatching { it.close() } }
            socketRef.set(null)
            // Cancellation during the delay still closes and clears the socket, and is then
            // rethrown so the coroutine ends as cancelled.
            if (e is CancellationException) throw e
        }
    }
}
