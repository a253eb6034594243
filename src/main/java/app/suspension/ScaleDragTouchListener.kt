/*
 * Turns a horizontal drag into step-by-step resizing of a SuspensionDirect. All gesture state
 * lives in Ref cells shared with whoever built the listener, so it survives between onTouch calls.
 * A press records the start point. Each move that comes more than 30 ms after the last handled one
 * measures the distance from the start to the previous point and to the current point, and their
 * ratio becomes a scale step. Rightward motion sets mode 1 and grows the view, leftward motion
 * sets mode 2 and shrinks it, and a change of direction restarts the measurement from the previous
 * point. Growing is applied at once, shrinking through a coroutine on the main thread.
 */
package app.suspension

import android.view.MotionEvent
import android.view.View
import app.common.ViewScaler
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ScaleDragTouchListener(
    val isPressed: Ref.BooleanRef,
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val lastX: Ref.FloatRef,
    val lastY: Ref.FloatRef,
    val direct: SuspensionDirect,
    val currentX: Ref.FloatRef,
    val currentY: Ref.FloatRef,
    val mode: Ref.IntRef
) : View.OnTouchListener {


    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val owner = direct
        // Only DOWN, UP and MOVE are handled, so any other action, such as cancel, leaves
        // isPressed as it was; event!! throws on a null event.
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed.element = true
                startX.element = event.rawX
                startY.element = event.rawY
                lastX.element = event.rawX
                lastY.element = event.rawY
                // Storing the press time here means movement in the first 30 ms after touching is
                // ignored.
                owner.lastClickTime = System.currentTimeMillis()
                // The owner's position becomes the anchor that later steps clamp and scale around.
                owner.lastX = owner.posX
                owner.lastY = owner.posY
            }

            MotionEvent.ACTION_UP -> {
                isPressed.element = false
            }

            MotionEvent.ACTION_MOVE -> {
                owner.pressTime = System.currentTimeMillis()
                // lastClickTime advances only at the end of this block, so the difference is the
                // time since the last handled move; skipped events do not update lastX and lastY
                // either.
                if (owner.pressTime - owner.lastClickTime > 30 && isPressed.element) {
                    currentX.element = event.rawX
                    currentY.element = event.rawY
                    // On a reversal from growing to shrinking, or the other way below, the start
                    // moves to the previous point so the new direction is measured from where it
                    // began.
                    if (mode.element == 1 && currentX.element < lastX.element) {
                        startX.element = lastX.element
                        startY.element = lastY.element
                    }
                    if (mode.element == 2 && currentX.element > lastX.element) {
                        startX.element = lastX.element
                        startY.element = lastY.element
                    }
                    // Equal x keeps the previous mode, and mode stays 0 until the first horizontal
                    // movement.
                    if (currentX.element > lastX.element) {
                        mode.element = 1
                    } else if (currentX.element < lastX.element) {
                        mode.element = 2
                    }
                    val lastDistance: Float =
                            sqrt((Math.abs(lastX.element - startX.element) * Math.abs(lastX.element - startX.element) + Math.abs(lastY.element - startY.element) * Math.abs(lastY.element - startY.element)).toDouble()).toFloat()
                    val currentDistance: Float =
                            sqrt((Math.abs(currentX.element - startX.element) * Math.abs(currentX.element - startX.element) + Math.abs(
                                    currentY.element - startY.element
                            ) * Math.abs(currentY.element - startY.element)).toDouble()).toFloat()
                    // On the first handled move after a press, last still equals start, so
                    // lastDistance is 0 and nothing scales; only last moves on.
                    if (lastDistance != 0f) {
                        val newScale = Ref.FloatRef()
                        newScale.element = currentDistance / lastDistance
                        // Steps are capped: a ratio above 1.02 becomes 1.02 when growing or 0.98
                        // when shrinking. Below the cap, growing uses the ratio as it is and
                        // shrinking mirrors it around 1; e.g. distances 100 then 101 give 1.01,
                        // which mode 2 turns into 2 - 1.01 = 0.99.
                        if (newScale.element > 1.02) {
                            when (mode.element) {
                                0 -> newScale.element = 1f
                                1 -> newScale.element = 1.02f
                                2 -> newScale.element = 0.98f
                            }
                        } else {
                            when (mode.element) {
                                0 -> newScale.element = 1f
                                2 -> newScale.element = 2 - newScale.element
                            }
                        }
                        // The limits compare the root's measured height with viewHeight: shrinking
                        // stops at or below viewHeight and growing stops at twice viewHeight.
                        // Because the check happens before the step, one step can carry the height
                        // past either bound.
                        if ((owner.rootView.measuredHeight <= owner.viewHeight && mode.element == 2)) {
                            newScale.element = 1f
                        } else if ((owner.rootView.measuredHeight >= owner.viewHeight * 2 && mode.element == 1)) {
                            newScale.element = 1f
                        }
                        when {
                            mode.element == 1 && newScale.element != 1f -> {
                                val scaleFactor: Float = newScale.element
                                ViewScaler.applyScale(owner.mClDirect, scaleFactor)
                                // scale is recomputed from the measured height, not multiplied by
                                // the step.
                                owner.scale = owner.rootView.measuredHeight.toFloat() / owner.viewHeight
                                // The anchor is clamped and the clamped value becomes the new
                                // anchor, and scaleAt then receives the rounded coordinates.
                                val clamped = owner.clampPosition(owner.lastX, owner.lastY)
                                owner.posX = clamped[0]
                                owner.posY = clamped[1]
                                owner.lastX = owner.posX
                                owner.lastY = owner.posY
                                owner.scaleAt(
                                        owner.scale,
                                        Math.round(owner.lastX),
                                        Math.round(owner.lastY)
                                )
                                owner.scaling = true
                            }

                            mode.element == 2 && newScale.element != 1f -> {
                                // Shrinking is applied on the main thread
                                MainScope().launch(Dispatchers.Main) {
                                    // newScale is a Ref captured by the coroutine, so its step
                                    // value is read when the block runs, after onTouch has
                                    // returned.
                                    ViewScaler.applyScale(owner.mClDirect, newScale.element)
                                    owner.scale = owner.rootView.measuredHeight.toFloat() / owner.viewHeight
                                    val clamped = owner.clampPosition(owner.lastX, owner.lastY)
                                    owner.posX = clamped[0]
                                    owner.posY = clamped[1]
                                    owner.lastX = owner.posX
                                    owner.lastY = owner.posY
                                    owner.scaleAt(
                                            owner.scale,
                                            Math.round(owner.lastX),
                                            Math.round(owner.lastY)
                                    )
                                }
                                // scaling is set at once, before the launched shrink has run.
                                owner.scaling = true
                            }
                        }
                    }
                    // The current point becomes the previous one only on handled moves, so each
                    // ratio compares consecutive handled samples.
                    lastX.element = currentX.element
                    lastY.element = currentY.element
                    owner.lastClickTime = owner.pressTime
                }
            }
        }
        // Every event is consumed, whatever its action.
        return true
    }
}
