package app.callback

import app.dialog.DismissCallback
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionVirtualKeyboardView

/** When the toolbar's setup dialog closes, its setup button gets its own background back. */
class SetupDismissCallback(val view: SuspensionVirtualKeyboardView) : DismissCallback {
    override fun onDismiss() {
        view.mIvSetup.setBackgroundResource(R.drawable.selector_setup)
    }
}
