/*
 * Wraps the platform TextPaint with cached style state, so a style that is applied again with an
 * unchanged value does no work. Each apply method compares the incoming value with the field it
 * last stored. It writes to the paint only on a change, either through TextPaint setters or
 * through an AndroidPaint wrapper built around this same object. Brush, derived shader and shader
 * size are cached together: a ShaderBrush builds its shader lazily once per brush and size, while
 * a solid color or a null brush clears all three. A null style, shadow or decoration leaves the
 * paint untouched.
 */
package app.bridge

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import common.Utils
import drawscope.DrawStyle
import drawscope.Fill
import drawscope.Stroke
import geometry.Offset
import geometry.Size
import graphics.Brush
import graphics.DrawPaint
import graphics.GraphicsUtils
import graphics.ShaderBrush
import graphics.Shadow
import graphics.SolidColor
import platform.AndroidPaint
import runtime.DerivedState
import runtime.Snapshots
import text.TextDecoration

class StyledTextPaint(flags: Int) : TextPaint(flags) {

    /**
     * Public and mutable; setting it to null makes the next paintDelegate read wrap this paint
     * again.
     */
    var paintDelegateBacking: AndroidPaint? = null

    // Created on first use and reused afterwards
    val paintDelegate: DrawPaint
        get() = paintDelegateBacking ?: AndroidPaint(this).also { paintDelegateBacking = it }

    var textDecoration: TextDecoration? = null

    /**
     * Starts at 0, so a first applyBlendMode call with a mode that blendModeEquals matches to 0
     * changes nothing on the paint.
     */
    var blendModeValue: Int = 0

    var shadow: Shadow? = null

    var brush: Brush? = null

    var shaderLazy: DerivedState? = null

    var shaderSize: Size? = null

    var paintStyle: DrawStyle? = null

    fun applyBlendMode(mode: Int) {
        if (GraphicsUtils.blendModeEquals(mode, blendModeValue)) {
            return
        }
        (paintDelegate as AndroidPaint).setBlendMode(mode)
        blendModeValue = mode
    }

    /**
     * The size is a packed Size held in a Long. The alpha is folded into the color for a
     * SolidColor and set on the paint for a ShaderBrush.
     */
    fun applyBrush(newBrush: Brush?, size: Long, alpha: Float) {
        var shader: Shader? = null
        when {
            newBrush == null -> {
                shaderLazy = null
                brush = null
                shaderSize = null
                setShader(null)
            }
            newBrush is SolidColor -> {
                applyColorValue(Utils.modulateAlpha(newBrush.value, alpha))
            }
            newBrush is ShaderBrush -> {
                // A new derived shader is needed when the brush differs or the cached size is
                // missing or different. The same brush at the same size reuses shaderLazy and only
                // reads its value again.
                if (brush != newBrush || shaderSize?.let { Size.packedEquals(it.packedValue, size) } != true) {
                    // a packed size of 9205357640488583168L builds no new shader
                    if (size != 9205357640488583168L) {
                        brush = newBrush
                        shaderSize = Size(size)
                        // derivedStateOf defers building the shader until .value is read below,
                        // and caches the result for later reads.
                        shaderLazy = Snapshots.derivedStateOf(ShaderBuilder(newBrush, size, 0))
                    }
                }
                val delegate = paintDelegate
                val shaderState = shaderLazy
                // With no derived state, for example on a first call that skipped creation, the
                // paint's shader is set to null.
                val resolvedShader: Shader? = if (shaderState != null){
                    shaderState.value as Shader?
                }else {
                    shader
                }
                (delegate as AndroidPaint).setShader(resolvedShader)
                PaintAlpha.setAlpha(this, alpha)
            }
        }
    }

    fun applyColorValue(packedColor: Long) {
        // 16L is the packed color that leaves the paint unchanged
        if (packedColor != 16L) {
            color = GraphicsUtils.toArgb(packedColor)
            // Dropping the cached shader state means a later call with a ShaderBrush always
            // rebuilds, even if it is the brush used earlier.
            shaderLazy = null
            brush = null
            shaderSize = null
            shader = null
        }
    }

    fun applyPaintStyle(drawStyle: DrawStyle?) {
        if (drawStyle == null) return
        if (paintStyle != drawStyle) {
            paintStyle = drawStyle
            // Only Fill and Stroke change the paint. Any other DrawStyle is just recorded in
            // paintStyle.
            if (drawStyle == Fill.INSTANCE) {
                setStyle(Paint.Style.FILL)
            } else if (drawStyle is Stroke) {
                (paintDelegate as AndroidPaint).setPaintingStyle(1)
                (paintDelegate as AndroidPaint).setStrokeWidth(drawStyle.width)
                ((paintDelegate as AndroidPaint).internalPaint as Paint).strokeMiter = drawStyle.miter
                (paintDelegate as AndroidPaint).setStrokeJoin(drawStyle.join)
                (paintDelegate as AndroidPaint).setStrokeCap(drawStyle.cap)
                (paintDelegate as AndroidPaint).setPathEffect(drawStyle.pathEffect)
            }
        }
    }

    fun applyShadow(shadowValue: Shadow?) {
        if (shadowValue == null) return
        if (shadow != shadowValue) {
            shadow = shadowValue
            if (shadowValue == Shadow.NONE) {
                clearShadowLayer()
            } else {
                // A zero radius is swapped for Float.MIN_VALUE because Paint.setShadowLayer
                // removes the shadow layer when the radius is 0.
                setShadowLayer(
                    if (shadow!!.blurRadius == 0f) Float.MIN_VALUE else shadow!!.blurRadius,
                    Offset.getX(shadow!!.offset),
                    Offset.getY(shadow!!.offset),
                    GraphicsUtils.toArgb(shadow!!.color)
                )
            }
        }
    }

    fun applyTextDecoration(decoration: TextDecoration?) {
        if (decoration == null) return
        if (textDecoration != decoration) {
            textDecoration = decoration
            val mask = decoration.mask
            // Bit tests on the mask: mask 3 turns on both underline and strike-through, and mask 2
            // turns off underline and turns on strike-through.
            isUnderlineText = (mask or 1) == mask
            val currentMask = textDecoration!!.mask
            isStrikeThruText = (currentMask or 2) == currentMask
        }
    }
}
