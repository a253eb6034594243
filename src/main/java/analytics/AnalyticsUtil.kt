/*
 * Thin wrappers: report sends a one-entry parameter map to EventReporter, and debugLog writes
 * prefix plus value at debug level.
 */
package analytics

import android.content.Context
import android.util.Log
import app.common.EventReporter

object AnalyticsUtil {
    /**
     * Reports eventName with one parameter, paramKey = paramValue.
     */
    fun report(context: Context, eventName: String, paramKey: String, paramValue: String) {
        EventReporter.reportEvent(context, eventName, mapOf(paramKey to paramValue))
    }

    fun debugLog(value: Any?, prefix: String, tag: String) {
        // A null value prints as the text null.
        Log.d(tag, prefix + value)
    }
}
