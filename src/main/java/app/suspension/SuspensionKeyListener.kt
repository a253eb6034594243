/*
 * Binds the key pressed while a SuspensionAdd field has focus. On each key-down other than key
 * code 4 it stores the code and the key's name. It then either reports a conflict found by
 * FloatViewManager or paints the field as set.
 */
package app.suspension

import android.view.KeyEvent
import android.view.View
import app.dialog.ConflictDialog
import app.keys.KeyFetchLogger
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SuspensionKeyListener(@JvmField val suspensionAdd: SuspensionAdd) :
    View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode != 4) {
            val add: SuspensionAdd = suspensionAdd
            add.editable = false
            add.keyCode = keyCode
            // A name of "~" from keyName is treated as a key with no name, so the field gets empty
            // text.
            val text: String =
                if (KeyFetchLogger.keyName(keyCode) != "~") KeyFetchLogger.keyName(keyCode) else ""
            add.inputText = text
            add.invalid = true
            add.focused = true
            if (FloatViewManager.checkKeyConflict(
                    add.mSuspensionAdd,
                    add.inputText,
                    true
                )
            ) {
                // The state is written before the conflict check so the check sees it. On a
                // conflict only focused is undone, the highlight coroutine runs and the dialog
                // opens.
                add.focused = false
                add.mEtAdd.setText(text)
                MainScope().launch(
                    Dispatchers.Main,
                    block = { flashHighlightAndResetUnlessHidden(add) },
                )
                ConflictDialog(add.context).showMessage(0)
            } else {
                add.mEtAdd.setText(text)
                add.mViewAdd.setBackgroundResource(R.color.blue_set_text)
            }
        }
        // Returning true for every event, including key-ups and code 4, marks each one as handled.
        return true
    }
}
