/*
 * After each composition, clones the scope's container constraints into a RawConstraintSet. While
 * start or end is still null, both are set to that same set; otherwise the set goes to the
 * channel's trySend.
 */
package com.ellerix.mirrorto.fragment

import A0.M0_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlin.Unit

class MainTVFragmentMirrorToTvCardConstraintLayout11(
    private val scope: ConstraintLayoutScope,
    private val start: M0_2,
    private val end: M0_2,
    private val channel: E9.m_2
) : Function0<Unit> {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            channel.trySend_JP2dKIU(constraintSet)
        }
    }
}
