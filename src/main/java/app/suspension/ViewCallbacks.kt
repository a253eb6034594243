package app.suspension

import callback.Callback
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect

class ViewCallbacks(private val mode: Int) : Callback {
    override fun onUpdateScaled(view: SuspensionDirect, position: Int) {
        // In mode 0 a view change calls dismiss() only while SignUtil is showing; other modes ignore
        // changes.
        if (mode == 0 && FloatViewManager.keyboardView?.mIsShow == true) {
            FloatViewManager.keyboardView?.dismiss()
        }
    }

    fun onViewHidden(view: SuspensionDirect) {
        if (mode != 0) {
            FloatViewManager.keyboardView?.dismiss()
        }
    }

    override fun onUpdate(view: SuspensionDirect) {
        FloatViewManager.keyboardView?.show()
    }
}
