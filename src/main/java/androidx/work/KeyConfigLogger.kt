package androidx.work

import Q3.E_2
import android.graphics.Color
import android.graphics.PointF
import android.util.Log
import java.util.ArrayList

/**
 * `level` does several jobs here. It is the log threshold, the gradient stop count (-1 means
 * derive it from the input) and the index read by `getValue` (the key config writer is
 * app/common/KeyConfigWriter.kt).
 */
class KeyConfigLogger(@JvmField var level: Int) : E_2, l8.b_2 {

    /**
     * Starts at 0, below DEBUG, so all four log methods print.
     */
    constructor() : this(0)

    override fun getValue(thisRef: Any?, property: p8.u_2): Any? {
        // `thisRef` must be a `u9.d_2`, or the cast throws ClassCastException. The value is read
        // at index `level`.
        val descriptor = (thisRef as u9.d_2).a.get(level)
        return descriptor
    }

    /**
     * Parses a gradient: color stops as (position, r, g, b) groups of four,
     * optionally followed by (position, alpha) pairs.
     */
    @Throws(R3.a_2::class)
    override fun a(reader: R3.c_2, scale: Float): Any {
        val rawValues = ArrayList<Float>()
        // The numbers may come as a bare run or wrapped in an array. The array delimiters are
        // consumed only in the array case, and every number up to the end is collected.
        val isArray = reader.t() == R3.b_2.BEGIN_ARRAY
        if (isArray) {
            reader.a()
        }
        while (
            reader.j()
        ) {
            rawValues.add(reader.l().toFloat())
        }
        if (isArray) {
            reader.c()
        }
        // -1 means the stop count comes from the input. For example, 8 values give 2 colour stops
        // and no alpha pairs, and 10 values give 2 colour stops and 2 extra values.
        if (level == -1) {
            level = rawValues.size / 4
        }
        val position = FloatArray(level)
        val colors = IntArray(level)
        var r = 0
        var g = 0
        var i = 0
        val length = level * 4
        while (i < length) {
            val index = i / 4
            val value = rawValues[i].toDouble()
            when (i % 4) {
                // Stops are expected in ascending order. When a stop's position is not greater
                // than the previous stored one, it is stored 0.01 past its own raw value rather
                // than being kept equal or lower.
                0 -> if (index > 0) { //避免色标乱序
                    if (position[index - 1] >= value.toFloat()) {
                        position[index] = value.toFloat() + 0.01f
                    } else {
                        position[index] = value.toFloat()
                    }
                } else {
                    position[index] = value.toFloat()
                }
                // Channels arrive in 0..1 and are scaled and truncated, so 0.5 becomes 127. Red
                // and green are held until the blue value at offset 3 completes the stop, which is
                // written fully opaque.
                1 -> r = (value * 255.0).toInt()
                2 -> g = (value * 255.0).toInt()
                3 -> colors[index] = Color.argb(255, r, g, (value * 255.0).toInt())
            }
            i++
        }
        val gradient = N3.c_2(position, colors)

        // 如果rawValues含有透明度信息
        if (rawValues.size > length) {
            // Values after the colour stops are (position, alpha) pairs. For example, 12 values
            // with 2 colour stops leave 4 extra values, which make 2 alpha stops.
            val count = (rawValues.size - length) / 2
            val alphaPos = DoubleArray(count) // 透明度色标的位置
            val alpha = DoubleArray(count) // 透明度值
            var index = 0
            var i = length
            while (i < rawValues.size) {
                // Parity uses the absolute index. Because `length` is a multiple of 4 it is even,
                // so positions land on even indices and alpha values on odd ones.
                if (i % 2 == 0) {
                    alphaPos[index] = rawValues[i].toDouble()
                } else {
                    alpha[index] = rawValues[i].toDouble()
                    index++
                }
                i++
            }
            for (i in gradient.b.indices) {
                val position = gradient.a[i].toDouble() // 当前渐变色色标的位置
                val oldColor = gradient.b[i] // 当前渐变色色标的颜色
                var alphaValue = 0
                var j = 1
                // Searches from the second alpha stop for the first one at or past the colour
                // stop, then interpolates linearly from the stop before it. For example, with
                // alpha stops at 0 and 1 holding 1.0 and 0.5, a colour stop at 0.5 gets fraction
                // 0.5, alpha 0.75, and 191 after truncating 191.25.
                while (true) {
                    // If no later alpha stop exists, or there is only one, the last alpha value is
                    // used unchanged.
                    if (j >= count) {
                        alphaValue = (alpha[count - 1] * 255.0).toInt()
                        break
                    }
                    if (alphaPos[j] >= position) { // 在透明度序列中找到前一处透明度色标和后一处透明度色标
                        val point: PointF = S3.e_2.a
                        // Clamping to 0..1 keeps a colour stop that lies before the first alpha
                        // stop from extrapolating past the first alpha value.
                        val fraction = Math.max(0.0, Math.min(1.0,
                            (position - alphaPos[j - 1]) / (alphaPos[j] - alphaPos[j - 1])))
                        alphaValue = (((alpha[j] - alpha[j - 1]) * fraction + alpha[j - 1]) * 255.0).toInt() // 计算透明度
                        break
                    }
                    j++
                }
                // 让当前色标的颜色加上透明度
                gradient.b[i] = Color.argb(alphaValue, Color.red(oldColor), Color.green(oldColor),
                    Color.blue(oldColor))
            }
        }
        return gradient
    }

