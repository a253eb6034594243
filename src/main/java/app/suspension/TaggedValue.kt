/*
 * Packs several unrelated values into one object, and kind chooses their meaning. Kind 3 is a
 * complex color read from XML, 4 a growing list of item groups, and 5 a map and array filled over
 * a range of such groups. Kind 7 is an HTTP status line and 10 a URL, both rendered by toString; 8
 * holds an owner with a delayed task, and 9 counts consecutive taps. Each constructor fixes kind
 * and fills first, second and count. Each method casts those fields to the types its kind's
 * constructor stored, so a caller must only use the methods that match the kind.
 */
package app.suspension

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Xml
import androidx.collection.MutableObjectIntMap
import androidx.collection.ObjectIntMap
import androidx.collection.emptyObjectIntMap
import androidx.compose.foundation.lazy.layout.D_2
import androidx.compose.foundation.lazy.layout.g
import androidx.compose.foundation.lazy.layout.h0_2
import androidx.compose.foundation.lazy.layout.q_2
import androidx.compose.foundation.lazy.layout.r_2
import androidx.core.R
import collection.ObjectVector
import gesture.GestureChecks
import gradient.ColorStops
import io.grpc.okhttp.internal.Protocol
import java.io.IOException
import java.net.ProtocolException
import kotlin.ranges.IntRange
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import owner.Owner
import owner.OwnerCallback
import platform.ViewConfiguration
import pointer.PointerChange
import pointer.PointerEvent
import resources.ColorStateListInflater
import resources.TypedArrayHelper
import timing.DelayedTask

/**
 * Holds one of several kinds of values; [kind] tells how [first], [second] and [count] are used.
 */
class TaggedValue : D_2 {
    /**
     * Fixed at construction. Only toString switches on it; the other methods do not check it.
     */
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Total item count for kind 4, first index of the range for kind 5, status code for 7, tap run
     * length for 9, port or -1 for 10, and the default color for a selector.
     */
    @JvmField
    var count: Int = 0

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Plain field-by-field form, used by createFromXml with kind 3.
     */
    constructor(first: Any?, second: Any?, count: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.count = count
    }

    /**
     * The status code goes in count and the message in second, matching what toString reads for
     * PROTOCOL.
     */
    constructor(
        protocol: Protocol,
        code: Int,
        message: String?,
    ) {
        kind = PROTOCOL
        first = protocol
        count = code
        second = message
    }

    /**
     * Example: range 3..10 over 6 items clamps end to min(10, 5) = 5, so size is 3 and count is 3.
     * A range that starts past the last item gives an empty map and an empty array instead.
     */
    constructor(range: IntRange, intervalContent: r_2) {
        kind = 5
        val intervals = intervalContent.e()
        val start = range.first
        if (start < 0) {
            throw IllegalStateException("negative nearestRange.first")
        }
        val end = Math.min(range.last, intervals.count - 1)
        if (end < start) {
            this.first = emptyObjectIntMap<Any>()
            this.second = arrayOfNulls<Any?>(0)
            this.count = 0
        } else {
            val size = end - start + 1
            this.second = arrayOfNulls<Any?>(size)
            // count keeps the range start so getItem can turn a list index into an offset into
            // second.
            this.count = start
            val map = MutableObjectIntMap<Any>(size)
            val visitor = h0_2(start, end, map, this)
            intervals.checkIndex(start)
            intervals.checkIndex(end)
            if (end < start) {
                throw IllegalArgumentException("toIndex ($end) should be not smaller than fromIndex ($start)")
            }
            val vector = intervals.first as ObjectVector
            // The walk starts at the group found for start and advances by each group's b until
            // the next group's start passes end.
            var groupIndex = r_2.a(start, vector)
            var groupStart = (vector.content[groupIndex] as g).a
            // Visit every group that overlaps the range.
            while (groupStart <= end) {
                val group = vector.content[groupIndex] as g
                visitor.invoke(group)
                groupStart += group.b
                groupIndex++
            }
            this.first = map
        }
    }

    /**
     * Starts an empty group list with room for 16 groups; count stays 0 until addItems runs.
     */
    constructor() {
        kind = 4
        first = ObjectVector(arrayOfNulls<g>(16))
    }

    /**
     * count starts at 0 and second at null, so the first recordCandidate call sets the run length
     * to 1.
     */
    constructor(viewConfiguration: ViewConfiguration) {
        kind = 9
        first = viewConfiguration
    }

