/*
 * Shows the conflict color on the add area for one second, then empties the text and input, resets
 * invalid and editable, and calls dismissLater.
 */
package app.suspension

import kotlinx.coroutines.delay
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd

/**
 * 闪烁输入区域
 * 重置状态
 */
suspend fun flashHighlightResetImmediate(s: SuspensionAdd) {
    s.mViewAdd.setBackgroundResource(R.color.conflict)
    delay(1000)
    s.mViewAdd.setBackgroundResource(R.color.transparent)
    s.inputText = ""
    s.mEtAdd.setText("")
    s.invalid = false
    s.editable = true
    s.dismissLater()
}
