/*
 * Shows an image whose pan and zoom are kept in imageMatrix, which maps drawableRect to its
 * on-screen bounds. Touch events go to a ScaleGestureDetector and then to a GestureDetector, and a
 * Scroller drives flings, which computeScroll applies frame by frame as matrix translations.
 * computeScroll and scaleAround both call constrainToBounds after moving the matrix, so the image
 * stays centered or edge-locked.
 */
package com.example.miaow.picture.selector.view

import touch.GestureCallbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.Scroller

import androidx.appcompat.widget.AppCompatImageView

import app.dispatch3.ClearUiTask

import app.gesture.ScaleGestureListener

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    @JvmField
    val drawableRect = RectF()

    /**
     * Rebuilt on every read by mapping a copy of drawableRect through imageMatrix, so displayWidth
     * and displayHeight reflect the current zoom.
     */
    private val displayRectF: RectF
        get() = RectF(drawableRect).apply {
            imageMatrix.mapRect(this)
        }

    val displayWidth: Float get() = displayRectF.width()
    val displayHeight: Float get() = displayRectF.height()
    @JvmField
    var initialized: Boolean = false
    /**
     * Index 2 of the matrix values is the horizontal translation in view pixels, and translateY
     * reads index 5, the vertical one.
     */
    val translateX: Float
        get() = imageMatrix.run {
            FloatArray(9).apply { getValues(this) }[2]
        }
    val translateY: Float
        get() = imageMatrix.run {
            FloatArray(9).apply { getValues(this) }[5]
        }
    @JvmField
    val gestureDetector = GestureDetector(context, GestureCallbacks(this, 4))
    @JvmField
    val scaleDetector =
        ScaleGestureDetector(context, ScaleGestureListener(2, this))
    @JvmField
    val scroller = Scroller(context)
    /**
     * These hold the Scroller position applied on the previous computeScroll frame, so a fling has
     * to seed them with its start position or its first frame jumps.
     */
    @JvmField
    var lastX: Float = 0f
    @JvmField
    var lastY: Float = 0f

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        // A new touch stops any running fling, and the parent may intercept only while the image
        // fits the view on both axes, so an overflowing image keeps drags for panning.
        if(event.action==MotionEvent.ACTION_DOWN){
            scroller.forceFinished(true)
            parent.requestDisallowInterceptTouchEvent(displayWidth>width||displayHeight>height)
        }
        // gestureDetector sees the event only when scaleDetector reports it handled, and the view
        // consumes every event either way.
        if(scaleDetector.onTouchEvent(event))
            gestureDetector.onTouchEvent(event)
        return true
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        post(ClearUiTask(this, 28))
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        post(ClearUiTask(this, 28))
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        post(ClearUiTask(this, 28))
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        post(ClearUiTask(this, 28))
    }

    override fun computeScroll() {
        super.computeScroll()
        if (scroller.isFinished) return
        // Each frame moves the image opposite to the scroller's change, so lastX 100 and currX 80
        // give dx 20. During a pinch the move is dropped but lastX and lastY still advance.
        if (scroller.computeScrollOffset()) {
            val dx = lastX - scroller.currX
            val dy = lastY - scroller.currY
            if (scaleDetector.isInProgress.not()) {
                imageMatrix.postTranslate(dx, dy)
                constrainToBounds()
            }
            lastX = scroller.currX.toFloat()
            lastY = scroller.currY.toFloat()
        }
    }

    // Centers the image on an axis where it is smaller than the view,
    // otherwise keeps its edges from leaving the view's bounds.
    fun constrainToBounds() {
        val deltaX: Float
        val deltaY: Float
        when {
            // Example: with width 1000, displayWidth 600 and translateX 50, deltaX is 0.5*400-50 =
            // 150, which puts the left edge at 200.
            displayWidth < width -> {
                deltaX = 0.5f * (width - displayWidth) - translateX
            }

            else -> {
                deltaX = when {
                    translateX > 0f -> -translateX
                    (translateX + displayWidth) < width -> width - displayWidth - translateX
                    else -> 0f
                }
            }
        }
        deltaY = when {
            displayHeight < height -> {
                0.5f * (height - displayHeight) - translateY
            }

            translateY > 0f -> -translateY
            translateY + displayHeight < height -> {
                height - displayHeight - translateY
            }
            else -> 0f
        }
        imageMatrix.postTranslate(deltaX, deltaY)
        postInvalidate()
    }

    companion object {

        const val DEFAULT_STATE = 0

        // Scales around the given point without letting either axis drop below 1x.
        @JvmStatic
        fun scaleAround(
            view: PhotoView,
            scale: Float,
            centerX: Float,
            centerY: Float,
        ) {
            // Indices 0 and 4 hold the current x and y scale. If the product stays above 1, the
            // factor is used as is; otherwise 1/current sets that axis to exactly 1x, so current
            // 1.2 with scale 0.5 gives 1/1.2.
            val xScale = when {
                view.imageMatrix.run {
                    FloatArray(9).apply { getValues(this) }[0] * scale > 1f
                } -> scale

                else -> 1 / view.imageMatrix.run {
                    FloatArray(9).apply { getValues(this) }[0]
                }
            }
            val yScale = when {
                view.imageMatrix.run {
                    FloatArray(9).apply { getValues(this) }[4] * scale > 1f
                } -> scale

                else -> 1 / view.imageMatrix.run {
                    FloatArray(9).apply { getValues(this) }[4]
                }
            }
            view.imageMatrix.postScale(xScale, yScale, centerX, centerY)
            view.constrainToBounds()
        }
    }
}
