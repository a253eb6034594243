/*
 * Pins an element to the parent's start edge and centres it vertically within the parent, with no
 * margin.
 */
package com.ellerix.mirrorto.activity

import androidx.constraintlayout.compose.ConstrainScope

object ParentStartCenterVertically : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.centerVerticallyTo(p1.parent)
    }
}
