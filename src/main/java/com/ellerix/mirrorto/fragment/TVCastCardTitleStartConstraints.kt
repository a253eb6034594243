/*
 * Anchors the title text to the card's top-start corner, 24dp from the parent start and 21dp below
 * the parent top, and the description aligns its start to this.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TVCastCardTitleStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainBlock: ConstrainScope) {
        constrainBlock.start.linkTo(
            anchor = constrainBlock.parent.start,
            margin = 24.dp,
        )
        constrainBlock.top.linkTo(
            anchor = constrainBlock.parent.top,
            margin = 21.dp,
        )
    }
}
