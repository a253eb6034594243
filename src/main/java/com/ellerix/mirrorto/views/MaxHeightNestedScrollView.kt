/*
 * Caps a NestedScrollView's height at the myMaxHeight attribute, read in pixels when the view is
 * created. onMeasure replaces the parent's height spec with AT_MOST maxHeight, so the view wraps
 * its content up to that cap.
 */
package com.ellerix.mirrorto.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.ellerix.mirrorto.R

class MaxHeightNestedScrollView(context: Context, attributeSet: AttributeSet) :
    NestedScrollView(context, attributeSet) {

    private var maxHeight = 0

    init {
        val array =
            context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightNestedScrollView)
        // Falls back to WRAP_CONTENT when the attribute is absent.
        maxHeight = array.getDimensionPixelOffset(
            R.styleable.MaxHeightNestedScrollView_myMaxHeight,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        )
    }
}
