/*
 * Collects shared helpers for converting text and layout units between Sp, Dp and Px through a
 * Density, small string-building and indexing helpers, and typed accessors over ConfigHolder and
 * ConfigReader that fall back to defaults. Font-size conversions switch from linear scaling to a
 * FontScaleCurves curve once fontScale reaches 1.03. mergeTreeConfigs seeds a builder from the
 * second tree and then writes every key of the first through mergeKeyValue, which merges range
 * values field by field. The functions keep no state of their own; each result depends on the
 * arguments and on the static helpers they call.
 */
package app.dispatch

import android.view.View
import app.camera.CameraFeature
import app.camera2.CameraInfoInternal
import app.camera2.ConfigBuilder
import app.camera2.ConfigHolder
import app.camera2.ConfigKey
import app.camera2.ConfigMerger
import app.camera2.ConfigOptions
import app.camera2.ConfigReader
import app.camera2.ConfigTree
import app.camera2.ConfigValue
import app.camera2.FilterMode
import app.camera2.MetadataBuilder
import app.camera2.MetadataKeys
import app.camera2.ZoomOption
import attrs.AttributeKind
import boxes.ValueBox
import boxes.ValueModifier
import boxes.ValueSupplier
import callbacks.OptionCallback
import camera.features.ResolvedFeatureGroup
import com.bumptech.glide.LogHelper
import common.CameraSize
import common.ColorSpaceHolder
import common.SizeFactory
import errors.FeatureException
import fontscale.FontScaleCurves
import geometry.PackedSizeParts
import modifier.CombinedModifier
import modifier.EmptyModifier
import modifier.Modifier
import modifier.ModifierNode
import packing.PackedFactory
import ranges.RangePair
import resolver.FeatureResolver
import sizes.PackedSizeCombiner
import units.Density
import units.PackedSize
import units.TextUnit
import units.TextUnitType
import java.io.File
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics
import org.xml.sax.Attributes

/**
 * Any unit type other than Sp throws. An Sp value is converted in two steps through the same
 * density: Sp to Dp, then Dp to Px.
 */
fun spToPx(packedValue: Long, density: Density): Float {
    // 4294967296L is the packed Sp unit type
    if (!TextUnitType.typeEquals(TextUnit.unitType(packedValue), 4294967296L)) {
        throw IllegalStateException("Only Sp can convert to Px")
    }

    return density.dpToPx(density.spToDp(packedValue))
}

/**
 * Each dimension is run through dpToPx and then repacked. The unspecified marker is returned
 * unchanged so it is never converted as if it were a real size.
 */
fun packedSizeToDpSize(packedSize: Long, density: Density): Long {
    // 9205357640488583168L marks an unspecified packed size
    return if (packedSize != 9205357640488583168L) {
        SizeFactory.pack(
                density.dpToPx(PackedSize.width(packedSize)),
                density.dpToPx(PackedSize.height(packedSize)),
        )
    } else {
        9205357640488583168L
    }
}

fun dpToSp(density: Density, dp: Float): Long {
    // From 1.03 upward, a curve is used when FontScaleCurves has one, with linear division as the
    // fallback. Below that threshold the value is only divided, so dp 18 at fontScale 0.9 packs as
    // 20 Sp.
    return if (density.fontScale >= 1.03f) {
        PackedFactory.pack(
            4294967296L,
            FontScaleCurves.curveFor(density.fontScale)?.pxToSp(dp)
                ?: (dp / density.fontScale),
        )
    } else {
        PackedFactory.pack(4294967296L, dp / density.fontScale)
    }
}

/**
 * The offset counts from the end, so offset 1 gives the last character. An offset of 0, or one
 * larger than the length, throws.
 */
fun charFromEnd(offset: Int, s: String): Char = s[s.length - offset]

/**
 * Integer division truncates: with measuredHeight 101, divisor 2 and bottomPadding 80, the result
 * is 80 - 50 = 30. A divisor of 0 throws ArithmeticException.
 */
fun View.offsetForBottomAlign(divisor: Int, bottomPadding: Int): Int = bottomPadding - measuredHeight / divisor

fun Attributes.kind(index: Int): Int = AttributeKind.fromName(getLocalName(index)).ordinal

/**
 * This consumes one element and throws NullPointerException if that element is null. Otherwise it
 * returns a new exception without throwing it.
 */
fun Iterator<*>.toClassCastException(): ClassCastException {
    next()!!
    return ClassCastException()
}

fun <T> elementFromEnd(offset: Int, list: List<T>): T = list[list.size - offset]

/**
 * endTrim characters are dropped from the end, so "abcdef" with start 1 and endTrim 2 gives "bcd".
 */
fun substringTrimmed(endTrim: Int, start: Int, s: String): String = s.substring(start, s.length - endTrim)

/**
 * The string operand comes first, followed by the file's text form.
 */
inline operator fun File.plus(x: String): String {
    return StringBuilder(x).append(this).toString()
}

fun String.appendIntChar(number: Int, c: Char): String {
    return StringBuilder(this).append(number).append(c).toString()
}

