/*
 * Builds an XML document from the device settings and the key layout, writes it into the app's
 * external files directory and, on API 30 and above, into Downloads, then sends the same text on
 * as an action message. The steps run in a fixed order: open the app file, build the whole DOM
 * tree, serialise it to a string and to the file, copy it, and only then send. The save counter
 * lives on the singleton, so every call in the process shares it. An exception caught at the end
 * stops the method before anything is sent.
 */
package app.common

import adb.DeviceMessageSource
import android.os.Build
import android.os.Environment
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
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

/**
 * Saves the game-key layout (the app half of androidx/work/KeyConfigLogger.kt). `level` is the save
 * counter whose parity goes into the config; it starts at 3, the level that logger was made with.
 */
object KeyConfigWriter {
    /**
     * Private and changed only by saveKeyConfig, so it goes back to 3 whenever the process starts
     * again.
     */
    private var level = 3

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
        // Declared outside the try so that the finally block can close it; it stays null when
        // something fails before the stream is opened, and `?.` then skips the close.
        var os1: FileOutputStream? = null
        try {
            // If creation below fails, the IOException is only printed. `FileOutputStream` then
            // throws FileNotFoundException when the file cannot be opened, and that is caught at
            // the end of the method.
            val fFile1 = File(context.getExternalFilesDir(""), "keyconfig_$pkgname.xml")
            if (!fFile1.exists()) {
                try {
                    // mkdir creates only the last level of the path, and it returns false without
                    // an error when the directory already exists.
                    val dir = context.getExternalFilesDir("")
                    if (dir != null) dir.mkdir()
                    fFile1.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Opening the stream empties an existing file at once, before the tree is built, so if
            // a later step throws, the app-directory file is left empty rather than holding the
            // previous layout.
            os1 = FileOutputStream(fFile1)
            // A fresh, empty DOM document. If no parser can be configured, the
            // ParserConfigurationException is caught at the end, and no XML is written and no
            // message is sent.
            val db = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            val doc = db.newDocument()

            // The root gets three children in this order: device, then the outer key element, then
            // modify, each appended further down.
            val rootElement = doc.createElement("global")
            doc.appendChild(rootElement)

            val deviceInfo = doc.createElement("device")

            val versionTag = doc.createElement("version")
            // Looks up this app's own package. A lookup failure is not among the exceptions caught
            // at the end, so it would leave the method to the caller.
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
            // The Float is turned into text by toString, so 0.8f is written as "0.8" and 1f as
            // "1.0".
            val alphaTN = doc.createTextNode("" + alpha)
            alphaTag.appendChild(alphaTN)


            val sensitivityTag = doc.createElement("sensitivity")
            val sensitivityTN = doc.createTextNode("" + sensitivity)
            sensitivityTag.appendChild(sensitivityTN)

            // The children follow this fixed order, with screen_y placed before screen_x.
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
            // With an empty listAdd no normal_key is written, but the outer key element is still
            // added to the root, empty.
            for (i in listAdd.indices) {
                // The children go y, x, key, value, x_pos, y_pos, which is the same order used for
                // focus and for each direction of a wheel.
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

            // One steer_wheel is written for each Direct, in list order; an empty list adds none.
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

                // Inside a wheel the directions go left, right, up, down, and scale is appended
                // after all four.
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
                // Only 0 fails the check, so a negative position still counts as set and is
                // written. For example, xPos 120 with yPos 0 leaves focus out.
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
                // The children go y, x, x_pos, y_pos, which is the normal-key order without key
                // and value.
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

            // Example: with level at 3, the first save raises it to 4 and writes "even", the
            // second raises it to 5 and writes "odd", and the third raises it to 6 and writes
            // "even" again. The counter moves even when serialising later fails, because it
            // changes first.
            val modifyTag = doc.createElement("modify")
            // Its parity flips on every save, and "even" or "odd" is written to `modify`.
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

            // A transformer made without a stylesheet copies the DOM tree to the output unchanged,
            // so the text matches the tree built above.
            val transformerFactory = TransformerFactory.newInstance()
            val transformer = transformerFactory.newTransformer()
            // outputProperties hands back a copy, so the changed copy has to be set back for
            // indentation to take effect.
            val outFormat = transformer.outputProperties
            outFormat.setProperty(OutputKeys.INDENT, "yes")
            transformer.outputProperties = outFormat

            val domSource = DOMSource(doc)
            // Closing this writer also closes os1, and the later close in finally then has no
            // further effect.
            val pw1 = PrintWriter(os1)

            val sw = StringWriter()
            val result = StreamResult(sw)
            val streamResult = StreamResult(pw1)
            // The first transform fills the string sent in the message, and the second writes the
            // app-directory file. Both serialise the same document with indentation on.
            transformer.transform(domSource, result)
            // The same transformer serves both outputs one after the other. If the string
            // transform throws, the app-directory file is never written.
            transformer.transform(domSource, streamResult)
            // PrintWriter buffers its text, so closing it here flushes the XML into the file
            // before the Downloads copy is made and the message is sent.
            pw1.close()
            val xmlString = sw.buffer.toString()
            // On API 30 and above, a copy of the same XML also goes to the public Downloads
            // directory under the same file name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // It uses the same name as the app-directory file, and opening a stream on it
                // empties it, so each save replaces the earlier copy for this package.
                val fFile = File(destPath, "keyconfig_$pkgname.xml")
                if (!fFile.exists()) {
                    try {
                        // A failed create is only printed. Opening the stream below then throws
                        // FileNotFoundException, which the handler after the copy catches.
                        fFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // A copy that cannot be written does not keep the layout from the computer.
                try {
                    val os = FileOutputStream(fFile)
                    val pw = PrintWriter(os)
                    val streamResult2 = StreamResult(pw)
                    try {
                        // A TransformerException here is not caught by the inner handler. Once pw
                        // is closed, it reaches the outer catch and no message is sent.
                        transformer.transform(domSource, streamResult2)
                    } finally {
                        pw.close()
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
            // The message is built only after both transforms have finished, so it carries exactly
            // the text saved to the app directory.
            val bean = AppEventMsgBean()
            // The message carries type 8, the full XML text and the package name.
            bean.type = 8
            bean.data = xmlString
            bean.pkg = pkgname
            val msg = AppDeviceMessage.createActionMessage(bean)
            // This is sent through the shared DeviceMessageSource instance as the last step, and
            // it is reached only when nothing above threw past its own handler.
            DeviceMessageSource.getInstance().send(msg)
        } catch (e: TransformerException) {
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } finally {
            // This runs on every path, so the app-directory stream is closed even when building or
            // transforming fails.
            os1?.close()
        }
    }
}
