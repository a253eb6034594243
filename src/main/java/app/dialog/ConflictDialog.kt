package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.WindowManager
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.DialogConflictBinding

/**
 * Tells over other apps why a key control was refused: showMessage(0) the key is bound to another
 * control already, showMessage(1) only one control of this kind may be added.
 */
class ConflictDialog(private val context: Context) {
    fun showMessage(kind: Int) {
        val binding = DialogConflictBinding.inflate(LayoutInflater.from(context))
        binding.tvContent.setText(if (kind == 0) R.string.key_conflict_tip else R.string.key_only_one_tip)
        val dialog = AlertDialog.Builder(context).setView(binding.root).setCancelable(true).create()
        dialog.window?.setType(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE
        )
        dialog.show()
    }
}
