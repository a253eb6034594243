/*
 * Reacts to animations on either a SwitchButton (modes 0 and 1) or a PictureClipView (any other
 * mode). The mode decides which cast of view is made, so a view of the wrong type throws
 * ClassCastException. For the switch, state is committed only once the thumb rests at an end. For
 * the clip view, the rect edges are logged and clipAnimRect takes clipRect.
 */
package app.view

import android.animation.Animator
import android.util.Log
import android.view.View

import com.example.fragment.library.base.view.SwitchButton
import com.example.miaow.picture.clip.view.PictureClipView

/**
 * 开关按钮与图片裁剪控件的动画监听器
 *
 * @property mode 模式 0、1: 开关按钮, 其他: 图片裁剪控件
 * @property view 控件
 */
class ViewAnimatorListener(val mode: Int, val view: View) : Animator.AnimatorListener {
    /**
     * No action on repeat.
     */
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                val button = view as SwitchButton
                // Uses exact Float equality, so state changes only when offset is exactly 0 or
                // exactly maxOffset; any value in between leaves state as it was.
                when(button.offset) {
                    0F -> {
                        button.state = ClickListener.CLOSE
                        // Reaching the closed end also starts the track animation with false.
                        button.animateTrack(false)
                    }
                    button.maxOffset -> {
                        button.state = ClickListener.OPEN
                    }
                }
            }
            // Mode 1 takes the same steps as mode 0.
            1 -> {
                val button = view as SwitchButton
                when(button.offset) {
                    0F -> {
                        button.state = ClickListener.CLOSE
                        button.animateTrack(false)
                    }
                    button.maxOffset -> {
                        button.state = ClickListener.OPEN
                    }
                }
            }
            else -> {
                val button = view as PictureClipView
                Log.e("PictureClipView", "onAnimationStart1: l:${button.clipAnimRect.left},r:${button.clipAnimRect.right},t:${button.clipAnimRect.top},b:${button.clipAnimRect.bottom}")
                // Once the animation ends, clipAnimRect is set to clipRect; the logs around this
                // line show its edges before and after.
                button.clipAnimRect = button.clipRect
                Log.e("PictureClipView", "onAnimationStart1: l:${button.clipAnimRect.left},r:${button.clipAnimRect.right},t:${button.clipAnimRect.top},b:${button.clipAnimRect.bottom}")
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * Only the clip view mode acts at start, by logging the current clipAnimRect edges; modes 0
     * and 1 do nothing.
     */
    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> {

            }
            1 -> {

            }
            else -> {
                val button = view as PictureClipView
                Log.e("PictureClipView", "onAnimationStart: l:${button.clipAnimRect.left},r:${button.clipAnimRect.right},t:${button.clipAnimRect.top},b:${button.clipAnimRect.bottom}")

            }
        }
    }

}
