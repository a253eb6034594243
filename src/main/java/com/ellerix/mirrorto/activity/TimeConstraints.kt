/*
 * Aligns an element's end with nameRef's end and its bottom with timeRef's bottom, both without
 * margin; its start and top stay unlinked.
 */
package com.ellerix.mirrorto.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TimeConstraints(
    private val nameRef: ConstrainedLayoutReference,
    private val timeRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.end.linkTo(nameRef.end)
        p1.bottom.linkTo(timeRef.bottom)
    }
}
