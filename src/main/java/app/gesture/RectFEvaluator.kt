package app.gesture

import android.animation.TypeEvaluator
import android.graphics.RectF
import com.google.android.gms.internal.gtm.a_2

class RectFEvaluator : TypeEvaluator<RectF> {
  /**
   * A new RectF is built on every call, so neither input rectangle is changed.
   */
  override fun evaluate(fraction: Float, startValue: RectF, endValue: RectF): RectF =
    RectF(
      a_2.p(endValue.left, startValue.left, fraction, startValue.left), a_2.p(endValue.top, startValue.top, fraction, startValue.top),
      a_2.p(endValue.right, startValue.right, fraction, startValue.right), a_2.p(endValue.bottom, startValue.bottom, fraction, startValue.bottom)
    )

}
