/*
 * Follows the fire listener's flow for a SuspensionFocus. On a size change and on each drag move
 * it stores the absolute centre in posX/posY, together with relative values derived from the
 * reference sizes. It passes drag start, move and end on to the view's locationObservers, and it
 * hides and reshows the shared keyboard view around a drag.
 */
package app.suspension

import com.ellerix.mirrorto.suspensionViews.SuspensionFocus
import com.xuexiang.xfloatview.DragListener
import com.xuexiang.xfloatview.PositionCallback
import com.xuexiang.xfloatview.LocationData

class FocusSuspensionListener(
    private val focusView: SuspensionFocus,
    private val refHeight: Int,
    private val refWidth: Int,
) : PositionCallback, DragListener {
    override fun onSizeChanged(width: Int, height: Int) {
        val position = getSuspensionPosition(
            focusView.mContext, focusView, width, height,
            focusView.statusBarHeight, focusView.isAllScreen,
        )
        focusView.posX = position[0].toFloat()
        focusView.posY = position[1].toFloat()
        // On resize, relativeY is posY over refHeight and relativeX is posX over refWidth; for
        // example, posY 960 with refHeight 1920 gives 0.5.
        focusView.relativeY = focusView.posY / refHeight
        focusView.relativeX = focusView.posX / refWidth
    }

    override fun onDragStart(event: LocationData) {
        for (observer in focusView.locationObservers.value) {
            observer.onLocationStart(event)
        }
    }

    override fun onDragMove(event: LocationData) {
        val position = computeDragPosition(focusView.mContext, focusView, event.x, event.y, focusView.mStatusBarHeight)
        focusView.moveCenterTo(Math.round(position[0]), Math.round(position[1]))
        focusView.posX = position[0]
        focusView.posY = position[1]
        focusView.relativeX = position[0] / refHeight
        focusView.relativeY = position[1] / refWidth

        for (observer in focusView.locationObservers.value) {
            observer.onLocationChanged(event)
        }

        // The keyboard view is dismissed on every move step and shown at drag end, and both calls
        // do nothing when none is set.
        FloatViewManager.keyboardView?.dismiss()
    }

    override fun onDragEnd(event: LocationData) {
        for (observer in focusView.locationObservers.value) {
            observer.onLocationEnd(event)
        }

        FloatViewManager.keyboardView?.show()
    }
}
