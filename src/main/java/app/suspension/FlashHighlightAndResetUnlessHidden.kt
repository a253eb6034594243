/*
 * Shows the conflict color on the add area for one second, then clears the input, resets the flags
 * and calls dismissLater.
 */
package app.suspension

import kotlinx.coroutines.delay
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd

/**
 * 🔹 闪烁并在条件下重置状态
 * 仅在 focused == false 时执行重置
 */
suspend fun flashHighlightAndResetUnlessHidden(s: SuspensionAdd) {
    s.mViewAdd.setBackgroundResource(R.color.conflict)
    delay(1000)
    // While focused, the conflict background, text and flags stay as they are.
    if (!s.focused) {
        s.mViewAdd.setBackgroundResource(R.color.transparent)
        s.inputText = ""
        s.mEtAdd.setText("")
        s.invalid = false
        s.editable = true
        s.dismissLater()
    }
}
