/*
 * Moves a SuspensionDirect with the pointer: drag start saves its position, each move clamps the
 * point, stores it in posX and posY and re-centres the view at its scaled size, and drag end saves
 * the final position.
 */
package clipboard

import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import com.xuexiang.xfloatview.DragListener
import com.xuexiang.xfloatview.LocationData
import kotlin.math.roundToInt

/** Drags a direction wheel, kept inside the screen (SuspensionDirect.clampPosition). */
class ClipboardChangeListener(private val direct: SuspensionDirect) : DragListener {
    override fun onDragStart(data: LocationData) {
        direct.viewStartX = direct.posX
        direct.viewStartY = direct.posY
    }

    override fun onDragMove(data: LocationData) {
        // posX and posY keep the unrounded clamped values, and only the placement rounds them.
        val position = direct.clampPosition(data.x, data.y)
        direct.dragging = true
        direct.posX = position[0]
        direct.posY = position[1]
        direct.placeCenter(position[0].roundToInt(), position[1].roundToInt(),
            (direct.viewWidth * direct.scale).roundToInt(), (direct.viewHeight * direct.scale).roundToInt())
    }

    override fun onDragEnd(data: LocationData) {
        // These take the last move's stored position; the end event's own coordinates are not
        // used.
        direct.lastX = direct.posX
        direct.lastY = direct.posY
    }
}
