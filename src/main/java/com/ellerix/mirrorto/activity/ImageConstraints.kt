/*
 * Places an element 10dp right of imageRef, with its top 3dp below imageRef's top and its end 30dp
 * before the parent's end.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ImageConstraints(private val imageRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(imageRef.end, 10.dp)
        p1.top.linkTo(imageRef.top, 3.dp)
        p1.end.linkTo(p1.parent.end, 30.dp)
        // fillToConstraints makes the width span the gap between the start and end links, so it
        // shrinks when the parent narrows.
        p1.width = Dimension.Companion.fillToConstraints
    }
}
