/*
 * Draws a pill-shaped toggle with a round shadowed thumb and moves it between closed and open by
 * tap, drag or setChecked. onSizeChanged derives the track bounds, thumb geometry and maxOffset
 * from the view size and padding. onTouchEvent, setChecked and the three animators change offset,
 * state, currentColor and trackProgress, and onDraw paints from those fields. setChecked(true) may
 * run before layout, because onSizeChanged moves the thumb to maxOffset whenever state is OPEN.
 */
package com.example.fragment.library.base.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.example.fragment.library.base.R
import compat.ContextUtils
import utils.DisplayUtils
import app.view.OnChangeListener
import app.view.SwitchAnimationUpdater
import app.view.SwitchProgressUpdater
import app.view.SwitchState
import app.view.ViewAnimatorListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ClickableViewAccessibility")
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    val thumbColor: Int
    val shadowColor: Int
    val checkedBgColor: Int
    val onColor: Int
    val offColor: Int
    /**
     * Track color used by onDraw; it starts as offColor, and during a drag it is blended between
     * offColor and onColor.
     */
    var currentColor: Int = 0
    val argbEvaluator: ArgbEvaluator = ArgbEvaluator()
    val thumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val strokeWidth: Float
    val shadowRadius: Float
    val shadowOffsetY: Float
    /**
     * Horizontal shift of the thumb from thumbBaseX, clamped by the drag code to 0..maxOffset; 0
     * is the closed end.
     */
    var offset: Float = 0f
    /**
     * Largest thumb shift, computed in onSizeChanged; it stays 0 until the view has a size.
     */
    var maxOffset: Float = 0f
    /**
     * Pointer x at ACTION_DOWN, used on release to tell a tap from a long move.
     */
    var downX: Float = 0f
    /**
     * Pointer x of the previous event, so each ACTION_MOVE adds only the new delta to offset.
     */
    var lastX: Float = 0f
    var state: SwitchState = SwitchState.CLOSE
    var thumbBaseX: Float = 0f
    var thumbCenterY: Float = 0f
    var thumbRadius: Float = 0f
    var trackLeft: Float = 0f
    var trackTop: Float = 0f
    var trackRight: Float = 0f
    var trackBottom: Float = 0f
    var trackRadius: Float = 0f
    /**
     * Inset factor for the inner checkedBgColor rectangle: 0 draws it over the whole track, 1
     * shrinks it to about the track center.
     */
    var trackProgress: Float = 0f
    /**
     * Each animator is reused: before every start its duration is set and its old listeners are
     * removed, so listeners never stack.
     */
    val checkAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
    val dragAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
    val clickAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)

    companion object {
        const val NONE: Int = 0
    }

    /**
     * Padding equal to strokeWidth on every side keeps the stroked track outline, which reaches
     * half a stroke outside the track bounds, inside the view.
     */
    init {
        this.thumbColor = ContextUtils.getColor(context, R.color.switch_bt)
        this.shadowColor = ContextUtils.getColor(context, R.color.switch_bt_shadow)
        this.checkedBgColor = ContextUtils.getColor(context, R.color.switch_bt_bg)
        this.onColor = ContextUtils.getColor(context, R.color.switch_bt_check)
        this.offColor = ContextUtils.getColor(context, R.color.switch_bt_uncheck)
        this.currentColor = offColor
        this.strokeWidth = DisplayUtils.dp(1f)
        this.shadowRadius = DisplayUtils.dp(2.5f)
        this.shadowOffsetY = DisplayUtils.dp(1.5f)
        setPadding(strokeWidth.toInt(), strokeWidth.toInt(), strokeWidth.toInt(), strokeWidth.toInt())
    }

    /**
     * Runs only while the thumb is at offset 0; it restarts checkAnimator for 250 ms with a new
     * SwitchProgressUpdater for the given flag.
     */
    fun animateCheck(checked: Boolean) {
        if (offset == 0.0f) {
            if (checkAnimator.isRunning) {
                checkAnimator.cancel()
            }
            checkAnimator.setDuration(250L)
            checkAnimator.removeAllUpdateListeners()
            checkAnimator.addUpdateListener(SwitchProgressUpdater(this, checked))
            checkAnimator.start()
        }
    }

    fun setOnChangeListener(listener: OnChangeListener) {
    }

    /**
     * Paints three layers in order: the track filled and stroked in currentColor, the inner
     * rectangle in checkedBgColor inset by trackProgress, then the thumb with its shadow at
     * thumbBaseX + offset.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        trackPaint.setStyle(Paint.Style.FILL_AND_STROKE)
        trackPaint.setColor(currentColor)
        canvas.drawRoundRect(trackLeft, trackTop, trackRight, trackBottom, trackRadius, trackRadius, trackPaint)
        trackPaint.setStyle(Paint.Style.STROKE)
        trackPaint.setStrokeWidth(strokeWidth)
        trackPaint.setColor(currentColor)
        canvas.drawRoundRect(trackLeft, trackTop, trackRight, trackBottom, trackRadius, trackRadius, trackPaint)
        // While dragging, the inner rectangle is forced fully shrunk, and trackProgress keeps the
        // value 1 after the drag ends.
        if (state == SwitchState.DRAG) {
            trackProgress = 1.0f
        }
        trackPaint.setStyle(Paint.Style.FILL)
        trackPaint.setColor(checkedBgColor)
        // Inset grows with trackProgress: with trackRight 100 and trackProgress 0.5, each side
        // moves in by 25 px.
        val centerX: Float = trackProgress * trackRight * 0.5f
        val centerY: Float = trackProgress * trackBottom * 0.5f
        canvas.drawRoundRect(centerX + trackLeft, centerY + trackTop, trackRight - centerX, trackBottom - centerY, trackRadius, trackRadius, trackPaint)
        thumbPaint.setStyle(Paint.Style.FILL_AND_STROKE)
        thumbPaint.setColor(thumbColor)
        thumbPaint.setShadowLayer(shadowRadius, 0f, shadowOffsetY, shadowColor)
        canvas.drawCircle(thumbBaseX + offset, thumbCenterY, thumbRadius, thumbPaint)
    }

    /**
     * Example with width 100, height 40 and strokeWidth 2: the track spans 2..98 by 2..38,
     * trackRadius is 18, maxOffset is 98 - 36 - 2 = 60, thumbBaseX is 20 and thumbRadius is 16, so
     * the thumb center travels from 20 to 80.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        trackLeft = paddingStart + 0.0f
        trackTop = paddingTop + 0.0f
        trackRight = (getWidth() - paddingEnd).toFloat()
        trackBottom = (getHeight() - paddingBottom).toFloat()
        trackRadius = (trackBottom - trackTop) * 0.5f
        maxOffset = trackRight - (trackRadius * 2) - strokeWidth
        thumbBaseX = (trackRadius + paddingStart)
        thumbCenterY = trackRadius + paddingTop
        thumbRadius = trackRadius - strokeWidth
        // An open switch is kept at its end when the size changes.
        if (state == SwitchState.OPEN) {
            offset = maxOffset
        }
        postInvalidate()
    }

    /**
     * Returns true for every event, so this view receives the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // A press starts the check animation, which acts only if the thumb is at 0, and
            // records the start position for both tap detection and drag deltas.
            MotionEvent.ACTION_DOWN -> run {
                animateCheck(true)
                downX = event.x
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> run {
                // A release that moved less than maxOffset counts as a tap. For example, with
                // maxOffset 60, a 10 px move is a tap, and it starts clickAnimator with
                // SwitchAnimationUpdater and ViewAnimatorListener built with 1.
                if (event.action == MotionEvent.ACTION_UP && abs(event.x - downX) < maxOffset) {
                    if (clickAnimator.isRunning) {
                        clickAnimator.cancel()
                    }
                    clickAnimator.setDuration(250L)
                    clickAnimator.removeAllUpdateListeners()
                    clickAnimator.removeAllListeners()
                    clickAnimator.addUpdateListener(SwitchAnimationUpdater(this, 1))
                    clickAnimator.addListener(ViewAnimatorListener(1, this))
                    clickAnimator.start()
                } else {
                    // A cancel or a long move after a drag snaps the thumb to the nearer end.
                    if (state == SwitchState.DRAG) {
                        if (dragAnimator.isRunning) {
                            dragAnimator.cancel()
                        }
                        // The halfway point decides the end: with maxOffset 60, offset 35 animates
                        // to 60 and offset 25 animates back to 0.
                        if (offset >= maxOffset * 0.5f) {
                            dragAnimator.setFloatValues(offset, maxOffset)
                        } else {
                            dragAnimator.setFloatValues(offset, 0.0f)
                        }
                        dragAnimator.setDuration(250L)
                        dragAnimator.removeAllUpdateListeners()
                        dragAnimator.removeAllListeners()
                        dragAnimator.addUpdateListener(SwitchAnimationUpdater(this, 0))
                        dragAnimator.addListener(ViewAnimatorListener(0, this))
                        dragAnimator.start()
                    } else {
                        // Without a drag, and with the thumb still closed, the check animation
                        // started on press is run again with false.
                        if (offset == 0.0f) {
                            animateCheck(false)
                        }
                    }
                }
            }
            // Each move adds the pointer delta to offset. Reaching either end clamps offset and
            // sets state to CLOSE or OPEN, and any point in between leaves state as DRAG.
            MotionEvent.ACTION_MOVE -> run {
                state = SwitchState.DRAG
                offset += event.x - lastX
                lastX = event.x
                if (offset <= 0) {
                    state = SwitchState.CLOSE
                    offset = 0f
                } else if (offset >= maxOffset) {
                    state = SwitchState.OPEN
                    offset = maxOffset
                } else {
                    // Once the thumb is between the ends, any running check animation from the
                    // press is cancelled.
                    if (checkAnimator.isRunning()) {
                        checkAnimator.cancel()
                    }
                }
                // Blend the track color between off and on by the drag position
                val fraction: Float = max(0.0f, min(1.0f, offset / maxOffset))
                // Worked value: offset 30 of maxOffset 60 gives fraction 0.5, which gives the
                // color halfway between offColor and onColor.
                currentColor = (argbEvaluator.evaluate(fraction, offColor, onColor) as Int)
                postInvalidate()
            }
        }
        return true
    }

    /**
     * Jumps straight to the end state without animation and sets state, color, offset and
     * trackProgress together, so onDraw sees a consistent picture.
     */
    fun setChecked(checked: Boolean) {
        if (checked) {
            state = SwitchState.OPEN
            currentColor = onColor
            offset = maxOffset
            trackProgress = 1f
        } else {
            state = SwitchState.CLOSE
            currentColor = offColor
            offset = 0f
            trackProgress = 0f
        }
        postInvalidate()
    }
}
