/*
 * Non-cancellable share dialog whose animation starts once, when onCreate runs setupViews. Both
 * the close icon and the invite button only dismiss it.
 */
package app.dialog

import android.content.Context
import com.ellerix.mirrorto.databinding.DialogShareBinding

class ShareDialog(context: Context) : BaseDialog<DialogShareBinding>(context) {

    override fun createBinding(): DialogShareBinding {
        return DialogShareBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.lav.playAnimation()
        binding.tvInvite.setOnClickListener {
            dismiss()
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

}
