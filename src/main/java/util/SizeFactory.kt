package util

import android.content.Context
import android.util.TypedValue

object SizeFactory {
    /** Converts density-independent pixels to pixels on this context's display. */
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
