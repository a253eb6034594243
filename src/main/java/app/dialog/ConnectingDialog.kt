/*
 * Shows a connecting icon that turns once per second at an even speed and repeats without end,
 * starting when the dialog is shown and stopping when it is dismissed.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import com.ellerix.mirrorto.databinding.DialogConnectingBinding

/** Shown while the home page connects to a computer; the icon turns until it is dismissed. */
class ConnectingDialog(context: Context) : BaseDialog<DialogConnectingBinding>(context) {

    /**
     * The animator is built on the first show, after the binding exists, and each start begins
     * again at 0 degrees.
     */
    private val spin by lazy {
        ObjectAnimator.ofFloat(binding.ivConnecting, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    override fun createBinding(): DialogConnectingBinding = DialogConnectingBinding.inflate(layoutInflater)

    override fun setupViews() {
        setOnShowListener { spin.start() }
        setOnDismissListener { spin.cancel() }
    }
}
