/*
 * Draws a frame-by-frame loading animation for a PullRefreshLayout. Seven bitmaps are decoded
 * once, and draw picks one of them from the tick counter. PullAnimation advances tick and then
 * calls invalidateSelf, either through this drawable's own looping animation started on the parent
 * view or through the layout's pull and close animations. stop clears the parent's animation and
 * resets tick, so the next run starts on the first frame.
 */
package m5

import util.ListUtils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.Animation
import android.view.animation.LinearInterpolator

import com.example.fragment.library.base.R
import com.example.fragment.library.base.view.pull.PullRefreshLayout

class LoadingDrawable(private val parentView: PullRefreshLayout) : Drawable(), Animatable {

    /**
     * Written by PullAnimation and read only to choose a frame.
     */
    var tick = 0L
    private val frames: MutableList<Bitmap> = ListUtils.asList(
        arrayOf(
            BitmapFactory.decodeResource(parentView.resources, R.drawable.loading_big_1),
            BitmapFactory.decodeResource(parentView.resources, R.drawable.loading_big_4),
            BitmapFactory.decodeResource(parentView.resources, R.drawable.loading_big_7),
            BitmapFactory.decodeResource(parentView.resources, R.drawable.loading_big_10),
            BitmapFactory.decodeResource(parentView.resources, R.drawable.loading_big_13),
            BitmapFactory.decodeResource(parentView.resources, R.drawable.loading_big_16),
            BitmapFactory.decodeResource(parentView.resources, R.drawable.loading_big_19)
        )
    )

    /**
     * Centers the first frame horizontally across the display width; the other frames are drawn
     * using the first frame's size.
     */
    private val startX: Float = (parentView.resources.displayMetrics.widthPixels
            - frames[0].width) / 2f

    /**
     * Puts the vertical center of the frame at the layout's maximum drag distance.
     */
    private var startY: Float = parentView.getMaxDragDistance() - (frames[0].height) / 2f
    /**
     * Mode 2 falls into PullAnimation's default branch, which only advances tick and invalidates
     * this drawable; it restarts every 2.5 seconds without end.
     */
    private val animation: PullAnimation = PullAnimation(this, 2).apply {
        repeatCount = Animation.INFINITE
        repeatMode = Animation.RESTART
        interpolator = LinearInterpolator()
        duration = 2500L
    }

    /**
     * Example: tick 9 gives 2.25, and 2.25 mod 6 is 2.25, so frame index 2; ticks 24 to 27 wrap
     * back to index 0.
     */
    override fun draw(canvas: Canvas) {
        // one frame every four ticks, cycling through all frames but the last
        val bitmap = frames[(tick * 0.25 % (frames.size - 1)).toInt()]
        canvas.drawBitmap(
            bitmap,
            startX,
            startY,
            null
        )
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        // Resetting lets the animation start again from the beginning after an earlier run.
        animation.reset()
        parentView.startAnimation(animation)
    }

    override fun stop() {
        parentView.clearAnimation()
        tick = 0
    }

    override fun isRunning(): Boolean {
        return false
    }
}
