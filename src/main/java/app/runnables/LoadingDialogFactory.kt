package app.runnables

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ViewLoadingBinding

object LoadingDialogFactory {

    /**
     * A modal dialog holding the loading view on a transparent window; back and outside taps do
     * not close it, only dismiss() does.
     */
    fun create(context: Context): Dialog {
        val dialog = Dialog(context, R.style.Theme_NoTitle_Dialog)
        dialog.setContentView(ViewLoadingBinding.inflate(dialog.layoutInflater).root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