    /**
     * Stores in second a task made by DelayedTask.create with 150 and a callback bound to this
     * object.
     */
    constructor(owner: Owner) {
        kind = 8
        second = DelayedTask.create(150, OwnerCallback(this, 0))
        first = owner
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(key: Any): Int {
        val map = first as ObjectIntMap<Any>
        return map.getOrElse(key) { -1 }
    }

    /**
     * Each group starts at the running total. Example: addItems(3) then addItems(2) adds groups
     * starting at 0 and 3 and leaves count at 5. A size of 0 adds no group.
     */
    fun addItems(size: Int, contentFactory: q_2) {
        if (size < 0) {
            throw IllegalArgumentException("size should be >=0, but was $size")
        }
        if (size == 0) return
        val group = g(count, size, contentFactory)
        this.count += size
        (first as ObjectVector).add(group)
    }

    /**
     * Checks if the given [index] is a valid index of this list.
     */
    fun checkIndex(index: Int) {
        if (index < 0 || index >= count) {
            throw IndexOutOfBoundsException(
                "Index $index, size ${count}"
            )
        }
    }

    /**
     * Finds a group for the given [index]. The index must be in the bounds of the list
     */
    fun findGroup(index: Int): g {
        // second caches the last group found. A hit needs start <= index < start + size, and a
        // miss looks the group up in the vector and replaces the cache.
        checkIndex(index)
        val lastAccessed = second as g?
        if (lastAccessed != null) {
            val size = lastAccessed.b
            val start = lastAccessed.a
            if (index < size + start && start <= index) {
                return lastAccessed
            }
        }
        val vector = first as ObjectVector
        val groupIndex = r_2.a(index, vector)
        val group = vector.content[groupIndex] as g
        this.second = group
        return group
    }

    /**
     * Example: with count 3 and a 3-slot array, index 4 reads slot 1, while index 2 or 6 returns
     * null.
     */
    fun getItem(index: Int): Any? {
        val offset = index - count
        if (offset >= 0) {
            val keys = second as Array<*>
            if (offset <= keys.lastIndex) {
                return keys[offset]
            }
        }
        return null
    }

    /**
     * Only a selector result, whose shader is null, can be stateful; a gradient result returns
     * false.
     */
    fun hasStatefulColor(): Boolean {
        if (first as Shader? == null) {
            val colorStateList = second as ColorStateList?
            if (colorStateList != null && colorStateList.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * Counts consecutive taps that arrive within the timeout and position tolerance of the previous one.
     */
    fun recordCandidate(event: PointerEvent) {
        // Example: a timeout of 300 with taps at 100 and 250 gives an elapsed time of 150, so
        // count grows if the positions are also within tolerance. A slower tap, a distant tap or
        // no previous tap resets count to 1.
        val previous = second as PointerChange?
        val current = (event.changes as List<*>)[0] as PointerChange
        if (previous != null) {
            val elapsed = current.uptimeMillis - previous.uptimeMillis
            val viewConfiguration = first as ViewConfiguration
            if (elapsed < viewConfiguration.doubleTapTimeoutMillis() &&
                GestureChecks.isPositionTolerable(viewConfiguration, previous, current)
            ) {
                count++
            } else {
                count = 1
            }
        } else {
            count = 1
        }
        // Only the first pointer change is kept, and later taps are measured from it.
        second = current
    }

    override fun toString(): String = when (kind) {
        PROTOCOL -> {
            buildString {
                // Any protocol other than HTTP_1_0 prints as HTTP/1.1, and a non-null message,
                // even an empty one, is preceded by a space.
                append(if (first as Protocol === Protocol.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
                append(' ').append(count)
                val message = second as String?
                if (message != null) {
                    append(' ').append(message)
                }
            }
        }
        URL -> {
            buildString {
                val scheme = first as String
                val host = second as String
                append(scheme).append("://")
                if (host.indexOf(':') != -1) {
                    // A host containing ':' is bracketed, so a host of ::1 becomes [::1].
                    append('[').append(host).append(']')
                } else {
                    append(host)
                }
                // Example: https with count 8443 prints :8443, while count 443 or -1 prints no
                // port. For a scheme with no default, count -1 gives -1, equal to the default, so
                // no port is printed.
                val port = if (count != -1) count else defaultPort(scheme)
                if (port != defaultPort(scheme)) {
                    append(':').append(port)
                }
            }
        }
        else -> super.toString()
    }

    companion object {
        private val PROTOCOL = 7

        private val URL = 10

        /**
         * Only http and https have a known port; -1 stands for every other scheme.
         */
        private fun defaultPort(scheme: String): Int =
            if (scheme == "http") 80 else if (scheme == "https") 443 else -1

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun createFromXml(resources: Resources, id: Int, theme: Resources.Theme?): TaggedValue {
            // Skips to the first start tag and throws if the document ends first.
            val parser: XmlResourceParser = resources.getXml(id)
            val attrs: AttributeSet = Xml.asAttributeSet(parser)
            var eventType: Int
            do {
                eventType = parser.next()
            } while (eventType != XmlPullParser.START_TAG && eventType != XmlPullParser.END_DOCUMENT)
            if (eventType != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }

            val name = parser.name
            // A selector is inflated into a ColorStateList kept in second with a null shader. Its
            // default color goes in count.
            if (name != "gradient") {
                if (name != "selector") {
                    throw XmlPullParserException(parser.positionDescription + ": unsupported complex color tag " + name)
                }
                val colorStateList: ColorStateList =
                    ColorStateListInflater.createFromXmlInner(resources, parser, attrs, theme)
                return TaggedValue(null, colorStateList, colorStateList.defaultColor, 3)
            }

            val tagName = parser.name
            if (tagName != "gradient") {
                throw XmlPullParserException(parser.positionDescription + ": invalid gradient color tag " + tagName)
            }

            // Each gradient attribute is read only when the parser shows it. An absent attribute
            // gives 0 or 0f rather than the TypedArray default.
            val a: TypedArray = TypedArrayHelper.obtainAttributes(resources, theme, attrs, R.styleable.GradientColor)

            val startX: Float = if (!TypedArrayHelper.hasAttribute(parser, "startX")) 0f
            else a.getFloat(R.styleable.GradientColor_android_startX, 0f)

            val startY: Float = if (!TypedArrayHelper.hasAttribute(parser, "startY")) 0f
            else a.getFloat(R.styleable.GradientColor_android_startY, 0f)

            val endX: Float = if (!TypedArrayHelper.hasAttribute(parser, "endX")) 0f
            else a.getFloat(R.styleable.GradientColor_android_endX, 0f)

            val endY: Float = if (!TypedArrayHelper.hasAttribute(parser, "endY")) 0f
            else a.getFloat(R.styleable.GradientColor_android_endY, 0f)

            val centerX: Float = if (!TypedArrayHelper.hasAttribute(parser, "centerX")) 0f
            else a.getFloat(R.styleable.GradientColor_android_centerX, 0f)

            val centerY: Float = if (!TypedArrayHelper.hasAttribute(parser, "centerY")) 0f
            else a.getFloat(R.styleable.GradientColor_android_centerY, 0f)

            val type = if (!TypedArrayHelper.hasAttribute(parser, "type")) 0
            else a.getInt(R.styleable.GradientColor_android_type, 0)

            val startColor = if (!TypedArrayHelper.hasAttribute(parser, "startColor")) 0
            else a.getColor(R.styleable.GradientColor_android_startColor, 0)

            // Kept so that, without items, a three-color stop set is used only when centerColor
            // was given.
            val hasCenterColor = TypedArrayHelper.hasAttribute(parser, "centerColor")
            val centerColor = if (!TypedArrayHelper.hasAttribute(parser, "centerColor")) 0
            else a.getColor(R.styleable.GradientColor_android_centerColor, 0)

            val endColor = if (!TypedArrayHelper.hasAttribute(parser, "endColor")) 0
            else a.getColor(R.styleable.GradientColor_android_endColor, 0)

            val tileMode = if (!TypedArrayHelper.hasAttribute(parser, "tileMode")) 0
            else a.getInt(R.styleable.GradientColor_android_tileMode, 0)

            val gradientRadius: Float = if (!TypedArrayHelper.hasAttribute(parser, "gradientRadius")) 0f
            else a.getFloat(R.styleable.GradientColor_android_gradientRadius, 0f)
            a.recycle()

            // Collect the <item> children as color stops.
            val innerDepth = parser.depth + 1
            // Reads until the gradient's own end tag, where depth drops below innerDepth, or until
            // the document ends.
            val offsets = ArrayList<Float>(20)
            val colors = ArrayList<Int>(20)
            while (true) {
                val next = parser.next()
                if (next == XmlPullParser.END_DOCUMENT) {
                    break
                }
                val depth = parser.depth
                if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                    break
                }
                // Only item tags that are direct children count, and each must carry both color
                // and offset or parsing fails.
                if (next == XmlPullParser.START_TAG && depth <= innerDepth && parser.name == "item") {
                    val typedArray = TypedArrayHelper.obtainAttributes(resources, theme, attrs, R.styleable.GradientColorItem)
                    val hasColor = typedArray.hasValue(R.styleable.GradientColorItem_android_color)
                    val hasOffset = typedArray.hasValue(R.styleable.GradientColorItem_android_offset)
                    if (!hasColor || !hasOffset) {
                        throw XmlPullParserException(
                            parser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                        )
                    }
                    val color = typedArray.getColor(R.styleable.GradientColorItem_android_color, 0)
                    val offset = typedArray.getFloat(R.styleable.GradientColorItem_android_offset, 0f)
                    typedArray.recycle()
                    colors.add(color)
                    offsets.add(offset)
                }
            }

            // Item stops take priority. Without items, the start, optional center and end colors
            // are used.
            var colorStops: ColorStops? = if (colors.size > 0) ColorStops(colors, offsets) else null
            if (colorStops == null) {
                colorStops = if (hasCenterColor) {
                    ColorStops(startColor, centerColor, endColor)
                } else {
                    ColorStops(startColor, endColor)
                }
            }

            val shader: Shader
            // Type 1 makes a radial gradient and type 2 a sweep gradient, which ignores tileMode;
            // any other value is linear. For tileMode, 1 is REPEAT, 2 is MIRROR and anything else
            // is CLAMP.
            if (type != 1) {
                if (type != 2) {
                    val mode = when (tileMode) {
                        1 -> Shader.TileMode.REPEAT
                        2 -> Shader.TileMode.MIRROR
                        else -> Shader.TileMode.CLAMP
                    }
                    shader = LinearGradient(
                        startX, startY, endX, endY,
                        colorStops.colors as IntArray, colorStops.offsets as FloatArray?, mode
                    )
                } else {
                    shader = SweepGradient(
                        centerX, centerY,
                        colorStops.colors as IntArray, colorStops.offsets as FloatArray?
                    )
                }
            } else {
                // A radial gradient needs a positive radius. A missing radius reads as 0f and
                // fails here.
                if (gradientRadius <= 0f) {
                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                }
                val mode = when (tileMode) {
                    1 -> Shader.TileMode.REPEAT
                    2 -> Shader.TileMode.MIRROR
                    else -> Shader.TileMode.CLAMP
                }
                shader = RadialGradient(
                    centerX, centerY, gradientRadius,
                    colorStops.colors as IntArray, colorStops.offsets as FloatArray?, mode
                )
            }
            // A gradient result has a shader, no ColorStateList and count 0.
            return TaggedValue(shader, null, 0, 3)
        }

        /**
         * Parses an HTTP/1.x or ICY status line into a PROTOCOL value. Example: "HTTP/1.1 404 Not
         * Found" gives HTTP_1_1, code 404 and message "Not Found".
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(status: String): TaggedValue {
            var codeStart: Int
            val protocol: Protocol
            if (status.startsWith("HTTP/1.")) {
                // The version digit sits at index 7 and must be followed by a space, so the code
                // starts at 9. Only minor versions 0 and 1 are accepted.
                if (status.length < 9 || status[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $status")
                }
                val httpMinorVersion = status[7] - '0'
                codeStart = 9
                protocol = when (httpMinorVersion) {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $status")
                }
            } else if (status.startsWith("ICY ")) {
                // An ICY line is read as HTTP/1.0, with its code right after the four-character
                // prefix.
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else {
                throw ProtocolException("Unexpected status line: $status")
            }
            // Exactly three characters are taken as the code, and any parse failure becomes a
            // ProtocolException.
            if (status.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $status")
            }
            val code = try {
                Integer.parseInt(status.substring(codeStart, codeStart + 3))
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $status")
            }
            var message = ""
            // Text after the code must begin with a space. A line that ends at the code keeps the
            // empty message, so "HTTP/1.0 200" yields message "".
            if (status.length > codeStart + 3) {
                if (status[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $status")
                }
                message = status.substring(codeStart + 4)
            }
            return TaggedValue(protocol, code, message)
        }
    }
}
