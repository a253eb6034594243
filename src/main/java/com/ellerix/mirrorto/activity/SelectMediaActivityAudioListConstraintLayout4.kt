/*
 * Semantics block that hands the row's Measurer2 to setDesignInfoProvider for whichever semantics
 * node it is applied to.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class SelectMediaActivityAudioListConstraintLayout4(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        setDesignInfoProvider(semanticsReceiver, measurer)
    }
}
