/*
 * Closes an AlertDialog one second after the call, suspending rather than blocking.
 */
package app.dialog

import android.app.AlertDialog
import kotlinx.coroutines.delay

suspend fun AlertDialog.dismissDelay() {
    delay(1000L)
    dismiss()
}