    /**
     * @param tag Used to identify the source of a log message. It usually identifies the class
     * or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param throwables An optional [Throwable]
     */
    fun info(tag: String, message: String, vararg throwables: Throwable) {
        // A lower `level` logs more. A message prints when `level` is at or below its severity,
        // for example `level` 5 keeps only warn and error. Only the first throwable is passed on,
        // and any others are ignored.
        if (level <= INFO) {
            if (throwables.size >= 1) {
                Log.i(tag, message, throwables[0])
            } else {
                Log.i(tag, message)
            }
        }
    }

    /**
     * Log a message with [DEBUG] level.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the class
     * or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param throwables An optional [Throwable]
     */
    fun debug(tag: String, message: String, vararg throwables: Throwable) {
        if (level <= DEBUG) {
            if (throwables.size >= 1) {
                Log.d(tag, message, throwables[0])
            } else {
                Log.d(tag, message)
            }
        }
    }

    /**
     * Log a message with [WARNING] level.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the class
     * or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param throwables An optional [Throwable]
     */
    fun warn(tag: String, message: String, vararg throwables: Throwable) {
        if (level <= WARNING) {
            if (throwables.size >= 1) {
                Log.w(tag, message, throwables[0])
            } else {
                Log.w(tag, message)
            }
        }
    }

    /**
     * Log a message with [ERROR] level.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the class
     * or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param throwables An optional [Throwable]
     */
    fun error(tag: String, message: String, vararg throwables: Throwable) {
        if (level <= ERROR) {
            if (throwables.size >= 1) {
                Log.e(tag, message, throwables[0])
            } else {
                Log.e(tag, message)
            }
        }
    }

    companion object {

        // constants
        private const val DEBUG = 3
        private const val INFO = 4
        private const val WARNING = 5
        private const val ERROR = 6

        @JvmField
        var instance: KeyConfigLogger? = null

        @JvmField
        var secondaryInstance: KeyConfigLogger? = null

        /**
         * Creates a tag for use as an identifier for logs.
         *
         * @param prefix The prefix.
         * @return A conforming tag in `WM-prefix`
         */
        @JvmStatic
        fun makeTag(prefix: String): String {
            // 23 is the Android log tag length limit. Prefixes of 20 or more characters are cut to
            // 20 so that "WM-" plus the prefix fits, for example a 25-character prefix keeps its
            // first 20.
            val idealLength = 23 - "WM-".length
            val tag = androidx.constraintlayout.compose.g.w(23, "WM-")
            if (prefix.length >= idealLength) {
                tag.append(prefix.substring(0, idealLength))
            } else {
                tag.append(prefix)
            }
            return tag.toString()
        }

        /**
         * Returns the shared instance, creating it at [DEBUG] level on first use.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): KeyConfigLogger? {
            // Only `instance` is created here, at DEBUG level. `secondaryInstance` is left
            // untouched.
            if (instance == null) {
                instance = KeyConfigLogger(DEBUG)
            }
            return instance
        }
    }
}
