/*
 * A fixed-width confirmation dialog that neither back press nor an outside touch can cancel, so
 * only its two buttons close it. Discard reports to the callback and Cancel just closes.
 */
package app.dialog

import android.view.WindowManager
import com.dravorix.utils.R
import com.ellerix.mirrorto.activity.FeedbackActivity
import com.ellerix.mirrorto.databinding.DialogBackBinding

class BackDialog(context: FeedbackActivity, val listener: ConfirmCancelCallback) :
    BaseDialog<DialogBackBinding>(context) {

    override fun createBinding(): DialogBackBinding {
        return DialogBackBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.let {
            it.setLayout(dimenToPixels(R.dimen.dp_300), WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // confirm runs before dismiss, so the callback acts while the dialog is still on screen.
        binding.btDiscard.setOnClickListener {
            listener.confirm()
            dismiss()
        }
        binding.btCancel.setOnClickListener {
            dismiss()
        }
    }
}
