/*
 * Shows a fixed-content dialog for BenefitsActivity through the BaseDialog binding hooks.
 * setupViews sets the window to the dp_300 dimension wide and content-tall, and the confirm button
 * only dismisses it.
 */
package app.dialog

import android.view.ViewGroup
import com.dravorix.utils.R
import com.ellerix.mirrorto.activity.BenefitsActivity
import com.ellerix.mirrorto.databinding.DialogNormal2Binding

class BenefitsDialog(mContext: BenefitsActivity) : BaseDialog<DialogNormal2Binding>(mContext) {
    override fun createBinding(): DialogNormal2Binding =
        DialogNormal2Binding.inflate(layoutInflater)

    override fun setupViews() {
        window?.setLayout(dimenToPixels(R.dimen.dp_300), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }
}
