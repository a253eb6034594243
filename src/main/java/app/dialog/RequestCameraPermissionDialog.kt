/*
 * Shows a permission prompt for CameraPreviewActivity that can't be cancelled and that calls two
 * caller callbacks. The next button runs nextBtnCB and leaves the dialog open. Close dismisses the
 * dialog first and then runs cancelCB.
 */
package app.dialog

import android.view.WindowManager
import logging.Logger
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.CameraPreviewActivity
import com.ellerix.mirrorto.activity.CameraPreviewThunk
import com.ellerix.mirrorto.databinding.DialogRequestCarmePermissionBinding

class RequestCameraPermissionDialog constructor(context: CameraPreviewActivity,
                                                val nextBtnCB: CameraPreviewThunk,
                                                val cancelCB: CameraPreviewThunk) : BaseDialog<DialogRequestCarmePermissionBinding>(context) {

    override fun createBinding(): DialogRequestCarmePermissionBinding =
        DialogRequestCarmePermissionBinding.inflate(layoutInflater)

    override fun setupViews() {
        //防止点击dialog外部消失
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val window = window
        if (window != null) {
            // Width comes from the dp_300 dimension and height wraps the content.
            window.attributes.width = dimenToPixels(R.dimen.dp_300)
            window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }



        binding.btNext.setOnClickListener {
            nextBtnCB.invoke()
        }



        binding.ivClose.setOnClickListener {
            dismiss()
            cancelCB.invoke()
        }
    }


    override fun show() {
        super.show()
        // Frame 0 of the new exception's stack trace is show itself, so index 1 names the code
        // that called show. It is logged under RequestPermissionDialog's class name.
        Logger.log(RequestPermissionDialog::class.java.simpleName, "show stack ${RuntimeException().stackTrace[1]}")
    }

}
