/*
 * Requests remeasurement: flipping the Boolean changes state that the measure policy reads, and
 * the constraint set is flagged dirty so it is applied again.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class TVCastCardTitleRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // 状態を反転させて再測定を要求し、制約セットに dirty フラグを立てる
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}
