/*
 * Placement callback that, when invoked with a placement scope, has the measurer lay out the given
 * measurables using the placeables already measured for them in placeableMap.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class TVCastCardTitleMeasureLambda(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(layout: Placeable.PlacementScope) {
        measurer.performLayout(layout, measurables, placeableMap)
    }
}
