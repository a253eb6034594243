package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A Material 3 slider whose track is [width] dp high, with a 15 dp round thumb (BoxContent) and a
 * flat track (SliderTrack).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MTSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)? = null,
    width: Float = 3f,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    activeColor: Color = Color(0xFF207CFB),
    inactiveColor: Color = Color(0x33FFFFFF),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // When disabled, the thumb and active track fall back to inactiveColor.
    val colors = SliderDefaults.colors(
        thumbColor = if (enabled) activeColor else inactiveColor,
        activeTrackColor = if (enabled) activeColor else inactiveColor,
        inactiveTrackColor = inactiveColor
    )
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.height(width.dp),
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        interactionSource = interactionSource,
        steps = 0,
        thumb = { BoxContent(colors)(it) },
        track = { SliderTrack(width, colors)(it) }
    )
}

/**
 * While the thumb is pressed or dragged the slider shows [draggedValue] (set through
 * [setDraggedValue]), otherwise [value]; [onSeekFinished] runs when the drag ends.
 */
@Composable
fun MTSlider(
    value: Float,
    draggedValue: Float,
    setDraggedValue: (Float) -> Unit,
    onSeekFinished: (() -> Unit)? = null,
    width: Float = 3f,
    enable: Boolean = true,
    modifier: Modifier = Modifier,
    activeColor: Color = Color(0xFF207CFB),
    // This inactiveColor default is not the one the other overload uses.
    inactiveColor: Color = Color(0xFFD9D9D9),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val isPressed by interactionSource.collectIsPressedAsState()
    val isDragged by interactionSource.collectIsDraggedAsState()
    val isActive = isPressed || isDragged
    MTSlider(
        if (isActive) draggedValue else value,
        setDraggedValue,
        onSeekFinished,
        width,
        enable,
        modifier,
        activeColor,
        inactiveColor,
        interactionSource
    )
}
