package androidx.work

import Q3.E_2
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.Environment
import android.util.Log
import com.ixdelin.scrcpy.bean.AppDeviceMessage
import com.ixdelin.scrcpy.bean.AppEventMsgBean
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.bean.Device
import com.ellerix.mirrorto.bean.Direct
import com.ellerix.mirrorto.bean.Key
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ArrayList
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

/**
 * `level` does several jobs here. It is the log threshold, the gradient stop count (-1 means
 * derive it from the input), the index read by `getValue`, and the save counter whose parity goes
 * into the config.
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

    /**
     * Writes the key mapping as XML to the app's files directory (and to Downloads on API 30+),
     * then posts the XML as an action message of type 8.
     */
    fun saveKeyConfig(
        context: MyApplication,
        pkgname: String,
        device: Device,
        listDirect: List<Direct>,
        listAdd: List<Key>,
        focus: Key,
        fire: Key,
        alpha: Float,
        sensitivity: Float
    ) {
        try {
            // If creation below fails, the IOException is only printed. `FileOutputStream` then
            // throws FileNotFoundException when the file cannot be opened, and that is caught at
            // the end of the method.
            val fFile1 = File(context.getExternalFilesDir(""), "keyconfig_$pkgname.xml")
            if (!fFile1.exists()) {
                try {
                    val dir = context.getExternalFilesDir("")
                    if (dir != null) dir.mkdir()
                    fFile1.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val os1 = FileOutputStream(fFile1)
            val db = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            val doc = db.newDocument()

            val rootElement = doc.createElement("global")
            doc.appendChild(rootElement)

            val deviceInfo = doc.createElement("device")

            val versionTag = doc.createElement("version")
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            // String concatenation turns a null `versionName` into the text "null" instead of
            // throwing. The other text nodes do the same.
            val versionName = "" + pi.versionName
            val versionNameTN = doc.createTextNode(versionName)
            versionTag.appendChild(versionNameTN)

            val update_timeTag = doc.createElement("update_time")
            val updateTimeTN = doc.createTextNode("" + device.getUpdateTime())
            update_timeTag.appendChild(updateTimeTN)

            val screen_yTag = doc.createElement("screen_y")
            val screenYTN = doc.createTextNode("" + device.getScreenY())
            screen_yTag.appendChild(screenYTN)

            val screen_xTag = doc.createElement("screen_x")
            val screenXTN = doc.createTextNode("" + device.getScreenX())
            screen_xTag.appendChild(screenXTN)

            val enable_keyTag = doc.createElement("enable_key")
            val enableKeyTN = doc.createTextNode("" + device.getKeyEnable())
            enable_keyTag.appendChild(enableKeyTN)

            val switch_showTag = doc.createElement("switch_show")
            // Always written as "1", whatever the device reports.
            val showKeyTN = doc.createTextNode("1")
            switch_showTag.appendChild(showKeyTN)

            val alphaTag = doc.createElement("alpha")
            val alphaTN = doc.createTextNode("" + alpha)
            alphaTag.appendChild(alphaTN)


            val sensitivityTag = doc.createElement("sensitivity")
            val sensitivityTN = doc.createTextNode("" + sensitivity)
            sensitivityTag.appendChild(sensitivityTN)

            deviceInfo.appendChild(versionTag)
            deviceInfo.appendChild(update_timeTag)
            deviceInfo.appendChild(screen_yTag)
            deviceInfo.appendChild(screen_xTag)
            deviceInfo.appendChild(enable_keyTag)
            deviceInfo.appendChild(switch_showTag)
            deviceInfo.appendChild(alphaTag)
            deviceInfo.appendChild(sensitivityTag)
            rootElement.appendChild(deviceInfo)

            // This outer element is also named "key", the same as the inner `key` element of each
            // normal key and direction. It holds normal keys first, then steering wheels, then
            // focus and fire.
            val keysTag = doc.createElement("key")
            for (i in listAdd.indices) {
                val nomalTag = doc.createElement("normal_key")

                val tagY = doc.createElement("y")
                val TN_y = doc.createTextNode("" + listAdd[i].getY())
                tagY.appendChild(TN_y)

                val tagX = doc.createElement("x")
                val TN_x = doc.createTextNode("" + listAdd[i].getX())
                tagX.appendChild(TN_x)

                val tagKey = doc.createElement("key")
                val TN_k = doc.createTextNode("" + listAdd[i].getKey())
                tagKey.appendChild(TN_k)

                val tagValue = doc.createElement("value")
                val TN_v = doc.createTextNode("" + listAdd[i].getValue())
                tagValue.appendChild(TN_v)

                val tagXPos = doc.createElement("x_pos")
                val TN_xp = doc.createTextNode("" + listAdd[i].getxPos())
                tagXPos.appendChild(TN_xp)

                val tagYPos = doc.createElement("y_pos")
                val TN_yp = doc.createTextNode("" + listAdd[i].getyPos())
                tagYPos.appendChild(TN_yp)

                nomalTag.appendChild(tagY)
                nomalTag.appendChild(tagX)
                nomalTag.appendChild(tagKey)
                nomalTag.appendChild(tagValue)
                nomalTag.appendChild(tagXPos)
                nomalTag.appendChild(tagYPos)
                keysTag.appendChild(nomalTag)
            }

            for (i in listDirect.indices) {
                // Each wheel holds left, right, up and down, each with the same six children as a
                // normal key, followed by `scale`.
                val steerWheel = doc.createElement("steer_wheel")

                val left = doc.createElement("left")

                val leftY = doc.createElement("y")
                val TN_Ly = doc.createTextNode("" + listDirect[i].getyLeft())
                leftY.appendChild(TN_Ly)

                val leftX = doc.createElement("x")
                val TN_Lx = doc.createTextNode("" + listDirect[i].getxLeft())
                leftX.appendChild(TN_Lx)

                val leftKey = doc.createElement("key")
                val TN_Lk = doc.createTextNode("" + listDirect[i].getKeyLeft())
                leftKey.appendChild(TN_Lk)

                val leftValue = doc.createElement("value")
                val TN_Lv = doc.createTextNode("" + listDirect[i].getValueLeft())
                leftValue.appendChild(TN_Lv)

                val leftXPos = doc.createElement("x_pos")
                val TN_LXp = doc.createTextNode("" + listDirect[i].getxPosLeft())
                leftXPos.appendChild(TN_LXp)

                val leftYPos = doc.createElement("y_pos")
                val TN_LYp = doc.createTextNode("" + listDirect[i].getyPosLeft())
                leftYPos.appendChild(TN_LYp)

                left.appendChild(leftY)
                left.appendChild(leftX)
                left.appendChild(leftKey)
                left.appendChild(leftValue)
                left.appendChild(leftXPos)
                left.appendChild(leftYPos)

                val right = doc.createElement("right")

                val rightY = doc.createElement("y")
                val TN_Ry = doc.createTextNode("" + listDirect[i].getyRight())
                rightY.appendChild(TN_Ry)

                val rightX = doc.createElement("x")
                val TN_Rx = doc.createTextNode("" + listDirect[i].getxRight())
                rightX.appendChild(TN_Rx)

                val rightKey = doc.createElement("key")
                val TN_Rk = doc.createTextNode("" + listDirect[i].getKeyRight())
                rightKey.appendChild(TN_Rk)

                val rightValue = doc.createElement("value")
                val TN_Rv = doc.createTextNode("" + listDirect[i].getValueRight())
                rightValue.appendChild(TN_Rv)

                val rightXPos = doc.createElement("x_pos")
                val TN_RXp = doc.createTextNode("" + listDirect[i].getxPosRight())
                rightXPos.appendChild(TN_RXp)

                val rightYPos = doc.createElement("y_pos")
                val TN_RYp = doc.createTextNode("" + listDirect[i].getyPosRight())
                rightYPos.appendChild(TN_RYp)

                right.appendChild(rightY)
                right.appendChild(rightX)
                right.appendChild(rightKey)
                right.appendChild(rightValue)
                right.appendChild(rightXPos)
                right.appendChild(rightYPos)

                val up = doc.createElement("up")

                val upY = doc.createElement("y")
                val TN_Uy = doc.createTextNode("" + listDirect[i].getyUp())
                upY.appendChild(TN_Uy)

                val upX = doc.createElement("x")
                val TN_Ux = doc.createTextNode("" + listDirect[i].getxUp())
                upX.appendChild(TN_Ux)

                val upKey = doc.createElement("key")
                val TN_Uk = doc.createTextNode("" + listDirect[i].getKeyUp())
                upKey.appendChild(TN_Uk)

                val upValue = doc.createElement("value")
                val TN_Uv = doc.createTextNode("" + listDirect[i].getValueUp())
                upValue.appendChild(TN_Uv)

                val upXPos = doc.createElement("x_pos")
                val TN_UXp = doc.createTextNode("" + listDirect[i].getxPosUp())
                upXPos.appendChild(TN_UXp)

                val upYPos = doc.createElement("y_pos")
                val TN_UYp = doc.createTextNode("" + listDirect[i].getyPosUp())
                upYPos.appendChild(TN_UYp)

                up.appendChild(upY)
                up.appendChild(upX)
                up.appendChild(upKey)
                up.appendChild(upValue)
                up.appendChild(upXPos)
                up.appendChild(upYPos)

                val down = doc.createElement("down")

                val downY = doc.createElement("y")
                val TN_Dy = doc.createTextNode("" + listDirect[i].getyDown())
                downY.appendChild(TN_Dy)

                val downX = doc.createElement("x")
                val TN_Dx = doc.createTextNode("" + listDirect[i].getxDown())
                downX.appendChild(TN_Dx)

                val downKey = doc.createElement("key")
                val TN_Dk = doc.createTextNode("" + listDirect[i].getKeyDown())
                downKey.appendChild(TN_Dk)

                val downValue = doc.createElement("value")
                val TN_Dv = doc.createTextNode("" + listDirect[i].getValueDown())
                downValue.appendChild(TN_Dv)

                val downXPos = doc.createElement("x_pos")
                val TN_DXp = doc.createTextNode("" + listDirect[i].getxPosDown())
                downXPos.appendChild(TN_DXp)

                val downYPos = doc.createElement("y_pos")
                val TN_DYp = doc.createTextNode("" + listDirect[i].getyPosDown())
                downYPos.appendChild(TN_DYp)

                down.appendChild(downY)
                down.appendChild(downX)
                down.appendChild(downKey)
                down.appendChild(downValue)
                down.appendChild(downXPos)
                down.appendChild(downYPos)

                steerWheel.appendChild(left)
                steerWheel.appendChild(right)
                steerWheel.appendChild(up)
                steerWheel.appendChild(down)

                val scale = doc.createElement("scale")
                val TN_scale = doc.createTextNode("" + listDirect[i].getScale())
                scale.appendChild(TN_scale)

                steerWheel.appendChild(scale)
                keysTag.appendChild(steerWheel)
            }
            // Focus is written only when both `xPos` and `yPos` are non-zero. A key at either axis
            // 0 is treated as unset.
            if (focus.getxPos() != 0 && focus.getyPos() != 0) {
                val focusTag = doc.createElement("focus")

                val tagY = doc.createElement("y")
                val TN_y = doc.createTextNode("" + focus.getY())
                tagY.appendChild(TN_y)

                val tagX = doc.createElement("x")
                val TN_x = doc.createTextNode("" + focus.getX())
                tagX.appendChild(TN_x)

                val tagKey = doc.createElement("key")
                val TN_k = doc.createTextNode("" + focus.getKey())
                tagKey.appendChild(TN_k)

                val tagValue = doc.createElement("value")
                val TN_v = doc.createTextNode("" + focus.getValue())
                tagValue.appendChild(TN_v)

                val tagXPos = doc.createElement("x_pos")
                val TN_xp = doc.createTextNode("" + focus.getxPos())
                tagXPos.appendChild(TN_xp)

                val tagYPos = doc.createElement("y_pos")
                val TN_yp = doc.createTextNode("" + focus.getyPos())
                tagYPos.appendChild(TN_yp)

                focusTag.appendChild(tagY)
                focusTag.appendChild(tagX)
                focusTag.appendChild(tagKey)
                focusTag.appendChild(tagValue)
                focusTag.appendChild(tagXPos)
                focusTag.appendChild(tagYPos)
                keysTag.appendChild(focusTag)
            }
            // Same rule as focus. Fire carries no `key` or `value` children.
            if (fire.getxPos() != 0 && fire.getyPos() != 0) {
                val fireTag = doc.createElement("fire")

                val tagY = doc.createElement("y")
                val TN_y = doc.createTextNode("" + fire.getY())
                tagY.appendChild(TN_y)

                val tagX = doc.createElement("x")
                val TN_x = doc.createTextNode("" + fire.getX())
                tagX.appendChild(TN_x)

                val tagXPos = doc.createElement("x_pos")
                val TN_xp = doc.createTextNode("" + fire.getxPos())
                tagXPos.appendChild(TN_xp)

                val tagYPos = doc.createElement("y_pos")
                val TN_yp = doc.createTextNode("" + fire.getyPos())
                tagYPos.appendChild(TN_yp)

                fireTag.appendChild(tagY)
                fireTag.appendChild(tagX)
                fireTag.appendChild(tagXPos)
                fireTag.appendChild(tagYPos)
                keysTag.appendChild(fireTag)
            }

            val modifyTag = doc.createElement("modify")
            // `level` is also the log threshold, so each save raises that threshold by one. Its
            // parity flips on every save made through the same instance, and "even" or "odd" is
            // written to `modify`.
            level++
            if (level % 2 == 0) {
                val tagModify = doc.createTextNode("even")
                modifyTag.appendChild(tagModify)
            } else {
                val tagModify = doc.createTextNode("odd")
                modifyTag.appendChild(tagModify)
            }

            rootElement.appendChild(keysTag)
            rootElement.appendChild(modifyTag)

            val transformerFactory = TransformerFactory.newInstance()
            val transformer = transformerFactory.newTransformer()
            val outFormat = transformer.outputProperties
            outFormat.setProperty(OutputKeys.INDENT, "yes")
            transformer.outputProperties = outFormat

            val domSource = DOMSource(doc)
            val pw1 = PrintWriter(os1)

            val sw = StringWriter()
            val result = StreamResult(sw)
            val streamResult = StreamResult(pw1)
            // The first transform fills the string sent in the message, and the second writes the
            // app-directory file. Both serialise the same document with indentation on.
            transformer.transform(domSource, result)
            transformer.transform(domSource, streamResult)
            val xmlString = sw.buffer.toString()
            // On API 30 and above, a copy of the same XML also goes to the public Downloads
            // directory under the same file name.
            if (Build.VERSION.SDK_INT >= 30) {
                val destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val fFile = File(destPath, "keyconfig_$pkgname.xml")
                if (!fFile.exists()) {
                    try {
                        fFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                val os = FileOutputStream(fFile)
                val pw = PrintWriter(os)
                val streamResult2 = StreamResult(pw)
                transformer.transform(domSource, streamResult2)
            }
            val bean = AppEventMsgBean()
            // The message carries type 8, the full XML text and the package name.
            bean.type = 8
            bean.data = xmlString
            bean.pkg = pkgname
            val msg = AppDeviceMessage.createActionMessage(bean)
            C6.b_2.a().g(msg)
        } catch (e: TransformerException) {
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        }
    }
}
