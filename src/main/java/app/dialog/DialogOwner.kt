package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.WindowManager
import com.ellerix.mirrorto.R

/**
 * The key palette's confirm dialogs, shown over other apps: show(1) resets the key layout, show(2)
 * deletes every key. The help dialog (DispatchClickListener kind 0) uses only its context and
 * dismiss callback. type is 1 for the reset/delete owner and 0 for the help one.
 */
class DialogOwner(val context: Context, val type: Int) {
    /** Run when a dialog of this owner closes. */
    var dismissCallback: DismissCallback? = null

    fun setOnDismissCallback(callback: DismissCallback) {
        dismissCallback = callback
    }

    fun show(kind: Int) {
        val dialog = AlertDialog.Builder(context)
            .setMessage(if (kind == 1) R.string.key_reset_tip else R.string.key_delete_tip)
            .setPositiveButton(R.string.label_confirm, null)
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(false)
            .create()
        dialog.window?.setType(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE
        )
        dialog.show()
        // Reset is action 0 and delete (saving an empty layout) action 2; 1 only closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(DialogActionListener(this, dialog, if (kind == 1) 0 else 2))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(DialogActionListener(this, dialog, 1))
    }
}
