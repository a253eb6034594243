/*
 * Registers the measurer as the design info provider on the receiver passed in, through
 * ConstraintLayout's tooling utilities.
 */
package com.ellerix.mirrorto.fragment

import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.ToolingUtilsKt
import kotlin.Unit

class MainTVFragmentMirrorToTvCardConstraintLayout4(
    private val measurer: Measurer2
) : Function1<r1.s_2, Unit> {
    override fun invoke(s: r1.s_2) {
        ToolingUtilsKt.setDesignInfoProvider(s, measurer)
    }
}
