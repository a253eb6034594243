/*
 * Keeps a SuspensionFire's stored position in step with resizing and dragging, and passes drag
 * events on to the view's locationObservers. A size change or a drag move recomputes the absolute
 * start position. It also stores a fraction of it, the start divided by the reference width or
 * height. During a drag the shared keyboard view is hidden on each move and shown again when the
 * drag ends.
 */
package app.suspension

import com.ellerix.mirrorto.suspensionViews.SuspensionFire
import com.xuexiang.xfloatview.DragListener
import com.xuexiang.xfloatview.PositionCallback
import com.xuexiang.xfloatview.LocationData

class FireSuspensionListener(
    private val fireView: SuspensionFire,
    private val refHeight: Int,
    private val refWidth: Int,
) : PositionCallback, DragListener {
    override fun onSizeChanged(width: Int, height: Int) {
        val position = getSuspensionPosition(
            fireView.mContext, fireView, width, height,
            fireView.statusBarHeight, fireView.isAllScreen,
        )
        fireView.startX = position[0].toFloat()
        fireView.startY = position[1].toFloat()
        // Fractions do not depend on screen size: startX 540 with refWidth 1080 gives downX 0.5.
        fireView.downY = fireView.startY / refHeight
        fireView.downX = fireView.startX / refWidth
    }

    override fun onDragStart(event: LocationData) {
        for (observer in fireView.locationObservers.value) {
            observer.onLocationStart(event)
        }
    }

    override fun onDragMove(event: LocationData) {
        val position = computeDragPosition(fireView.mContext, fireView, event.x, event.y, fireView.mStatusBarHeight)
        fireView.moveCenterTo(Math.round(position[0]), Math.round(position[1]))
        fireView.moveCenterTo(Math.round(position[0]), Math.round(position[1]))
        fireView.startX = position[0]
        fireView.startY = position[1]
        fireView.downX = position[0] / refWidth
        fireView.downY = position[1] / refHeight

        for (observer in fireView.locationObservers.value) {
            observer.onLocationChanged(event)
        }

        // This is a safe call, so nothing happens when FloatViewManager holds no keyboard view;
        // the same holds for show in onDragEnd.
        FloatViewManager.keyboardView?.dismiss()
    }

    override fun onDragEnd(event: LocationData) {
        for (observer in fireView.locationObservers.value) {
            observer.onLocationEnd(event)
        }

        FloatViewManager.keyboardView?.show()
    }
}
