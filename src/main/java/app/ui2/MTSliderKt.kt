package app.ui2

import app.dispatch.ComposableAnnotation
import app.dispatch.Composer
import app.dispatch.ComposerCompanion
import app.dispatch.RecomposeScopeImpl
import graphics.ColorFactory
import interaction.DragInteractionKt
import interaction.InteractionSource
import interaction.PressInteractionKt
import lambdas.ComposableLambdas
import material.SliderDefaults
import material.SliderKt
import ui.EmptyModifier
import ui.Modifier

/**
 * Each parameter has a 3-bit slot in changed and dirty, starting at bit 1 (value at bits 1–3,
 * onValueChange at 4–6, and so on). Within a slot, 4 means changed, 2 means unchanged, and 6 means
 * omitted or fixed.
 */
@ComposableAnnotation
public fun MTSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)?,
    width: Float,
    enabled: Boolean,
    modifier: Modifier?,
    activeColor: Long,
    inactiveColor: Long,
    interactionSource: InteractionSource?,
    composer: Composer,
    changed: Int,
    default: Int
) {
    var onValueChangeFinished = onValueChangeFinished
    var width = width
    var enabled = enabled
    var modifier = modifier
    var activeColor = activeColor
    var inactiveColor = inactiveColor
    var interactionSource = interactionSource
    val composer = composer.startRestartGroup(2092860217)
    var dirty = changed
    // A set bit in default marks the parameter as omitted. Its slot gets 6 so it never counts as
    // changed, and its default is filled in below.
    if (default and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 6 == 0) {
        // The composer is asked only when the caller left the slot empty (0); caller-supplied bits
        // are kept as they are.
        dirty = (if (composer.changed(value)) 4 else 2) or dirty
    }
    if (default and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.changedInstance(onValueChange)) 32 else 16)
    }
    if (default and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.changedInstance(onValueChangeFinished)) 256 else 128)
    }
    if (default and 8 != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.changed(width)) 2048 else 1024)
    }
    if (default and 0x10 != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composer.changed(enabled)) 16384 else 8192)
    }
    if (default and 0x20 != 0) {
        dirty = dirty or 0x30000
    } else if (changed and 0x30000 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 131072 else 65536)
    }
    if (default and 0x40 != 0) {
        dirty = dirty or 0x180000
    } else if (changed and 0x180000 == 0) {
        dirty = dirty or (if (composer.changed(activeColor)) 1048576 else 524288)
    }
    if (default and 0x80 != 0) {
        dirty = dirty or 0xc00000
    } else if (changed and 0xc00000 == 0) {
        dirty = dirty or (if (composer.changed(inactiveColor)) 8388608 else 4194304)
    }
    if (default and 0x100 != 0) {
        dirty = dirty or 0x6000000
    } else if (changed and 0x6000000 == 0) {
        dirty = dirty or (if (composer.changed(interactionSource)) 67108864 else 33554432)
    }
    // Mask 0x2492493 keeps bit 0 and the low bit of each of the nine slots. It equals 0x2492492
    // only when bit 0 is clear and every slot reads 2 or 6. Any 4 (changed) forces a recompose.
    if ((dirty and 0x2492493) == 38347922 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Defaults are filled in only on a real recompose; a skipped call never needs them.
        if (default and 4 != 0) {
            onValueChangeFinished = null
        }
        if (default and 8 != 0) {
            width = 3f
        }
        if (default and 0x10 != 0) {
            enabled = true
        }
        if (default and 0x20 != 0) {
            modifier = EmptyModifier.INSTANCE
        }
        if (default and 0x40 != 0) {
            activeColor = ColorFactory.colorFromLong(4280319227L)
        }
        if (default and 0x80 != 0) {
            inactiveColor = ColorFactory.colorFromInt(872415231)
        }
        // g.m is called only when this slot holds no remembered value, so the interaction source
        // is reused across recompositions.
        if (default and 0x100 != 0) {
            composer.startReplaceGroup(1399386175)
            val rememberedValue = composer.rememberedValue()
            interactionSource = (if (rememberedValue === ComposerCompanion.Empty) {
                androidx.constraintlayout.compose.g.m(composer)
            } else {
                rememberedValue
            }) as InteractionSource
            composer.endReplaceGroup()
        }
        // When disabled, the thumb and active track fall back to inactiveColor. (dirty shr 12) and
        // 0x1c00 moves inactiveColor's bits 22–24 into the fourth argument's slot (bits 10–12),
        // where inactiveColor is passed.
        val colors = SliderDefaults.INSTANCE.colors_q0g_0yA(
            if (enabled) activeColor else inactiveColor,
            if (enabled) activeColor else inactiveColor,
            0L,
            inactiveColor,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            composer,
            (dirty shr 12) and 0x1c00,
            6,
            1012
        )
        // The flags remap slots: value and onValueChange stay put, and enabled moves from 13–15 to
        // 10–12. onValueChangeFinished moves from 7–9 to 13–15, and interactionSource from 25–27
        // to 19–21. 0x36000000 gives both remembered lambdas 6. The modifier slot gets no bits
        // because a new modifier is built here.
        SliderKt.Slider(
            value,
            onValueChange,
            androidx.compose.foundation.layout.c_2.b(modifier, width),
            enabled,
            onValueChangeFinished,
            null,
            interactionSource,
            0,
            ComposableLambdas.rememberComposableLambda(1154636925, true, BoxContent(colors), composer, 54),
            ComposableLambdas.rememberComposableLambda(739310108, true, SliderTrack(width, colors), composer, 54),
            null,
            composer,
            (dirty and 0xe) or 0x36000000 or (dirty and 0x70) or ((dirty shr 3) and 0x1c00) or ((dirty shl 6) and 0xe000) or ((dirty shr 6) and 0x380000),
            0,
            1184
        )
    }
    // The restart block keeps the original changed and default, so a rerun fills in the same
    // defaults again.
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        (endRestartGroup as RecomposeScopeImpl).block = MTSliderUpdater(value, onValueChange, onValueChangeFinished, width, enabled, modifier, activeColor, inactiveColor, interactionSource, changed, default)
    }
}

