/*
 * Base for clickable text spans drawn in the primary color, with no underline and a transparent
 * background; subclasses still supply onClick, and context is used only to resolve the colors.
 */
package app.common

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ellerix.mirrorto.R

abstract class ColoredClickableSpan(private val context: Context) : ClickableSpan() {
    @ColorRes
    private val textColorResId: Int = R.color.colorPrimary

    override fun updateDrawState(ds: TextPaint) {
        // The super call sets the link color and underline first, so the assignments below
        // override them.
        super.updateDrawState(ds)

        ds.isUnderlineText = false
        ds.bgColor = ContextCompat.getColor(context, R.color.transparent)
        ds.color = ContextCompat.getColor(context, textColorResId)
    }
}
