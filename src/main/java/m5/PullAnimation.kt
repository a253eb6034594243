/*
 * Runs a per-frame step chosen by mode: it pulls a PullRefreshLayout open or closes it while
 * advancing its loading drawable, and for any other mode it only advances a LoadingDrawable's
 * tick.
 */
package m5

import com.example.fragment.library.base.view.pull.PullRefreshLayout

import android.view.animation.Animation
import android.view.animation.Transformation

class PullAnimation(private val target: Any, private val mode: Int) : Animation() {

    companion object {
        private const val PULL_REFRESH = 0
        private const val CLOSE = 1
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        when (mode) {
            PULL_REFRESH -> {
                val pull = (target as PullRefreshLayout)
                pull.loadingDrawable.tick += 1
                pull.loadingDrawable.invalidateSelf()
                // Moves by the gap between the target offset and the current one, e.g. max 200 at
                // time 0.5 with offset 60 moves by 40.
                pull.moveBy(((pull.maxDragDistance * interpolatedTime).toInt() - pull.currentOffset))
                // refreshTriggered lets the drawable start and the listener fire once per pull, at
                // the halfway point.
                if (interpolatedTime >= 0.5f && !pull.refreshTriggered) {
                    pull.refreshTriggered = true
                    pull.loadingDrawable.start()
                    pull.refreshListener?.invoke()
                }
            }
            CLOSE -> {
                val pull = (target as PullRefreshLayout)
                pull.loadingDrawable.tick += 1
                pull.loadingDrawable.invalidateSelf()
                // This works out to the negative of currentOffset times time, truncated: offset
                // 100 at time 0.3 moves by -30.
                pull.moveBy(pull.currentOffset - (pull.currentOffset * interpolatedTime).toInt() - pull.currentOffset)
            }
            else -> {
                val drawable = (target as LoadingDrawable)
                drawable.tick += 1
                drawable.invalidateSelf()
            }
        }
    }
}
