package app.dialog

import android.content.Context
import android.view.View
import androidx.core.widget.addTextChangedListener
import app.session.UserSession
import com.ellerix.mirrorto.databinding.DialogDeleteConfirmBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The code step of deleting the account: Send mails a code to the account's email (SendCodeTask),
 * Confirm deletes the account with the code entered (DeleteCodeCoroutine, VerifyCodeTask) and then
 * runs [callback]. A wrong code (421) shows tvTip (DeleteResultCallback).
 */
class DeleteConfirmDialog(context: Context, @JvmField val callback: () -> Unit) :
    BaseDialog<DialogDeleteConfirmBinding>(context) {

    /** The scope the send and delete requests run in. */
    @JvmField
    val scope: Lazy<CoroutineScope> = lazy { MainScope() }

    override fun createBinding(): DialogDeleteConfirmBinding = DialogDeleteConfirmBinding.inflate(layoutInflater)

    override fun setupViews() {
        setCanceledOnTouchOutside(false)
        binding.tvEmail.text = UserSession.getEmail()
        binding.tvTip.visibility = View.GONE
        // Confirm is enabled only while a code is entered; editing hides the wrong-code tip.
        binding.tvConfirm.isEnabled = false
        binding.etCode.addTextChangedListener { s ->
            binding.tvTip.visibility = View.GONE
            binding.tvConfirm.isEnabled = !s.isNullOrEmpty()
        }
        binding.tvCancel.setOnClickListener(DeleteDialogClickListener(this, 0))
        binding.btSend.setOnClickListener(DeleteDialogClickListener(this, 1))
        binding.tvConfirm.setOnClickListener(DeleteDialogClickListener(this, 2))
    }
}
