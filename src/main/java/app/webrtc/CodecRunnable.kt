package app.webrtc

import android.util.Log
import com.ixdelin.scrcpy.ServerApplication
import org.webrtc.DataChannel
import java.nio.charset.StandardCharsets

/**
 * Watches the data channel the browser opened: once it is open, tells the browser the screen
 * orientation ({"name":"screenInfo","data":{"orientation":1|2}}); text messages from the browser are
 * logged.
 */
class CodecRunnable(
    private val connection: WebRtcConnection,
    private val dataChannel: DataChannel
) : DataChannel.Observer {

    override fun onBufferedAmountChange(previousAmount: Long) {
    }

    override fun onStateChange() {
        Log.d("Connection", "data channel state = ${dataChannel.state()}")
        if (dataChannel.state() == DataChannel.State.OPEN) {
            val orientation = ServerApplication.context.resources.configuration.orientation
            connection.sendDataChannelMessage("{\"name\":\"screenInfo\",\"data\":{\"orientation\":$orientation}}")
        }
    }

    override fun onMessage(buffer: DataChannel.Buffer) {
        val bytes = ByteArray(buffer.data.remaining())
        buffer.data.get(bytes)
        Log.d("Connection", "data channel message: " + String(bytes, StandardCharsets.UTF_8))
    }
}
