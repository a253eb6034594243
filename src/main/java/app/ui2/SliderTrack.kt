package app.ui2

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SliderTrack(val trackWidth: Float, val trackState: SliderColors) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(it: SliderState) {
        // A flat track with no stop dot at its end and no gap around the thumb.
        SliderDefaults.Track(
            sliderState = it,
            modifier = Modifier.height(trackWidth.dp),
            colors = trackState,
            drawStopIndicator = null,
            thumbTrackGapSize = 0.dp
        )
    }
}
