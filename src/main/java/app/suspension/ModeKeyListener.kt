/*
 * Captures a key press into one of four direction bindings of a SuspensionDirect and shows the
 * key's name in an EditText. The mode is fixed at construction and picks the binding: modes 0 and
 * 1 write the left key, 2 and 5 the right key, 3 and 6 the up key, and 4 or any other value the
 * down key. Each capture stores the code and the name on the owner, then calls
 * updateConflictColors with that binding's slot number (6 left, 7 right, 4 up, 5 down). Only after
 * that call is the matching conflict flag read to decide on the dialog. onKey returns true for
 * every event, so key-up events and the back key are consumed too, even though they change
 * nothing.
 */
package app.suspension

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.dialog.ConflictDialog
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import app.keys.KeyFetchLogger

class ModeKeyListener(val mode: Int, val text: EditText, val direct: SuspensionDirect) :
    View.OnKeyListener {
    /**
     * Every branch dereferences event with !!, so a null event throws NullPointerException before
     * any state changes.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val field = text
        val owner = direct
        // The branches run the same capture steps and differ only in which owner fields they write
        // and which slot number they pass.
        when (mode) {
            0 -> {
                // Only ACTION_DOWN records a key; the matching ACTION_UP reaches this listener too
                // but is only consumed.
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    // The back key can never be bound, but it is still swallowed because the
                    // branch returns true.
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        owner.leftKeyCode = keyCode
                        // When keyName returns "~" the key code is still stored, but the stored
                        // name and the field text become empty.
                        val name = if (KeyFetchLogger.keyName(keyCode) != "~") KeyFetchLogger.keyName(keyCode) else ""
                        owner.leftKey = name
                        field.setText(name)
                        // The left binding uses slot number 6, and leftConflict is read only after
                        // this recolouring call has run.
                        owner.updateConflictColors(6)
                        if (owner.leftConflict) ConflictDialog(field.context).showMessage(0)
                    }
                }
                return true
            }

            1 -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        // Mode 1 performs exactly the same left-key capture as mode 0.
                        owner.leftKeyCode = keyCode
                        val name = if (KeyFetchLogger.keyName(keyCode) != "~") KeyFetchLogger.keyName(keyCode) else ""
                        owner.leftKey = name
                        field.setText(name)
                        owner.updateConflictColors(6)
                        if (owner.leftConflict) ConflictDialog(field.context).showMessage(0)
                    }
                }
                return true
            }

            2 -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        // The right binding uses slot number 7 and reads rightConflict after
                        // recolouring.
                        owner.rightKeyCode = keyCode
                        val name = if (KeyFetchLogger.keyName(keyCode) != "~") KeyFetchLogger.keyName(keyCode) else ""
                        owner.rightKey = name
                        field.setText(name)
                        owner.updateConflictColors(7)
                        if (owner.rightConflict) ConflictDialog(field.context).showMessage(0)
                    }
                }
                return true
            }

            3 -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        // The up binding uses slot number 4 and reads upConflict after
                        // recolouring.
                        owner.upKeyCode = keyCode
                        val name = if (KeyFetchLogger.keyName(keyCode) != "~") KeyFetchLogger.keyName(keyCode) else ""
                        owner.upKey = name
                        field.setText(name)
                        owner.updateConflictColors(4)
                        if (owner.upConflict) ConflictDialog(field.context).showMessage(0)
                    }
                }
                return true
            }

            4 -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        // The down binding uses slot number 5 and reads downConflict after
                        // recolouring.
                        owner.downKeyCode = keyCode
                        val name = if (KeyFetchLogger.keyName(keyCode) != "~") KeyFetchLogger.keyName(keyCode) else ""
                        owner.downKey = name
                        field.setText(name)
                        owner.updateConflictColors(5)
                        if (owner.downConflict) ConflictDialog(field.context).showMessage(0)
                    }
                }
                return true
            }

            5 -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        // Mode 5 repeats the right-key capture of mode 2.
                        owner.rightKeyCode = keyCode
                        val name = if (KeyFetchLogger.keyName(keyCode) != "~") KeyFetchLogger.keyName(keyCode) else ""
                        owner.rightKey = name
                        field.setText(name)
                        owner.updateConflictColors(7)
                        if (owner.rightConflict) ConflictDialog(field.context).showMessage(0)
                    }
                }
                return true
            }

            6 -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        // Mode 6 repeats the up-key capture of mode 3.
                        owner.upKeyCode = keyCode
                        val name = if (KeyFetchLogger.keyName(keyCode) != "~") KeyFetchLogger.keyName(keyCode) else ""
                        owner.upKey = name
                        field.setText(name)
                        owner.updateConflictColors(4)
                        if (owner.upConflict) ConflictDialog(field.context).showMessage(0)
                    }
                }
                return true
            }

            else -> {
                // Any mode not listed above, including a negative one, lands here and captures the
                // down key just as mode 4 does.
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        owner.downKeyCode = keyCode
                        val name = if (KeyFetchLogger.keyName(keyCode) != "~") KeyFetchLogger.keyName(keyCode) else ""
                        owner.downKey = name
                        field.setText(name)
                        owner.updateConflictColors(5)
                        if (owner.downConflict) ConflictDialog(field.context).showMessage(0)
                    }
                }
                return true
            }
        }
    }
}
