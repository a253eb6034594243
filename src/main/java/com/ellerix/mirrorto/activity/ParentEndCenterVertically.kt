/*
 * Pins an element to the parent's end edge and centres it vertically within the parent.
 */
package com.ellerix.mirrorto.activity

import androidx.constraintlayout.compose.ConstrainScope

object ParentEndCenterVertically : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.end.linkTo(p1.parent.end)
        p1.centerVerticallyTo(p1.parent)
    }
}
