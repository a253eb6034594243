package app.common

import android.util.Log

/**
 * The app half of AppHelpers.kt, called as `AppHelpers.x` (AppHelpers.kt stays out of the build:
 * what is left there is decompiled library internals). AppHelpers.getInstance() is in FloatViewManager.kt.
 */
object AppHelpers {
    @JvmStatic
    @Synchronized
    fun logInfo(msg: String) {
        Log.i("AppHelpers", msg)
    }

    @JvmStatic
    @Synchronized
    fun logError(msg: String, e: Exception?) {
        Log.e("AppHelpers", msg, e)
    }

    /**
     * duration is in milliseconds and leftover milliseconds are dropped. Anything under one second,
     * including negative values, gives zeros. Hours are not capped: 90061000 gives "25:01:01".
     */
    @JvmStatic
    fun formatDuration(duration: Long): String {
        val totalSeconds = duration / 1000
        return if (totalSeconds < 1L) {
            "00:00:00"
        } else {
            val hours = totalSeconds / 60 / 60
            val minutes = totalSeconds / 60 % 60
            val seconds = totalSeconds % 60
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * Same as formatDuration, but drops the hours field when it is zero: 61000 gives "01:01".
     */
    @JvmStatic
    fun formatShortDuration(duration: Long): String {
        val totalSeconds = duration / 1000
        return if (totalSeconds < 1L) {
            "00:00"
        } else {
            val hours = totalSeconds / 60 / 60
            val minutes = totalSeconds / 60 % 60
            val seconds = totalSeconds % 60
            if (hours == 0L) {
                String.format("%02d:%02d", minutes, seconds)
            } else {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
        }
    }

    /**
     * Uses binary units: 1536 gives "1.50KB". Anything of 1024 GB or more returns "∞T".
     */
    @JvmStatic
    fun formatFileSize(fileSize: Long): String {
        val kb = fileSize / basisValue
        if (kb < 1L) {
            return String.format("%.2fB", fileSize.toDouble())
        }
        val mb = kb / basisValue
        if (mb < 1L) {
            return String.format("%.2fKB", fileSize.toDouble() / basisValue)
        }
        val gb = mb / basisValue
        if (gb < 1L) {
            return String.format("%.2fMB", fileSize.toDouble() / basisValue / basisValue)
        }
        val tb = gb / basisValue
        if (tb < 1L) {
            return String.format("%.2fGB", fileSize.toDouble() / basisValue / basisValue / basisValue)
        }
        return "∞T"
    }

    private const val basisValue = 1024L
}
