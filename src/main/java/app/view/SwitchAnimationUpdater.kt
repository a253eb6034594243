/*
 * Moves a SwitchButton's thumb on each ValueAnimator frame. It sets the thumb offset, blends
 * currentColor between offColor and onColor by how far the thumb has travelled, and then requests
 * a redraw.
 */
package app.view

import android.animation.ValueAnimator

import com.example.fragment.library.base.view.SwitchButton

/**
 * 按钮状态变化的动画监听器
 *
 * @property button 按钮
 * @property mode 模式 0: 动画值即为滑块位移, 其他: 按当前状态在两端之间移动滑块
 */
class SwitchAnimationUpdater(val button: SwitchButton, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // The animated value is used as the offset itself.
            0 -> {
                button.run {
                    offset = animation.animatedValue as Float
                    // The fraction offset / maxOffset is clamped to 0..1, so an overshooting value
                    // still gives a colour between offColor and onColor; e.g. offset 30 of
                    // maxOffset 60 gives 0.5, halfway between them.
                    currentColor = argbEvaluator
                        .evaluate(
                            0f.coerceAtLeast(1f.coerceAtMost(offset / maxOffset)),
                            offColor,
                            onColor
                        ) as Int
                    // postInvalidate schedules a redraw, so the new offset and colour show on the
                    // next frame.
                    postInvalidate()
                }
            }
            else -> {
                // The animated value is scaled by maxOffset, mirrored when the switch is OPEN;
                // e.g. value 0.25 with maxOffset 80 gives 60 when open and 20 otherwise.
                val targetOffset = if (button.state == ClickListener.OPEN)
                    (1 - (animation.animatedValue as Float)) * button.maxOffset
                else
                    (animation.animatedValue as Float) * button.maxOffset
                button.run {
                    offset = targetOffset
                    currentColor = argbEvaluator
                        .evaluate(
                            0f.coerceAtLeast(1f.coerceAtMost(offset / maxOffset)),
                            offColor,
                            onColor
                        ) as Int
                    postInvalidate()
                }
            }
        }
    }
}
