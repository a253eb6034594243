package app.dialog

import android.content.Context
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.DialogCopySuccessBinding

/** Tells that the invitation code was copied; close and OK both dismiss (NoOpDismissClickListener). */
class CopySuccessDialog(context: Context) : BaseDialog<DialogCopySuccessBinding>(context) {

    override fun createBinding(): DialogCopySuccessBinding = DialogCopySuccessBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.tvTip.setText(R.string.copy_success_tip)
        binding.ivClose.setOnClickListener(NoOpDismissClickListener(this, 0))
        binding.ivGetSuccessOk.setOnClickListener(NoOpDismissClickListener(this, 1))
    }
}
