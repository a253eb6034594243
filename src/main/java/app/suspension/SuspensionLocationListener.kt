/*
 * Keeps SuspensionAdd's stored position, touchOffset and startAlpha in step with where it sits on
 * screen. A size change recomputes the position from the new size, and a drag move places the view
 * at the adjusted point. Each drag event forwards its LocationData to the observers, and the
 * keyboard view is hidden on every move and shown again when the drag ends.
 */
package app.suspension

import com.xuexiang.xfloatview.DragListener
import com.xuexiang.xfloatview.PositionCallback
import com.xuexiang.xfloatview.LocationData
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import kotlin.math.roundToInt

/**
 * Moves the SuspensionAdd view while it is dragged and passes each location event to every
 * listener in locationObservers.
 */
class SuspensionLocationListener(
    private val suspensionAdd: SuspensionAdd,
    private val widthScale: Int,
    private val heightScale: Int
) : PositionCallback, DragListener {

    override fun onSizeChanged(w: Int, h: Int) {
        val actualPosition = getSuspensionPosition(
            suspensionAdd.context,
            suspensionAdd.mSuspensionAdd,
            w,
            h,
            suspensionAdd.statusBarHeight,
            suspensionAdd.isAllScreen
        )
        suspensionAdd.downX = actualPosition[0].toFloat()
        suspensionAdd.downY = actualPosition[1].toFloat()
        // Both ratios are Float divided by Int, e.g. y 540 with heightScale 1080 gives 0.5; a zero
        // scale yields Infinity or NaN, not an exception.
        suspensionAdd.startAlpha = actualPosition[1].toFloat() / heightScale
        suspensionAdd.touchOffset = actualPosition[0].toFloat() / widthScale
    }

    override fun onDragStart(location: LocationData) {
        suspensionAdd.locationObservers.value.forEach {
            it.onLocationStart(location)
        }
    }

    override fun onDragMove(location: LocationData) {
        val firstX = location.x
        val firstY = location.y
        // Unlike onSizeChanged, this uses mStatusBarHeight to turn the raw drag point into the
        // view's position.
        val actualPosition = computeDragPosition(
            suspensionAdd.context,
            suspensionAdd.mSuspensionAdd,
            firstX, firstY,
            suspensionAdd.mStatusBarHeight
        )
        val x = actualPosition[0]
        val y = actualPosition[1]
        // The view moves to rounded pixels, while downX and downY keep the unrounded values, e.g.
        // 12.6 moves to 13 but stores 12.6.
        suspensionAdd.moveTo(x.roundToInt(), y.roundToInt())
        suspensionAdd.downX = x
        suspensionAdd.downY = y
        suspensionAdd.touchOffset = x / widthScale
        suspensionAdd.startAlpha = y / heightScale

        // Observers get the raw LocationData, not the adjusted position.
        suspensionAdd.locationObservers.value.forEach {
            it.onLocationChanged(location)
        }

        // Runs on every move; when keyboardView is null, nothing happens.
        FloatViewManager.keyboardView?.dismiss()
    }

    override fun onDragEnd(location: LocationData) {
        suspensionAdd.locationObservers.value.forEach {
            it.onLocationEnd(location)
        }

        FloatViewManager.keyboardView?.show()
    }
}
