package app.suspension

import android.view.MotionEvent
import android.view.View
import com.ellerix.mirrorto.suspensionViews.SuspensionFocus

/** Drags the focus mark by its frame: the frame's touches go to the mark's own drag handling. */
class FocusDragListener(private val focus: SuspensionFocus, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = focus.onTouch(v, event)
}
