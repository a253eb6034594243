/*
 * Formats epoch-millisecond timestamps as local date-time text.
 */
package util.time

import java.text.SimpleDateFormat
import java.util.Date

object TimeFormatter {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val compactDateTimeFormat = SimpleDateFormat("yyyyMMddHHmmss")
    private val dateMinuteFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    private val hourMinuteFormat = SimpleDateFormat("HH:mm")
    private val monthDayFormat = SimpleDateFormat("MM-dd")

    @JvmStatic
    fun formatTimestamp(timestamp: Long): String {
        // The formatter uses the default time zone and locale.
        val date = Date(timestamp)
        // A new formatter is created on each call, so calls share no formatter state.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }
}
