/*
 * Confirmation dialog sized to the dp_300 dimension and its content height. Its OK button and
 * close icon both just dismiss it, and it stays cancellable by back press.
 */
package app.dialog

import android.content.Context
import android.view.WindowManager
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.DialogSendEmailSuccessBinding

class SendEmailSuccessDialog(context: Context) : BaseDialog<DialogSendEmailSuccessBinding>(context) {

    override fun createBinding(): DialogSendEmailSuccessBinding {
        return DialogSendEmailSuccessBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        window?.apply {
            attributes.width = context.resources.getDimensionPixelOffset(R.dimen.dp_300)
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        binding.tvOk.setOnClickListener {
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
