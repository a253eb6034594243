/*
 * Shows the conflict color on the add area for one second, then resets the input and flags and
 * calls dismissLater.
 */
package app.suspension

import kotlinx.coroutines.delay
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd

/**
 * 闪烁颜色输入框
 * 状态重置
 */
suspend fun flashHighlightAndResetUnlessFlagged(s: SuspensionAdd) {
    s.mViewAdd.setBackgroundResource(R.color.conflict)
    delay(1000)
    // A focused view keeps the conflict background, its text and its flags.
    if (!s.focused) {
        s.mViewAdd.setBackgroundResource(R.color.transparent)
        s.inputText = ""
        s.mEtAdd.setText("")
        s.invalid = false
        s.editable = true
        s.dismissLater()
    }
}
