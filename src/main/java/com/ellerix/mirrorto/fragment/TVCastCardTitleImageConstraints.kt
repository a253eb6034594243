/*
 * Pins the cast illustration to the card's top-end corner, 29dp below the parent top and 17dp in
 * from the parent end, without reference to either text.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TVCastCardTitleImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainBlock: ConstrainScope) {
        with(constrainBlock) {
            top.linkTo(
                anchor = parent.top,
                margin = 29.dp,
            )
            end.linkTo(
                anchor = parent.end,
                margin = 17.dp,
            )
        }
    }
}
