package app.ui2

import M0.n_2
import M0.q_2
import T0.X_2
import T0.c0_2
import T0.v_2
import androidx.compose.foundation.a_2
import androidx.compose.runtime.Composable
import c0.x_2
import j0.O_2
import t1.K_2
import x0.Button
import x0.Text
import x0.e_2

@Composable
fun MTButton(
    text: String,
    modifier: q_2 = n_2,
    containerColor: Long = X_2.e(0xFF207CFBL),
    contentColor: Long = v_2.d,
    enabled: Boolean = true,
    shape: c0_2 = o0.e_2.a(12),
    tonalElevation: Float = 0f,
    border: x_2? = null,
    textStyle: K_2 = K_2.a(
        K_2.d,
        u5.i_2.o(16),
        y1.k_2.d,
        null, 0L, 0L, null, null, 16777209
    ),
    onClick: () -> Unit
) {
    // Disabled colors repeat the enabled ones and every elevation state uses tonalElevation, so
    // disabling or pressing never changes the look. Zero content padding lets the text alone set
    // the size.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = e_2.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = containerColor,
            disabledContentColor = contentColor
        ),
        elevation = e_2.elevatedButtonElevation(
            defaultElevation = tonalElevation,
            pressedElevation = tonalElevation,
            focusedElevation = tonalElevation,
            hoveredElevation = tonalElevation
        ),
        border = border,
        contentPadding = O_2(0f, 0f, 0f, 0f)
    ) {
        Text(text = text, style = textStyle)
    }
}

/**
 * Wraps the receiver in a_2.c with enabled and onClick, passing null for both middle arguments.
 */
@Composable
fun q_2.click(enabled: Boolean = true, onClick: () -> Unit): q_2 = a_2.c(
    this,
    null,
    null,
    enabled,
    onClick
)
