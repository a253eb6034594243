/*
 * Returns a semantics block that sets the measurer as the design info provider on the layout's
 * semantics node.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

fun PlayControllerCardConstraintLayout4(measurer: Measurer2): (SemanticsPropertyReceiver) -> Unit = {
    it.designInfoProvider = measurer
}
