/*
 * Draws a slider thumb: a 15 dp dot in the thumb color of the held SliderColors, centered in the
 * slot the slider gives it.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

class BoxContent(val scope: SliderColors) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(it: SliderState) {
        // Filling the slot lets Center alignment put the fixed-size dot in its middle.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Clipping to CircleShape before the rectangular background makes the fill round.
            Box(
                modifier = Modifier.size(15.dp).clip(CircleShape)
                    .background(scope.thumbColor, RectangleShape)
            )
        }
    }
}
