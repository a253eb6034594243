/*
 * Helpers for UPnP actions and time text. One turns an action's arguments into a name-to-value
 * map. The other two convert H:MM:SS text to seconds and seconds back to HH:MM:SS.
 */
@file:JvmName("UpnpUtilsKt")

package app.dlna

import org.cybergarage.upnp.Action
import org.cybergarage.upnp.Argument
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun Action.toArgumentMap(): Map<String, String> {
    return argumentList.toList().mapNotNull { item ->
        val arg = item as Argument
        // Arguments without a name are dropped, and a repeated name keeps its last value.
        arg.name?.let { name ->
            Pair(name, arg.value)
        }
    }.toMap()
}

fun String.parseDuration(): Long {
    // Any part that is not an integer, such as "05.000" in "00:01:05.000", makes parsing fail and
    // returns 0.
    val parts: List<Int> = try {
        val strings = split(":")
        strings.map { it.toInt() }
    } catch (e: Exception) {
        return 0L
    }
    // Fewer than three parts gives 0, and parts after the third are ignored. For example,
    // "1:02:03" gives 3600 + 120 + 3 = 3723.
    if (parts.size < 3) return 0L
    return (parts[0].toDuration(DurationUnit.HOURS) + parts[1].toDuration(DurationUnit.MINUTES) +
        parts[2].toDuration(DurationUnit.SECONDS)).toLong(DurationUnit.SECONDS)
}

// Formats as HH:MM:SS; whole days are dropped.
fun formatDurationToStringTime(seconds: Long): String {
    // For example, 90061 seconds is one day plus 3661 seconds, so the result is "01:01:01".
    val total = seconds.toDuration(DurationUnit.SECONDS)
    return total.toComponents { _, hoursPart, minutesPart, secondsPart, _ ->
        val hours = hoursPart.toString().padStart(2, '0')
        val minutes = minutesPart.toString().padStart(2, '0')
        val remainingSeconds = secondsPart.toString().padStart(2, '0')
        "$hours:$minutes:$remainingSeconds"
    }
}
