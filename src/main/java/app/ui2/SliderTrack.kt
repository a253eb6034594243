package app.ui2

import C9.TrackCallback
import M0.n_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import x0.d2_2
import x0.h1
import x0.r1_2

class SliderTrack(val trackWidth: Float, val trackState: h1) {
    @Composable
    operator fun invoke(it: d2_2) {
        // remember keeps one TrackCallback across recompositions instead of building a new one
        // each time.
        r1_2.Track(
            sliderState = it,
            modifier = c_2.b(n_2, trackWidth),
            colors = trackState,
            drawStopIndicator = remember { TrackCallback(26) },
            thumbTrackGapSize = 0.0f
        )
    }
}
