package app.callback

import app.dialog.DismissCallback
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionKeyboardView

/** When the key palette's help dialog closes, its help button gets its own icon back. */
class HelpDismissCallback(val view: SuspensionKeyboardView) : DismissCallback {
    override fun onDismiss() {
        view.mIvHelp.setImageResource(R.drawable.selector_help)
    }
}
