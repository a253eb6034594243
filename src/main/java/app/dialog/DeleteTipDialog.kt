package app.dialog

import android.content.Context
import com.ellerix.mirrorto.databinding.DialogDeleteTipBinding

/**
 * The first step of deleting the account: Next runs [callback] (on to the code step) and closes,
 * Cancel only closes (ConfirmClickListener2).
 */
class DeleteTipDialog(context: Context, @JvmField val callback: () -> Unit) :
    BaseDialog<DialogDeleteTipBinding>(context) {

    override fun createBinding(): DialogDeleteTipBinding = DialogDeleteTipBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.tvCancel.setOnClickListener(ConfirmClickListener2(this, 0))
        binding.tvNext.setOnClickListener(ConfirmClickListener2(this, 1))
    }
}
