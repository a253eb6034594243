/*
 * Aligns an element's start with nameRef's start and sets its bottom 3dp from imageRef's bottom;
 * its top and end are left unlinked.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NameConstraints(
    private val nameRef: ConstrainedLayoutReference,
    private val imageRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(nameRef.start)
        p1.bottom.linkTo(imageRef.bottom, 3.dp)
    }
}
