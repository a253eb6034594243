/*
 * Passes touches on parts of a SuspensionDirect to its owner and, on a press, moves input focus to
 * a numbered slot. On ACTION_DOWN the listener scans FloatViewManager.floatViews for entries that
 * are the very same object as owner.mSuspensionDirect and calls updateFocus with each such index
 * and the mode's slot number. It then recolours conflicts for that slot. Every event, press or
 * not, then goes to owner.onTouch, and the listener returns true. Slots by mode are 6 for 0 and 2,
 * 7 for 3 and 5, 4 for 4 and 7, and 5 for 6 and any other value, while mode 1 only forwards; these
 * numbers differ from ModeKeyListener's, where mode 2 means slot 7.
 */
package app.suspension

import android.view.MotionEvent
import android.view.View
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect

class ModeTouchListener(val direct: SuspensionDirect, val mode: Int) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val owner = direct
        when (mode) {
            0 -> {
                // Focus changes only on the initial press, and move and up events go straight to
                // forwarding; event!! throws here on a null event.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    // === compares identity rather than equality, and the loop does not stop at a
                    // match, so every index holding that same object gets updateFocus.
                    for (i in FloatViewManager.floatViews.indices) {
                        if (FloatViewManager.floatViews[i] === owner.mSuspensionDirect) {
                            FloatViewManager.updateFocus(i, 6)
                        }
                    }
                    // Recolouring runs after the focus update, and it also runs when no floatViews
                    // entry matched.
                    owner.updateConflictColors(6)
                }
                // Forwarding comes after the focus work, so owner.onTouch sees a press with focus
                // already moved.
                owner.onTouch(view, event)
                return true
            }

            1 -> {
                // Mode 1 never reads event itself, so it hands whatever it received, null
                // included, to owner.onTouch.
                owner.onTouch(view, event)
                return true
            }

            2 -> {
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    for (i in FloatViewManager.floatViews.indices) {
                        if (FloatViewManager.floatViews[i] === owner.mSuspensionDirect) {
                            FloatViewManager.updateFocus(i, 6)
                        }
                    }
                    owner.updateConflictColors(6)
                }
                owner.onTouch(view, event)
                return true
            }

            3 -> {
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    for (i in FloatViewManager.floatViews.indices) {
                        if (FloatViewManager.floatViews[i] === owner.mSuspensionDirect) {
                            FloatViewManager.updateFocus(i, 7)
                        }
                    }
                    owner.updateConflictColors(7)
                }
                owner.onTouch(view, event)
                return true
            }

            4 -> {
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    for (i in FloatViewManager.floatViews.indices) {
                        if (FloatViewManager.floatViews[i] === owner.mSuspensionDirect) {
                            FloatViewManager.updateFocus(i, 4)
                        }
                    }
                    owner.updateConflictColors(4)
                }
                owner.onTouch(view, event)
                return true
            }

            5 -> {
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    for (i in FloatViewManager.floatViews.indices) {
                        if (FloatViewManager.floatViews[i] === owner.mSuspensionDirect) {
                            FloatViewManager.updateFocus(i, 7)
                        }
                    }
                    owner.updateConflictColors(7)
                }
                owner.onTouch(view, event)
                return true
            }

            6 -> {
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    for (i in FloatViewManager.floatViews.indices) {
                        if (FloatViewManager.floatViews[i] === owner.mSuspensionDirect) {
                            FloatViewManager.updateFocus(i, 5)
                        }
                    }
                    owner.updateConflictColors(5)
                }
                owner.onTouch(view, event)
                return true
            }

            7 -> {
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    for (i in FloatViewManager.floatViews.indices) {
                        if (FloatViewManager.floatViews[i] === owner.mSuspensionDirect) {
                            FloatViewManager.updateFocus(i, 4)
                        }
                    }
                    owner.updateConflictColors(4)
                }
                owner.onTouch(view, event)
                return true
            }

            else -> {
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    for (i in FloatViewManager.floatViews.indices) {
                        if (FloatViewManager.floatViews[i] === owner.mSuspensionDirect) {
                            FloatViewManager.updateFocus(i, 5)
                        }
                    }
                    owner.updateConflictColors(5)
                }
                owner.onTouch(view, event)
                return true
            }
        }
    }


}
