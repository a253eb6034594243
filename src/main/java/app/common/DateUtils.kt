/*
 * Formats epoch-millisecond times as text with the default locale and time zone, reusing a cached
 * formatter for five common patterns.
 */
package app.common

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    private val dayFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val fullFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val compactFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
    private val minuteFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")
    private val monthDayFormat: SimpleDateFormat = SimpleDateFormat("MM-dd")

    fun formatTime(time: Long, format: String): String {
        val date = Date(time)
        // The formatter is picked by exact string match. "HH:mm" reuses timeFormat, but
        // "yyyy-MM-dd HH:mm:ss" has no branch, so it builds a fresh SimpleDateFormat on every
        // call, as any other pattern does.
        val sdf = when (format) {
            "yyyy-MM-dd" -> dayFormat
            "yyyyMMddHHmmss" -> compactFormat
            "yyyy-MM-dd HH:mm" -> minuteFormat
            "HH:mm" -> timeFormat
            "MM-dd" -> monthDayFormat
            else -> SimpleDateFormat(format)
        }
        return sdf.format(date) ?: ""
    }
}
