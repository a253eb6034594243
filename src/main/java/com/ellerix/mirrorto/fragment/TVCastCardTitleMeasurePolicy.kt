/*
 * Sizes all children by delegating to the measurer with the inline constraint set, reports that
 * size, and hands placement to a placer built from the same measurer, measurables and map. Reading
 * contentTracker and remeasureRequesterState inside measure subscribes the pass to both, so a
 * write from the content block or a toggle from the remeasure lambda triggers a new measurement.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class TVCastCardTitleMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // 測定済みの Placeable を保持し、配置時に使う
        val placeablesMap = mutableMapOf<Measurable, Placeable>()

        contentTracker.value // 値の参照トラッキング

        val measuredSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeablesMap,
            optimizationLevel,
        )

        remeasureRequesterState.value // 再測定要求の状態を購読する

        // 測定結果のサイズでレイアウトし、配置は measurer に任せる
        return layout(
            measuredSize.width,
            measuredSize.height,
            placementBlock = TVCastCardTitleLayoutPlacer(measurer, measurables, placeablesMap),
        )
    }
}
