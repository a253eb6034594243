/*
 * Acts as the placement block built by the measure policy: it asks the measurer to place the
 * measurables using the placeable map filled during the same measure pass.
 */
package com.ellerix.mirrorto.fragment

import androidx.constraintlayout.compose.Measurer2
import i1.O_2
import i1.e0_2
import i1.f0_2
import kotlin.Unit

class MainTVFragmentMirrorToTvCardConstraintLayout2(
    private val measurer: Measurer2,
    private val measurables: List<O_2>,
    private val placeableMap: Map<O_2, f0_2>
) : Function1<e0_2, Unit> {
    override fun invoke(p: e0_2) {
        measurer.performLayout(p, measurables, placeableMap)
    }
}