/**
 * For example, ("w=", 3, ", h=", 4, "") gives "w=3, h=4".
 */
fun appendInts(prefix: String, first: Int, middle: String, second: Int, suffix: String): String {
    return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
}

fun concat(a: String, b: String): String = "$a$b"

fun concatThree(a: String, b: String, c: String): String = "$a$b$c"

/**
 * The receiver is mutated, so the appended text stays in the builder after the string is returned.
 */
fun StringBuilder.appendAndBuild(value: Any?, suffix: String): String {
    append(value)
    append(suffix)
    return toString()
}

fun StringBuilder.appendFloatAndBuild(suffix: String, value: Float): String {
    append(value)
    append(suffix)
    return toString()
}

fun StringBuilder.appendBooleanAndBuild(value: Boolean, c: Char): String {
    append(value)
    append(c)
    return toString()
}

/**
 * The builder is returned unbuilt so callers can keep appending.
 */
fun Long.wrapInBuilder(prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(this).append(suffix)
}

fun checkedBuilder(value: String?, expression: String): StringBuilder {
    // A null value throws NullPointerException naming expression. The returned builder is always
    // new and empty.
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder()
}

fun putPair(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
    // If both keys are equal, the second value wins.
    map.put(firstKey, firstValue)
    map.put(secondKey, secondValue)
}

fun failIfNotNull(value: Any?) {
    // null passes silently, and any non-null value throws.
    if (value != null) {
        throw ClassCastException()
    }
}

fun StringBuilder.appendAll(
    prefix: Int,
    separator: String,
    append: String,
    truncated: String
) {
    append(prefix)
    append(separator)
    append(append)
    append(truncated)
}

fun StringBuilder.appendAllAndFail(
    prefix: Int,
    separator: String,
    append: String,
    truncated: String
): Nothing {
    append(prefix)
    append(separator)
    append(append)
    append(truncated)
    // The builder's full text is passed to FragmentSupplier.fail. The throw that follows keeps the
    // Nothing return type true if fail returns.
    FragmentSupplier.fail(toString())
    throw NullPointerException()
}

fun mergeTreeConfigs(
    configA: ConfigTree?,
    configB: ConfigTree?,
): ConfigMerger {
    // When both inputs are null, the shared EMPTY merger is returned without building anything.
    if (configA == null && configB == null) return ConfigMerger.EMPTY

    // Keys found only in configB survive as seeded. Keys present in configA are then overwritten
    // one by one.
    val builder = configB?.let { ConfigBuilder.from(it) } ?: ConfigBuilder.create()
    configA?.let { config ->
        config.keys().forEach { key ->
            mergeKeyValue(builder, configB, config, key)
        }
    }
    return ConfigMerger.build(builder)
}

fun mergeKeyValue(
    builder: ConfigBuilder,
    baseConfig: ConfigTree?,
    config: ConfigTree,
    key: ConfigKey,
) {
    // A range key needs a non-null baseConfig here; the !! throws otherwise.
    if (key == ConfigOptions.RANGE_KEY) {
        var ranges = config.valueOr(key, null) as RangePair?
        val baseRanges = baseConfig!!.valueOr(key, null) as RangePair?
        val rawValue = config.valueFor(key)
        if (ranges != null) {
            if (baseRanges != null) {
                // unset parts of the range fall back to the base config
                ranges = RangePair(
                    ranges.lower ?: baseRanges.lower,
                    ranges.upper ?: baseRanges.upper,
                    if (ranges.priority == 0) { baseRanges.priority } else { ranges.priority },
                )
            }
        } else {
            // The base range is taken whole, but rawValue still comes from config.
            ranges = baseRanges
        }
        builder.put(key, rawValue, ranges)
    } else {
        // Other keys are copied from config as they are and replace any seeded entry.
        builder.put(key, config.valueFor(key), config.valueOrNull(key))
    }
}

inline operator fun ModifierNode.invoke(op: ModifierNode.() -> Boolean): Boolean {
    return op(this)
}

fun ConfigHolder.containsKey(key: ConfigKey): Boolean {
    return config.contains(key)
}

fun ConfigHolder.set(callback: OptionCallback) {
    config.set(callback)
}

val ConfigReader.filterMode: FilterMode?
    get() = valueOrNull(ConfigReader.FILTER_MODE) as FilterMode?

val ConfigReader.metadataOrDefault: ColorSpaceHolder
    get() = valueOr(MetadataKeys.COLOR_SPACE, ColorSpaceHolder.DEFAULT) as ColorSpaceHolder

fun ConfigHolder.configValueFor(key: ConfigKey): ConfigValue {
    return config.valueFor(key)
}

val ConfigReader.profile: Int
    get() = valueOr(ConfigReader.PROFILE, 0) as Int

fun ConfigHolder.subKeys(key: ConfigKey): Set<*> {
    return config.subKeys(key)
}

val ConfigReader.hdr: Int
    get() = valueOr(ConfigReader.HDR, 0) as Int

val ConfigReader.zoom: ZoomOption
    get() = valueOr(ConfigReader.ZOOM_OPTION, ZoomOption.DEFAULT) as ZoomOption

