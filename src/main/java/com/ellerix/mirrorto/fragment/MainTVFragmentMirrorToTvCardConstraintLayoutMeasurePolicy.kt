/*
 * Measures and places the mirror-to-TV card's ConstraintLayout. Measuring goes through Measurer2
 * with the inline constraint set and optimization level. The result uses
 * MainTVFragmentMirrorToTvCardConstraintLayout2 as its placement step, and the four intrinsic
 * methods pass this policy to a_2 helpers. Reading contentTracker and remeasureRequesterState
 * during measure ties remeasuring to the content lambda and to
 * MainTVFragmentMirrorToTvCardConstraintLayout3, which write those states.
 */
package com.ellerix.mirrorto.fragment

import A0.M0_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import i1.O_2
import i1.P_2
import i1.Q_2
import i1.S_2
import i1.f0_2
import i1.o_2

class MainTVFragmentMirrorToTvCardConstraintLayoutMeasurePolicy(
    private val contentTracker: M0_2,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: M0_2
) : P_2 {
    override fun maxIntrinsicHeight(
        intrinsicMeasureScope: o_2,
        list: List<*>,
        width: Int
    ): Int {
        return com.google.android.gms.internal.gtm.a_2.c(this, intrinsicMeasureScope, list, width)
    }

    override fun maxIntrinsicWidth(
        intrinsicMeasureScope: o_2,
        list: List<*>,
        height: Int
    ): Int {
        return com.google.android.gms.internal.gtm.a_2.f(this, intrinsicMeasureScope, list, height)
    }

    override fun measure_3p2s80s(
        measureScope: S_2,
        list: List<O_2>,
        j: Long
    ): Q_2 {
        // Each measure pass gets a fresh map: performMeasure fills it, and the placement block
        // reads the same map, so placement sees this pass's placeables.
        val placeables = LinkedHashMap<O_2, f0_2>()
        // reading the states makes a change to either of them trigger a remeasure
        contentTracker.value
        val measurerResult = measurer.performMeasure_DjhGOtQ(j, measureScope.layoutDirection, constraintSet, list, placeables, optimizationLevel)
        remeasureRequesterState.value
        // performMeasure packs two ints into a Long, with the high 32 bits passed first and the
        // low 32 bits second; for example, 0x0000006400000050 passes 100 and 80.
        return com.google.android.gms.internal.gtm.a_2.o(
            measureScope,
            (measurerResult shr 32).toInt(),
            (measurerResult and 0xffffffffL).toInt(),
            MainTVFragmentMirrorToTvCardConstraintLayout2(measurer, list, placeables)
        )
    }

    override fun minIntrinsicHeight(
        intrinsicMeasureScope: o_2,
        list: List<*>,
        width: Int
    ): Int {
        return com.google.android.gms.internal.gtm.a_2.i(this, intrinsicMeasureScope, list, width)
    }

    override fun minIntrinsicWidth(
        intrinsicMeasureScope: o_2,
        list: List<*>,
        height: Int
    ): Int {
        return com.google.android.gms.internal.gtm.a_2.l(this, intrinsicMeasureScope, list, height)
    }
}
