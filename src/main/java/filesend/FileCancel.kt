package filesend

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Cancels one send. Before the send has its client it stops the send from starting; afterwards it
 * marks the client disconnected, which makes its writer send the stop packet and close.
 */
class FileCancel {
    val cancelled = AtomicBoolean(false)

    @Volatile
    var client: FileSendClient? = null

    fun cancel() {
        cancelled.set(true)
        client?.connected?.set(false)
    }
}
