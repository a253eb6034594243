/*
 * Offers a rounded Material 3 button with one text label whose colors stay the same whether
 * enabled or disabled, and a shorthand that makes any modifier clickable.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every elevation state takes tonalElevation, so by default the button stays flat at 0 dp. The 0
 * dp content padding leaves all spacing around the label to the caller's modifier.
 */
@Composable
fun MTButton(
    text: String,
    modifier: Modifier = Modifier,
    containerColor: Color = Color(0xFF207CFB),
    contentColor: Color = Color.White,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(12.dp),
    tonalElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    textStyle: TextStyle = TextStyle.Default.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium),
    onClick: () -> Unit
) {
    // The disabled colors copy the enabled ones, so enabled = false stops clicks without changing
    // the button's colors.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = containerColor,
            disabledContentColor = contentColor
        ),
        elevation = ButtonDefaults.elevatedButtonElevation(
            defaultElevation = tonalElevation,
            pressedElevation = tonalElevation,
            focusedElevation = tonalElevation,
            hoveredElevation = tonalElevation
        ),
        border = border,
        contentPadding = PaddingValues(0.dp)
    ) {
        // The label is drawn in textStyle, by default 16 sp at medium weight. Its color comes from
        // the button's contentColor unless textStyle sets one.
        Text(text = text, style = textStyle)
    }
}

/**
 * Wraps the receiver in clickable with enabled and onClick, passing null for the interaction
 * source and the indication (no ripple).
 */
@Composable
fun Modifier.click(enabled: Boolean = true, onClick: () -> Unit): Modifier = clickable(
    null,
    null,
    enabled,
    onClick = onClick
)
