/*
 * Toggles the add field between a bar and empty text every 500 ms while editable stays true.
 */
package app.suspension

import kotlinx.coroutines.delay
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd

/**
 * 展示一个闪烁的光标
 */
suspend fun cursorBlink(s: SuspensionAdd) {
    if (!s.editable) return
    s.mEtAdd.setText("|")
    delay(500)
    while (true) {
        if (s.editable) {
            s.mEtAdd.setText("")
            delay(500)
        }
        // The loop exits only at this check, so the text last set stays shown.
        if (s.editable) {
            s.mEtAdd.setText("|")
            delay(500)
        } else break
    }
}
