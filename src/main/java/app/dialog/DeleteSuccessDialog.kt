package app.dialog

import android.app.Activity
import android.content.Context
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.DialogDeleteSuccessBinding

/** The last step of deleting the account: Next closes it and the account screen under it. */
class DeleteSuccessDialog(context: Context) : BaseDialog<DialogDeleteSuccessBinding>(context) {
    init {
        // The screen it is shown over is the one Next closes.
        (context as? Activity)?.let(::setOwnerActivity)
    }

    override fun createBinding(): DialogDeleteSuccessBinding = DialogDeleteSuccessBinding.inflate(layoutInflater)

    override fun setupViews() {
        setCancelable(false)
        binding.tvTip.setText(R.string.your_account_has_been_successfully_deleted)
        binding.tvNext.setOnClickListener {
            dismiss()
            ownerActivity?.finish()
        }
    }
}
