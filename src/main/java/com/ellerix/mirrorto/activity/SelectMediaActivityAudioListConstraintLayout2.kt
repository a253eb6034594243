/*
 * Measure policy for the row. A fresh map collects each child's placeable while
 * Measurer2.performMeasure works out the layout size. The placement block hands that same map to
 * performLayout, so measuring must finish before placing.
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

class SelectMediaActivityAudioListConstraintLayout2(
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
        // A new map per pass keeps placeables from an earlier pass out of this layout.
        val map = LinkedHashMap<Measurable, Placeable>()
        // Reading the states subscribes this measure pass to their changes.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            map,
            optimizationLevel
        )
        // This read comes after measuring; SelectMediaActivityAudioListConstraintLayout3 flips
        // this flag, so that toggle schedules another measure pass.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            measurer.performLayout(this, measurables, map)
        }
    }
}
