/*
 * Draws text heavier than regular: before each draw the text paint switches to fill-and-stroke
 * with a hairline stroke and fake bold, then the normal TextView drawing runs.
 */
package com.ellerix.mirrorto.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MediumBoldTextView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {

    override fun onDraw(canvas: Canvas) {
        paint.apply {
            strokeWidth = 0.01f
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            isFakeBoldText = true
        }
        super.onDraw(canvas)
    }
}
