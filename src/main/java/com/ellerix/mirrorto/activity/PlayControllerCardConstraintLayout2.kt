/*
 * Builds the measure policy for the play-controller card's constraint layout. Each pass measures
 * the children through the Measurer2 against the inline constraint set, then places them in the
 * size it reports. The placeables map filled by performMeasure is the one performLayout reads, so
 * the two calls share it and must run in that order.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

fun PlayControllerCardConstraintLayout2(
    contentTracker: MutableState<Unit>,
    measurer: Measurer2,
    constraintSet: ConstraintSetForInlineDsl,
    optimizationLevel: Int,
    remeasureRequesterState: MutableState<Boolean>,
): MeasurePolicy {
    return MeasurePolicy { measurables, constraints ->
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Reading the states makes this measure pass run again when they change.
        @Suppress("UNUSED_EXPRESSION")
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Read after measuring so that toggling the flag forces a remeasure even when the content
        // is unchanged.
        @Suppress("UNUSED_EXPRESSION")
        remeasureRequesterState.value
        layout(layoutSize.width, layoutSize.height) {
            with(measurer) {
                // Places each measurable using the Placeable stored for it in this pass's map.
                performLayout(measurables, placeables)
            }
        }
    }
}
