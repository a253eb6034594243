package dialog

import android.content.Context
import android.content.Intent
import app.dialog.BaseDialog
import app.session.UserSession
import com.ellerix.mirrorto.activity.BenefitsActivity
import com.ellerix.mirrorto.databinding.DialogHasRightsBinding

/**
 * Shown instead of deleting an account that still has rights; its texts are set by the caller.
 * View benefits opens BenefitsActivity.
 */
class HasRightDialog(context: Context) : BaseDialog<DialogHasRightsBinding>(context) {

    override fun createBinding(): DialogHasRightsBinding = DialogHasRightsBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvViewBenefits.setOnClickListener {
            context.startActivity(Intent(context, BenefitsActivity::class.java))
            dismiss()
        }
    }

    /** The tip text with the account's email in its place (%s). */
    fun formatTip(tip: String): String = String.format(tip, UserSession.getEmail())
}
