/*
 * Semantics block that stores the given Measurer2 as the receiver's designInfoProvider each time
 * this node's semantics are built; it keeps no other state.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class CastActivityPlayCardInlinedConstraintLayout4(
    private val measurer: Measurer2,
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        semanticsReceiver.designInfoProvider = measurer
    }
}
