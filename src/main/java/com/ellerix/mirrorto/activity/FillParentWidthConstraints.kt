/*
 * Pins an element to the parent's start, end and bottom, and stretches its width to fill the span
 * between the start and end links.
 */
package com.ellerix.mirrorto.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillParentWidthConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        p1.bottom.linkTo(p1.parent.bottom)
        p1.width = Dimension.Companion.fillToConstraints
    }
}
