package dialog

import android.content.Context
import app.dialog.BaseDialog
import app.dialog.ClickConfirmCancelCallback
import app.dialog.ConfirmCancelClickListener
import com.ellerix.mirrorto.databinding.DialogLogOutBinding

/**
 * Asks before logging out: Yes reports clickConfirm and Cancel clickCancel to [callback]
 * (ConfirmCancelClickListener), then the dialog hides.
 */
class LogoutDialog(context: Context, @JvmField val callback: ClickConfirmCancelCallback) :
    BaseDialog<DialogLogOutBinding>(context) {

    override fun createBinding(): DialogLogOutBinding = DialogLogOutBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.btnYes.setOnClickListener(ConfirmCancelClickListener(this, 0))
        binding.btnCancel.setOnClickListener(ConfirmCancelClickListener(this, 1))
    }
}
