package support

import java.util.concurrent.atomic.AtomicBoolean

/**
 * pendingReport is set when the user is sent to the accessibility settings; ConnectStatusActivity
 * reports the enabled service once on its next resume and clears it.
 */
object AccessibilityFlags {
    val pendingReport = AtomicBoolean(false)
}
