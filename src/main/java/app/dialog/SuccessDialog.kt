package app.dialog

import android.content.Context
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.DialogGetSuccessBinding

/** Tells that an invitation reward was received; close and OK both dismiss. */
class SuccessDialog(context: Context) : BaseDialog<DialogGetSuccessBinding>(context) {
    // key for encrypting the icart signal (the same placeholder as BaseICartActivity's)
    val encryptKey = "ENCRYPTION_KEY_PLACEHOLDER"

    override fun createBinding(): DialogGetSuccessBinding = DialogGetSuccessBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.ivGetSuccessOk.setOnClickListener { dismiss() }
    }

    /** Shows the reward: 0 the 20% discount card, 1 the 7-day trial card. */
    fun showReward(type: Int) {
        binding.tvTip.setText(if (type == 0) R.string.get_success_tip else R.string.get_success_tip_trial)
        show()
    }
}
