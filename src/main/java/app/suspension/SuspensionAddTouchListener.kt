/*
 * Turns touches on a SuspensionAdd's views into key-binding edits. Mode 0 hands every event
 * straight to SuspensionAdd.onTouch. Any other mode first prepares the text field on a primary
 * press, or binds a right click and checks it against FloatViewManager. In both cases the event is
 * then forwarded to the same onTouch.
 */
package app.suspension

import android.view.MotionEvent
import android.view.View
import app.dialog.ConflictDialog
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SuspensionAddTouchListener(
    @JvmField val suspensionAdd: SuspensionAdd,
    @JvmField val mode: Int,
) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val add: SuspensionAdd = suspensionAdd
        when (mode) {
            0 -> add.onTouch(v, event)
            else -> {
                // A press other than a secondary-button press makes the field editable and shows
                // the cursor only while no text is bound yet. The view is then looked up in
                // FloatViewManager.floatViews by identity, and focusAddView runs for each index
                // that matches.
                if (event.action == MotionEvent.ACTION_DOWN && event.buttonState != MotionEvent.BUTTON_SECONDARY) {
                    add.mEtAdd.isFocusable = true
                    add.mEtAdd.isFocusableInTouchMode = true
                    add.mEtAdd.isCursorVisible = add.inputText == ""
                    for (index: Int in 0 until FloatViewManager.floatViews.size) {
                        if (FloatViewManager.floatViews[index] === add.mSuspensionAdd) {
                            FloatViewManager.focusAddView(index)
                        }
                    }
                }
                // A right click binds the view to the fixed "Right" key.
                if (event.buttonState == MotionEvent.BUTTON_SECONDARY) {
                    add.editable = false
                    add.keyCode = 123456
                    add.inputText = "Right"
                    // These fields are set before checkKeyConflict runs, so the check sees the new
                    // text. On a conflict, focused is turned back off, the text is still shown, a
                    // highlight coroutine starts on the main dispatcher and the conflict dialog
                    // opens.
                    add.focused = true
                    if (FloatViewManager.checkKeyConflict(
                            add.mSuspensionAdd,
                            add.inputText,
                            true
                        )
                    ) {
                        add.focused = false
                        add.mEtAdd.setText(add.inputText)
                        MainScope().launch(
                            Dispatchers.Main,
                            block = { flashHighlightAndResetUnlessFlagged(add) },
                        )
                        ConflictDialog(add.context).showMessage(0)
                    } else {
                        add.mEtAdd.setText(add.inputText)
                        add.mViewAdd.setBackgroundResource(R.color.blue_set_text)
                        // Without a conflict the view is painted as set and flagged invalid, as
                        // SuspensionKeyListener also does for a pressed key.
                        add.invalid = true
                    }
                    // The event is changed in place, so the onTouch call below receives the right
                    // click as a release rather than a press.
                    event.action = MotionEvent.ACTION_UP
                }
                add.onTouch(v, event)
            }
        }
        // Every event is reported as handled, in both modes.
        return true
    }
}
