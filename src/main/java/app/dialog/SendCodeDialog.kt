/*
 * Dialog for entering a code that hands verification to the BenefitsActivity held in activity.
 * Send is enabled only while the field holds text. The close and cancel paths clear the activity's
 * sendDissCode flag before closing.
 */
package app.dialog

import android.content.Context
import android.text.Editable
import androidx.core.widget.addTextChangedListener
import com.ellerix.mirrorto.activity.BenefitsActivity
import com.ellerix.mirrorto.databinding.DialogDissubscibeSendCodeBinding

class SendCodeDialog(context: Context) : BaseDialog<DialogDissubscibeSendCodeBinding>(context) {
    /**
     * The caller must set this. While it is null, close and cancel still dismiss the dialog, but
     * Send does nothing.
     */
    var activity: BenefitsActivity? = null

    override fun createBinding(): DialogDissubscibeSendCodeBinding {
        return DialogDissubscibeSendCodeBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        setCanceledOnTouchOutside(false)
        binding.etCode.addTextChangedListener { s: Editable? ->
            binding.btSend.isEnabled = !s.isNullOrEmpty()
        }
        binding.ivClose.setOnClickListener {
            activity?.sendDissCode = false
            dismiss()
        }
        // Send leaves the dialog open, so closing after verification is up to the activity.
        binding.btSend.setOnClickListener {
            activity?.verifyCode()
        }
        binding.tvCancel.setOnClickListener {
            activity?.sendDissCode = false
            dismiss()
        }
    }
}
