/*
 * Text view that stores every text as BufferType.NORMAL, whatever buffer type the caller requests,
 * and logs each new text after it is set.
 */
package com.ellerix.mirrorto.views

import logging.Logger
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MyTextView(
    context: Context, attributeSet: AttributeSet
) : AppCompatTextView(context, attributeSet) {
    companion object {
        private const val TAG = "MyTextView"
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, BufferType.NORMAL)
        Logger.debug(TAG, "text = " + text)
    }
}