@ComposableAnnotation
public fun MTSlider(
    value: Float,
    draggedValue: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)?,
    width: Float,
    enabled: Boolean,
    modifier: Modifier?,
    activeColor: Long,
    inactiveColor: Long,
    interactionSource: InteractionSource?,
    composer: Composer,
    changed: Int,
    default: Int
) {
    var onValueChangeFinished = onValueChangeFinished
    var width = width
    var enabled = enabled
    var modifier = modifier
    var activeColor = activeColor
    var inactiveColor = inactiveColor
    var interactionSource = interactionSource
    val composer = composer.startRestartGroup(-117242551)
    var dirty = changed
    if (default and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 6 == 0) {
        dirty = (if (composer.changed(value)) 4 else 2) or dirty
    }
    if (default and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or (if (composer.changed(draggedValue)) 32 else 16)
    }
    if (default and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (composer.changedInstance(onValueChange)) 256 else 128)
    }
    if (default and 8 != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composer.changedInstance(onValueChangeFinished)) 2048 else 1024)
    }
    if (default and 0x10 != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composer.changed(width)) 16384 else 8192)
    }
    if (default and 0x20 != 0) {
        dirty = dirty or 0x30000
    } else if (changed and 0x30000 == 0) {
        dirty = dirty or (if (composer.changed(enabled)) 131072 else 65536)
    }
    if (default and 0x40 != 0) {
        dirty = dirty or 0x180000
    } else if (changed and 0x180000 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 1048576 else 524288)
    }
    if (default and 0x80 != 0) {
        dirty = dirty or 0xc00000
    } else if (changed and 0xc00000 == 0) {
        dirty = dirty or (if (composer.changed(activeColor)) 8388608 else 4194304)
    }
    if (default and 0x100 != 0) {
        dirty = dirty or 0x6000000
    } else if (changed and 0x6000000 == 0) {
        dirty = dirty or (if (composer.changed(inactiveColor)) 67108864 else 33554432)
    }
    if (default and 0x200 != 0) {
        dirty = dirty or 0x30000000
    } else if (changed and 0x30000000 == 0) {
        dirty = dirty or (if (composer.changed(interactionSource)) 536870912 else 268435456)
    }
    // This is the same skip test as above, widened to ten slots: 0x12492493 / 0x12492492.
    if ((dirty and 0x12492493) == 306783378 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (default and 8 != 0) {
            onValueChangeFinished = null
        }
        if (default and 0x10 != 0) {
            width = 3f
        }
        if (default and 0x20 != 0) {
            enabled = true
        }
        if (default and 0x40 != 0) {
            modifier = EmptyModifier.INSTANCE
        }
        if (default and 0x80 != 0) {
            activeColor = ColorFactory.colorFromLong(4280319227L)
        }
        if (default and 0x100 != 0) {
            // This inactiveColor default is not the one the other overload uses.
            inactiveColor = ColorFactory.colorFromLong(4292467161L)
        }
        val empty = ComposerCompanion.Empty
        if (default and 0x200 != 0) {
            composer.startReplaceGroup(1399350015)
            val rememberedValue = composer.rememberedValue()
            interactionSource = (if (rememberedValue === empty) {
                androidx.constraintlayout.compose.g.m(composer)
            } else {
                rememberedValue
            }) as InteractionSource
            composer.endReplaceGroup()
        }
        // Moves interactionSource's bits 28–30 into slot 0 (bits 1–3) for the collect calls.
        val interactionChanged = (dirty shr 27) and 0xe
        val isPressedState = PressInteractionKt.collectIsPressedAsState(interactionSource, composer, interactionChanged)
        val isDraggedState = DragInteractionKt.collectIsDraggedAsState(interactionSource, composer, interactionChanged)
        val isPressed = isPressedState.value as Boolean
        val isDragged = isDraggedState.value as Boolean
        composer.startReplaceGroup(1399356369)
        val pressedChanged = composer.changed(isPressed)
        val interactionStateChanged = composer.changed(isDragged) or pressedChanged
        // isActive is recomputed only when the pressed or dragged state flips, or on first
        // composition.
        var rememberedActive = composer.rememberedValue()
        if (interactionStateChanged || rememberedActive === empty) {
            rememberedActive = (isPressedState.value as Boolean) || (isDraggedState.value as Boolean)
            composer.updateRememberedValue(rememberedActive)
        }
        val isActive = rememberedActive as Boolean
        composer.endReplaceGroup()
        composer.startReplaceGroup(1399359039)
        // (dirty and 0xe) == 4 means value changed, and (dirty and 0x70) == 32 means draggedValue
        // changed. An omitted slot reads 6, so it never matches.
        val valueChanged = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or composer.changed(isActive)
        var rememberedValue = composer.rememberedValue()
        if (valueChanged || rememberedValue === empty) {
            // While pressed or dragged the slider shows the dragged value
            rememberedValue = if (isActive) draggedValue else value
            composer.updateRememberedValue(rememberedValue)
        }
        // The value is stored as a Float and read back through Number.
        val trackedValue = (rememberedValue as Number).toFloat()
        composer.endReplaceGroup()
        composer.startReplaceGroup(1399364513)
        // The wrapper is rebuilt only when onValueChange is a new instance (slot bits 7–9 equal
        // 4).
        val onValueChangeChanged = (dirty and 0x380) == 256
        var rememberedOnValueChange = composer.rememberedValue()
        if (onValueChangeChanged || rememberedOnValueChange === empty) {
            rememberedOnValueChange = io.ktor.http.a_2(onValueChange, 5)
            composer.updateRememberedValue(rememberedOnValueChange)
        }
        @Suppress("UNCHECKED_CAST")
        val trackedOnValueChange = rememberedOnValueChange as (Float) -> Unit
        composer.endReplaceGroup()
        // (dirty shr 3) and 0xfffff80 shifts slots 3–9 down to 2–8 and clears slots 0–1. The inner
        // call therefore compares trackedValue and trackedOnValueChange itself. Default is 0
        // because every default is already filled in.
        MTSlider(
            trackedValue,
            trackedOnValueChange,
            onValueChangeFinished,
            width,
            enabled,
            modifier,
            activeColor,
            inactiveColor,
            interactionSource,
            composer,
            (dirty shr 3) and 0xfffff80,
            0
        )
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        (endRestartGroup as RecomposeScopeImpl).block = MTSliderTrackedUpdater(value, draggedValue, onValueChange, onValueChangeFinished, width, enabled, modifier, activeColor, inactiveColor, interactionSource, changed, default)
    }
}
