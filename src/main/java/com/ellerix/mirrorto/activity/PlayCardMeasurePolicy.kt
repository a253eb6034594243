/*
 * Measures and places the play card's children by handing them to a Measurer2 together with the
 * inline constraint set. The measuring step fills a map from each child to its placeable, and the
 * placement block reads that same map. Both steps therefore work on the same list of measurables.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

class PlayCardMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map on each pass keeps placeables from an earlier measurement out of this layout.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // reading the states makes this measurement observe content changes and remeasure requests
        contentTracker.value
        val performMeasure =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel
            )

        remeasureRequesterState.value
        // The layout's size is the width and height the measurer computed under the incoming
        // constraints.
        return layout(
            performMeasure.width,
            performMeasure.height
        ) {
            with(measurer) { performLayout(measurables, placeableMap) }
        }
    }
}
