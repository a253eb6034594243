package app.suspension

import android.content.res.Configuration
import android.os.Build
import app.dispatch3.CurveSpec
import app.dispatch3.EaseCurve
import app.dispatch3.FloatVector
import app.dispatch3.Interpolator
import app.track.Holder
import com.xuexiang.xfloatview.PositionCallback
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import linking.LinkBuilder

/**
 * target is untyped and cast at each use. Each method therefore needs the matching type:
 * SuspensionDirect for position updates and Holder for interpolation.
 */
class PositionUpdater : PositionCallback, Interpolator {

    var target: Any? = null
    val scaleX: Int
    val scaleY: Int

    /**
     * Appends to the builder's chain. It becomes head when the chain is empty, otherwise it
     * becomes the old tail's target, and it is always the new tail.
     */
    constructor(builder: LinkBuilder, firstKey: String, secondKey: String) {
        if (builder.head == null) {
            builder.head = this
        } else {
            builder.tail!!.target = this
        }
        builder.tail = this
        scaleX = builder.indexOf(firstKey)
        scaleY = builder.indexOf(secondKey)
    }

    override fun onSizeChanged(x: Int, y: Int) {
        // Throws ClassCastException when target is not a SuspensionDirect.
        val owner = target as SuspensionDirect
        val configuration = owner.context.resources.configuration
        // After a scale or drag this recomputes the centre and notifies only when scaling, then
        // clears both flags so the next call takes the other branch.
        if (owner.scaling || owner.dragging) {
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                owner.touchStartX = x + owner.viewHeight * owner.scale / 2
                owner.touchStartY =
                        if (Build.VERSION.SDK_INT >= 27 && !owner.floating)
                            owner.viewHeight * owner.scale / 2 + y + owner.navigationBarHeight
                        else owner.viewHeight * owner.scale / 2 + y
            } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                owner.touchStartX = x +
                        if (Build.VERSION.SDK_INT < 27 || owner.floating)
                            owner.viewWidth * owner.scale / 2
                        else owner.viewWidth * owner.scale / 2 + owner.navigationBarHeight
                owner.touchStartY = y + owner.viewHeight / 2 * owner.scale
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
                if (!owner.visibleOnStart) FloatViewManager.keyboardView?.r()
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
                owner.touchStartX = x + owner.mIvDirect.measuredWidth * owner.scale / 2
                owner.touchStartY =
                        if (Build.VERSION.SDK_INT <= 26 || owner.floating)
                            y + owner.viewHeight * owner.scale / 2
                        else
                            y + owner.viewHeight * owner.scale / 2 + owner.navigationBarHeight
            } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

                owner.touchStartX = x +
                        if (Build.VERSION.SDK_INT <= 26 || owner.floating)
                            owner.viewWidth * owner.scale / 2
                        else owner.viewWidth * owner.scale / 2 + owner.navigationBarHeight
                owner.touchStartY = y + owner.viewHeight * owner.scale / 2
            }
        }
        val startX = owner.touchStartX
        val startY = owner.touchStartY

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

    /**
     * Delay is scaleY and duration is scaleX. Both are read as milliseconds by computeDuration.
     */
    fun delayMillis(): Int {
        return scaleY
    }

    fun durationMillis(): Int {
        return scaleX
    }

    /**
     * The start and end vectors are passed through unchanged to the Holder. The Holder does the
     * value math.
     */
    override fun interpolateIn(time: Long, start: FloatVector?, end: FloatVector?, initialVelocity: FloatVector?): FloatVector? {
        return (target as Holder).updateValueVector(time, start, end, initialVelocity)
    }

    /**
     * Never reports done by itself.
     */
    override fun isDone(): Boolean {
        return false
    }

    override fun interpolateOut(time: Long, start: FloatVector?, end: FloatVector?, initialVelocity: FloatVector?): FloatVector? {
        return (target as Holder).updateVelocityByTarget(time, start, end, initialVelocity)
    }

    /**
     * With scaleX 300 and scaleY 50 this gives 350 ms, or 350,000,000 ns. The sum is taken as Int
     * before widening to Long.
     */
    override fun computeDuration(start: FloatVector?, target: FloatVector?, initialVelocity: FloatVector?): Long {
        val delay = delayMillis()
        // milliseconds to nanoseconds
        return (durationMillis() + delay) * 1000000L
    }

    /**
     * Evaluates at the full duration, giving the end state.
     */
    override fun interpolate(start: FloatVector?, end: FloatVector?, initialVelocity: FloatVector?): FloatVector? {
        val duration = computeDuration(start, end, initialVelocity)
        return (target as Holder).updateVelocityByTarget(duration, start, end, initialVelocity)
    }

    constructor(target: SuspensionDirect, scaleX: Int, scaleY: Int) {
        this.target = target
        this.scaleX = scaleX
        this.scaleY = scaleY
    }

    constructor() {
        // A 256-slot table of updaters, with both ints 0.
        target = arrayOfNulls<PositionUpdater>(256)
        scaleX = 0
        scaleY = 0
    }

    constructor(scaleX: Int, flags: Int) {
        target = null
        this.scaleX = scaleX
        // Keeps the low three bits and maps 0 to 8, so scaleY is always 1..8. Flags 0x0B give 3
        // and 0x08 give 8.
        val masked = flags and 7
        scaleY = if (masked == 0) 8 else masked
    }

    constructor(scaleX: Int, scaleY: Int, function: Function0<*>) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        // Any other function type fails this cast with ClassCastException.
        target = function as kotlin.jvm.internal.q_2
    }

    constructor(scaleX: Int, scaleY: Int, easing: EaseCurve) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        // The Holder's curve uses the same pair as this object, plus the easing.
        target = Holder(CurveSpec(scaleX, scaleY, easing))
    }

}
