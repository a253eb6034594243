package app.dialog

import android.content.DialogInterface

/** Runs the dismiss callback of a key dialog's owner (kind 0: a DialogOwner, 3: a SetupDialog). */
class DialogDismissHandler(private val owner: Any, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val callback = if (kind == 0) (owner as DialogOwner).dismissCallback else (owner as SetupDialog).listener
        callback?.onDismiss()
    }
}
