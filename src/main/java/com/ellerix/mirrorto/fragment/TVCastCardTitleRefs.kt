/*
 * Constrains the description text to start at the title's start, sit 4dp below the title, and end
 * 17dp before the image.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TVCastCardTitleRefs(
    private val title: ConstrainedLayoutReference,
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainBlock: ConstrainScope) {
        with(constrainBlock) {
            start.linkTo(
                anchor = title.start,
            )
            top.linkTo(
                anchor = title.bottom,
                margin = 4.dp,
            )

            end.linkTo(
                anchor = image.start,
                margin = 17.dp,
            )
            // With fillToConstraints the width spans from the title's start to 17dp before the
            // image, so long text wraps instead of running under the illustration.
            width = Dimension.fillToConstraints
        }
    }
}