val ConfigReader.frameSkip: Int
    get() = valueOr(ConfigReader.FRAME_SKIP, 0) as Int

/**
 * A new MetadataBuilder is created on every read, even when the key is present, because the
 * default is evaluated before the lookup.
 */
val ConfigReader.metaData: MetadataBuilder
    get() = valueOr(ConfigReader.METADATA_BUILDER, MetadataBuilder()) as MetadataBuilder

val ConfigReader.ois: Int
    get() = valueOr(ConfigReader.OIS, 0) as Int

val ConfigReader.flagEnabled: Boolean
    get() = valueOr(ConfigReader.FLAG_ENABLED, false) as Boolean

fun ResolvedFeatureGroup.supportedByCameraInfoInternal(
        cameraInfo: CameraInfoInternal,
        cameraSize: CameraSize
): Boolean {
    // The first unsupported feature is logged and ends the check, so later features and the
    // resolver validation are skipped.
    features.forEach {
        if (!it.isSessionSupported(cameraInfo, cameraSize)) {
            LogHelper.logWarning("CameraInfoInternal", "$it is not supported.")
            return false
        }
    }

    // Only IllegalArgumentException and FeatureException are turned into false; any other
    // exception propagates.
    try {
        FeatureResolver.validate(this, cameraInfo, cameraSize)
        return true
    } catch (e: IllegalArgumentException) {
        LogHelper.logError("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
        return false
    } catch (e: FeatureException) {
        LogHelper.logError("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
        return false
    }
}

val ConfigReader.frameCount: Boolean
    get() = valueOr(ConfigReader.FRAME_COUNT, false) as Boolean

val ConfigReader.supportsFlash: Boolean
    get() = valueOr(ConfigReader.SUPPORTS_FLASH, false) as Boolean

val ConfigHolder.keys: Set<*> get() = config.keys()

operator fun ValueModifier.plus(
    other: ValueModifier,
): ValueModifier {
    // The result depends on which operands are ValueBox. If both are, the result is a box with
    // other's key. If only other is, the result is other. If neither is, other modifies a supplier
    // over this. If only this is, this is returned unchanged.
    var result: ValueModifier = this
    val otherIsBox = other is ValueBox
    if (otherIsBox && this is ValueBox) {
        val box = other as ValueBox
        val supplier = ValueSupplier(this, 0)
        val amount = box.amount
        // a missing amount is taken from this modifier
        val merged = if (amount.isNaN()) (supplier.invoke() as Number).toFloat() else amount
        result = ValueBox(box.key, merged)
    } else if (otherIsBox && this !is ValueBox) {
        result = other
    } else if (otherIsBox || this !is ValueBox) {
        result = other.modify(ValueSupplier(this, 1))
    }
    return result
}

operator fun ConfigHolder.get(key: ConfigKey): Any? {
    return config.valueOrNull(key)
}

fun ConfigHolder.valueOrDefault(key: ConfigKey, default: Any?): Any? {
    return config.valueOr(key, default)
}

fun ConfigHolder.configValueWithPriority(key: ConfigKey, priority: ConfigValue): Any? {
    return config.valueWithPriority(key, priority)
}

fun dpToInt(density: Density, dp: Float): Int {
    val px = density.dpToPx(dp)
    // Either infinity maps to Int.MAX_VALUE. Otherwise Math.round rounds half up, so 2.5 px gives
    // 3.
    return if (px.isInfinite()) Int.MAX_VALUE else Math.round(px)
}

/**
 * The identity check against EMPTY returns the receiver itself and avoids wrapping an empty
 * modifier.
 */
fun Modifier.chain(other: Modifier): Modifier = if (other !== EmptyModifier.EMPTY) {
    CombinedModifier(this, other)
} else {
    this
}

fun scaledSpToPx(packedValue: Long, density: Density): Float {
    if (!TextUnitType.typeEquals(TextUnit.unitType(packedValue), 4294967296L)) {
        throw IllegalStateException("Only Sp can convert to Px")
    }
    // Above the threshold the curve's spToPx is used, with multiplication by fontScale as the
    // fallback. Unlike spToPx, the result is never passed through dpToPx.
    if (density.fontScale >= 1.03f) {
        val fontScaleCurve = FontScaleCurves.curveFor(density.fontScale)
        val value = TextUnit.unitValue(packedValue)
        return if (fontScaleCurve == null) density.fontScale * value else fontScaleCurve.spToPx(value)
    }
    val value = TextUnit.unitValue(packedValue)
    return density.fontScale * value
}

/**
 * Each dimension goes through pxToDp and is combined again, while the unspecified marker passes
 * through unchanged.
 */
fun packedSize(packedSize: Long, density: Density): Long {
    return if (packedSize != 9205357640488583168L) {
        PackedSizeCombiner.combine(
            density.pxToDp(PackedSizeParts.width(packedSize)),
            density.pxToDp(PackedSizeParts.height(packedSize)),
        )
    } else {
        9205357640488583168L
    }
}
