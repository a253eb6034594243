package app.view

import android.animation.ValueAnimator

import com.example.fragment.library.base.view.SwitchButton

/**
 * 滑块轨道动画进度变化监听器
 *
 * @property button 按钮
 * @property mode 模式 true: 进度取动画值, false: 进度取 1 减动画值
 */
class SwitchProgressUpdater(val button: SwitchButton, val mode: Boolean) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // With an animated value of 0.3, mode true gives progress 0.3 and mode false gives 0.7.
        val progress = if (mode) animation.animatedValue as Float
                else 1 - (animation.animatedValue as Float)
        button.trackProgress = progress
        button.postInvalidate()
    }

}
