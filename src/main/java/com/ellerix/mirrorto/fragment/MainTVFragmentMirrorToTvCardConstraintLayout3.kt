/*
 * Forces a remeasure by flipping the Boolean in remeasureRequesterState, which the measure policy
 * reads, and by marking the constraint set knownDirty; the state must already hold a Boolean.
 */
package com.ellerix.mirrorto.fragment

import A0.M0_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.Unit

class MainTVFragmentMirrorToTvCardConstraintLayout3(
    private val remeasureRequesterState: M0_2,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value = remeasureRequesterState.value as Boolean == false
        constraintSet.knownDirty = true
    }
}
