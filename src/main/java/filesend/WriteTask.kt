/*
 * Writes one packet and flushes, then adds length rather than data.size to counter on success; any
 * exception is printed and returned as false instead of thrown.
 */
package filesend

import kotlin.jvm.internal.Ref
import java.io.OutputStream
import java.util.concurrent.Callable

class WriteTask(
    private val output: OutputStream,
    private val data: ByteArray,
    private val counter: Ref.LongRef,
    private val length: Int
) : Callable<Boolean> {
    override fun call(): Boolean {
        return try {
            output.write(data)
            output.flush()
            counter.element += length.toLong()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
