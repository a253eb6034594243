/*
 * Lays an element out as a row 5dp under the current-time reference, spanning from that
 * reference's start to the total-time reference's end. fillToConstraints makes the width exactly
 * that span, so the row grows or shrinks as the two labels move.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PlayControllerTimeRowConstraints(
    private val currTimeRef: ConstrainedLayoutReference,
    private val totalTimeRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(currTimeRef.start)
            top.linkTo(currTimeRef.bottom, 5.dp)
            end.linkTo(totalTimeRef.end)
            width = Dimension.fillToConstraints
        }
    }
}
