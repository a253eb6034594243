package app.suspension

import android.view.MotionEvent
import android.view.View

/**
 * The touch listener of a key control's parts: while the control is not touchable its parts
 * swallow every touch; while it is, touches go on to their click and drag handling. kind only
 * tells the parts apart.
 */
class TouchListener(private val touchable: Boolean, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = !touchable
}
