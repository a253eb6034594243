/*
 * Shows a permission prompt that can't be cancelled, whose first description line is the string
 * resource messageResId. The next button runs nextBtnCB without closing the dialog, and show logs
 * where it was called from.
 */
package app.dialog

import android.content.Context
import android.view.WindowManager
import logging.Logger
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.DialogRequestPermissionBinding

class RequestPermissionDialog(context: Context, val messageResId: Int, val nextBtnCB: () -> Unit) : BaseDialog<DialogRequestPermissionBinding>(context) {
    override fun createBinding(): DialogRequestPermissionBinding =
        DialogRequestPermissionBinding.inflate(layoutInflater)

    override fun setupViews() {
        //防止点击dialog外部消失
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // messageResId must name a string resource, or getString throws
        // Resources.NotFoundException.
        binding.tvDesc1.text = context.resources.getString(messageResId)
        val window = window
        if (window != null) {
            window.attributes.width = dimenToPixels(R.dimen.dp_300)
            window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        binding.btNext.setOnClickListener {
            nextBtnCB.invoke()
        }
    }


    override fun show() {
        super.show()
        // Index 1 of a fresh stack trace is the caller of show, since index 0 is show itself.
        Logger.log(RequestPermissionDialog::class.java.simpleName,"show stack ${RuntimeException().stackTrace[1]}")
    }


}
