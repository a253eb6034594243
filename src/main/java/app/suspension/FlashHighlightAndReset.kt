/*
 * Shows the conflict color on the add area for one second, then clears the input, resets the
 * invalid and editable flags, and calls dismissLater.
 */
package app.suspension

import kotlinx.coroutines.delay
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd

/**
 * 闪烁颜色输入框
 * 状态重置
 */
suspend fun flashHighlightAndReset(s: SuspensionAdd) {
    s.mViewAdd.setBackgroundResource(R.color.conflict)
    delay(1000)
    s.mViewAdd.setBackgroundResource(R.color.transparent)
    s.inputText = ""
    s.mEtAdd.setText("")
    s.invalid = false
    s.editable = true
    s.dismissLater()
}
