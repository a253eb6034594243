/*
 * Interpolates every RectF edge linearly from start to end and returns a new rectangle on each
 * call.
 */
package app.gesture

import android.animation.TypeEvaluator
import android.graphics.RectF

class RectFEvaluator : TypeEvaluator<RectF> {
  /**
   * Example: a left edge going from 0 to 10 at fraction 0.5 gives 5.
   */
  override fun evaluate(fraction: Float, startValue: RectF, endValue: RectF): RectF =
    RectF(
      (endValue.left - startValue.left) * fraction + startValue.left, (endValue.top - startValue.top) * fraction + startValue.top,
      (endValue.right - startValue.right) * fraction + startValue.right, (endValue.bottom - startValue.bottom) * fraction + startValue.bottom
    )

}
