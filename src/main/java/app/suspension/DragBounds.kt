package app.suspension

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.xuexiang.xfloatview.XFloatView

/**
 * Where a dragged key control's centre may go: (x, y) moved back so that the whole control stays
 * on the real screen. y comes without the status bar, so statusBarHeight is allowed above it.
 */
fun computeDragPosition(context: Context, view: XFloatView, x: Float, y: Float, statusBarHeight: Int): FloatArray {
    val metrics = DisplayMetrics()
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
    val halfWidth = view.mFloatRootView.measuredWidth / 2f
    val halfHeight = view.mFloatRootView.measuredHeight / 2f
    val centreX = x.coerceIn(halfWidth, maxOf(halfWidth, metrics.widthPixels - halfWidth))
    val centreY = y.coerceIn(halfHeight - statusBarHeight, maxOf(halfHeight - statusBarHeight, metrics.heightPixels - halfHeight - statusBarHeight))
    return floatArrayOf(centreX, centreY)
}
