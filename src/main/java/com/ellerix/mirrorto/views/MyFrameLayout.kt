/*
 * Sizes this frame to wrap its first child. The child is measured with at most the space the
 * parent offers minus padding, and the frame then reports the child's measured size plus padding.
 * The incoming measure modes are not passed on, and children after index 0 are not measured here.
 */
package com.ellerix.mirrorto.views

import logging.Logger
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MyFrameLayout(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {
    companion object {
        private const val TAG = "MyFrameLayout"
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val child = getChildAt(0)
        // With no child, plain FrameLayout measuring is used.
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Measure the child like normal
        var sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        var sizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        val mode = MeasureSpec.getMode(heightMeasureSpec)
        Logger.debug(
            TAG,
            "sizeHeight = ${sizeHeight},mode = $mode"
        )
        Logger.debug(
            TAG,
            "${MeasureSpec.AT_MOST}, ${MeasureSpec.UNSPECIFIED}, ${MeasureSpec.EXACTLY}"
        )

        // The child always gets AT_MOST, whatever mode came in. For example, a width of 400 with
        // 16 px padding on each side lets the child use up to 368. Math.max keeps the size from
        // going negative when the padding exceeds the size offered.
        val wms = MeasureSpec.makeMeasureSpec(
            Math.max(
                0,
                sizeWidth
                        - paddingLeft
                        - paddingRight
            ), MeasureSpec.AT_MOST
        )
        val hms = MeasureSpec.makeMeasureSpec(
            Math.max(
                0,
                sizeHeight - paddingTop - paddingBottom
            ), MeasureSpec.AT_MOST
        )
        child.measure(wms, hms)

        Logger.debug(
            TAG,
            "measure = " + child.getMeasuredWidth() + ", " + child.getMeasuredHeight()
        )

        // Then add the child's dimensions to our frame layout
        sizeWidth = child.getMeasuredWidth() + paddingLeft + paddingRight
        // A child that measured 300 wide with 16 + 16 padding makes the frame 332 wide. The height
        // is derived the same way.
        sizeHeight = child.getMeasuredHeight() + paddingTop + paddingBottom
        setMeasuredDimension(sizeWidth, sizeHeight)
    }
}
