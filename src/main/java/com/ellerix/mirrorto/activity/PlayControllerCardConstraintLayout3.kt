/*
 * Returns a callback that flips the remeasure flag read by the measure policy and marks the
 * constraint set dirty, which forces a new measure pass.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

fun PlayControllerCardConstraintLayout3(remeasureRequesterState: MutableState<Boolean>, constraintSet: ConstraintSetForInlineDsl): () -> Unit = {
    remeasureRequesterState.value = !remeasureRequesterState.value
    constraintSet.knownDirty = true
}
