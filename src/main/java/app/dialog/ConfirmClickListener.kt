/*
 * Click handler for the setup dialog's buttons. It reads SetupDialog's two seek bars and turns
 * their 0–100 progress into fractions. It pushes those to FloatViewManager and SPUtil, then
 * notifies the dialog's listener and closes the given AlertDialog.
 */
package app.dialog

import android.app.AlertDialog
import android.view.View
import app.suspension.FloatViewManager
import com.ixdelin.scrcpy.util.SPUtil

// mode 0 applies and stores the chosen values before closing; any other mode only closes
class ConfirmClickListener(val setupDialog: SetupDialog, val dialog: AlertDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                try {
                    // Progress 45 becomes 0.45f. The alpha is applied before anything is saved.
                    FloatViewManager
                        .applyAlpha(setupDialog.mTransparentProgressBar.progress / 100f)
                    FloatViewManager
                        .saveWithPosition(setupDialog.mTransparentProgressBar.progress / 100f, setupDialog.mSensitivityProgressBar.progress / 100f)
                    SPUtil.getInstance().apply {
                        putObject(
                            "transparent", setupDialog.mTransparentProgressBar.progress / 100f
                        )
                        putObject(
                            "sensitivity", setupDialog.mSensitivityProgressBar.progress / 100f
                        )
                    }
                } catch (e: Exception) {
                    // On any exception the dialog stays open and the listener is not told, while
                    // steps already done remain in effect.
                    return
                }
                setupDialog.listener?.onDismiss()
                dialog.dismiss()
            }
            else -> {
                setupDialog.listener?.onDismiss()
                dialog.dismiss()
            }
        }
    }
}
