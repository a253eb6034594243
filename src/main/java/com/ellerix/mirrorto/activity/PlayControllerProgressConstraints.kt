/*
 * Constraint block for constrainAs that places an element 20dp below the given progress reference
 * and 20dp above the bottom of the parent.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PlayControllerProgressConstraints(
    private val progressRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            top.linkTo(progressRef.bottom, 20.dp)
            bottom.linkTo(parent.bottom, 20.dp)
        }
    }
}
