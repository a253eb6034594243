/*
 * A semantics lambda that registers the layout measurer as the design info provider, so tools
 * reading the semantics tree can query constraint layout details.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class TVCastCardTitleDesignInfo(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // ツール向けのレイアウト情報の提供元として measurer を登録する
        semantics.designInfoProvider = measurer
    }
}
