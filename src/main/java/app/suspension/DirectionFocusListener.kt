/*
 * Fills an edit field with the key bound to one side of a SuspensionDirect and updates conflict
 * colors when the field gains focus, and clears that side's highlight when it loses focus.
 */
package app.suspension

import android.view.View
import android.widget.EditText
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect

class DirectionFocusListener(
    private val direction: Int,
    private val editText: EditText,
    private val suspensionDirect: SuspensionDirect
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Direction codes map in pairs: 5 or 0 is left, 2 or 1 is right, 6 or 3 is up, and
        // anything else, such as 4, is down.
        when (direction) {
            5, 0 -> {
                if (hasFocus) {
                    editText.setText(suspensionDirect.leftKey)
                    // The updateConflictColors argument differs from the direction code: left
                    // passes 6, right 7, up 4 and down 5.
                    suspensionDirect.updateConflictColors(6)
                } else {
                    suspensionDirect.mViewLeft.setBackgroundResource(R.color.transparent)
                }
            }

            2, 1 -> {
                if (hasFocus) {
                    editText.setText(suspensionDirect.rightKey)
                    suspensionDirect.updateConflictColors(7)
                } else {
                    suspensionDirect.mViewRight.setBackgroundResource(R.color.transparent)
                }
            }

            6, 3 -> {
                if (hasFocus) {
                    editText.setText(suspensionDirect.upKey)
                    suspensionDirect.updateConflictColors(4)
                } else {
                    // Only the up side can keep the conflict color after losing focus; the other
                    // sides always go transparent.
                    if (suspensionDirect.upConflict) {
                        suspensionDirect.mViewUp.setBackgroundResource(R.color.conflict)
                    } else {
                        suspensionDirect.mViewUp.setBackgroundResource(R.color.transparent)
                    }
                }
            }

            else -> {
                if (hasFocus) {
                    editText.setText(suspensionDirect.downKey)
                    suspensionDirect.updateConflictColors(5)
                } else {
                    suspensionDirect.mViewDown.setBackgroundResource(R.color.transparent)
                }
            }
        }
    }

}
