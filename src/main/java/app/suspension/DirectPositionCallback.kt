package app.suspension

import android.content.res.Configuration
import android.os.Build
import com.xuexiang.xfloatview.PositionCallback
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect

/**
 * SuspensionDirect's position callback (the app half of PositionUpdater.kt): places the wheel's
 * centre and its four keys, with scaleX and scaleY the screen size in px.
 */
class DirectPositionCallback : PositionCallback {

    var target: Any? = null
    val scaleX: Int
    val scaleY: Int

    override fun onSizeChanged(x: Int, y: Int) {
        // Throws ClassCastException when target is not a SuspensionDirect.
        val owner = target as SuspensionDirect
        val configuration = owner.context.resources.configuration
        // After a scale or drag this recomputes the centre and notifies only when scaling, then
        // clears both flags so the next call takes the other branch.
        if (owner.scaling || owner.dragging) {
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                owner.posX = x + owner.viewHeight * owner.scale / 2
                owner.posY =
                        if (Build.VERSION.SDK_INT >= 27 && !owner.isAllScreen)
                            owner.viewHeight * owner.scale / 2 + y + owner.statusBarHeight
                        else owner.viewHeight * owner.scale / 2 + y
            } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                owner.posX = x +
                        if (Build.VERSION.SDK_INT < 27 || owner.isAllScreen)
                            owner.viewWidth * owner.scale / 2
                        else owner.viewWidth * owner.scale / 2 + owner.statusBarHeight
                owner.posY = y + owner.viewHeight / 2 * owner.scale
            }
            if (owner.scaling) {
                for (cb in owner.callbacks) {
                    val suspensionDirect = owner.mSuspensionDirect
                    Math.round(owner.viewWidth * owner.scale)
                    Math.round(owner.viewHeight * owner.scale)
                    cb.onUpdate(suspensionDirect)
                }
            }
            owner.scaling = false
            owner.dragging = false
        } else {
            // The first call after visibleOnStart records this position, so it counts as unchanged
            // just below.
            if (owner.visibleOnStart) {
                owner.screenWidthPixels = x
                owner.screenHeightPixels = y
            }
            // An unchanged position triggers onUpdate. A moved one triggers onUpdateScaled with
            // the rounded scaled height and stores the new position.
            if (x == owner.screenWidthPixels && y == owner.screenHeightPixels) {
                if (!owner.visibleOnStart) FloatViewManager.keyboardView?.show()
                for (cb in owner.callbacks) {
                    val suspensionDirect = owner.mSuspensionDirect
                    Math.round(owner.viewWidth * owner.scale)
                    Math.round(owner.viewHeight * owner.scale)
                    cb.onUpdate(suspensionDirect)
                }
            } else {
                for (cb in owner.callbacks) {
                    val suspensionDirect = owner.mSuspensionDirect
                    Math.round(owner.viewWidth * owner.scale)
                    cb.onUpdateScaled(
                            suspensionDirect,
                            Math.round(owner.viewHeight * owner.scale)
                    )
                }
                owner.screenWidthPixels = x
                owner.screenHeightPixels = y
            }
            owner.visibleOnStart = false
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                owner.posX = x + owner.mIvDirect.measuredWidth * owner.scale / 2
                owner.posY =
                        if (Build.VERSION.SDK_INT <= 26 || owner.isAllScreen)
                            y + owner.viewHeight * owner.scale / 2
                        else
                            y + owner.viewHeight * owner.scale / 2 + owner.statusBarHeight
            } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

                owner.posX = x +
                        if (Build.VERSION.SDK_INT <= 26 || owner.isAllScreen)
                            owner.viewWidth * owner.scale / 2
                        else owner.viewWidth * owner.scale / 2 + owner.statusBarHeight
                owner.posY = y + owner.viewHeight * owner.scale / 2
            }
        }
        val startX = owner.posX
        val startY = owner.posY

        owner.viewStartX = startX
        // These sit a quarter of the scaled height above and below the centre. With startY 500,
        // viewHeight 200 and scale 1.5 they are 425 and 575.
        owner.viewStartY = (startY - owner.viewHeight * 0.25 * owner.scale).toFloat()

        // Drag deltas
        owner.dragDeltaX = owner.viewStartX / scaleX
        owner.dragDeltaY = owner.viewStartY / scaleY

        owner.lastRawX = owner.viewStartX
        owner.lastRawY = (startY + owner.viewHeight * 0.25 * owner.scale).toFloat()

        owner.scaleStartWidth = owner.lastRawX / scaleX
        owner.scaleStartHeight = owner.lastRawY / scaleY

        // Scale/pivot bounds
        owner.minX = (startX - owner.viewHeight * 0.25 * owner.scale).toFloat()
        owner.minY = startY
        owner.maxX = owner.minX / scaleX
        owner.maxY = owner.minY / scaleY

        owner.startScale = (startX + owner.viewHeight * 0.25 * owner.scale).toFloat()
        owner.pivotX = startY
        owner.pivotY = owner.startScale / scaleX
        owner.pivotScale = startY / scaleY
    }

    constructor(target: SuspensionDirect, scaleX: Int, scaleY: Int) {
        this.target = target
        this.scaleX = scaleX
        this.scaleY = scaleY
    }
}
