/*
 * Vertically centers an element on the given play reference inside a ConstraintLayout, as a
 * function object that can be handed to constrainAs.
 */
package com.ellerix.mirrorto.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PlayControllerSecondaryCenterConstraints(
    private val playRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            centerVerticallyTo(playRef)
        }
    }
}
