package app.suspension

import app.listener.Callback
import app.sign.SignUtil
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect

class ViewCallbacks(private val mode: Int) : Callback {
    override fun onViewChanged(view: SuspensionDirect, position: Int) {
        // In mode 0 a view change calls f() only while SignUtil is showing; other modes ignore
        // changes.
        if (mode == 0 && SignUtil.getInstance().isShowing) {
            SignUtil.getInstance().f()
        }
    }

    override fun onViewHidden(view: SuspensionDirect) {
        if (mode != 0) {
            SignUtil.getInstance().f()
        }
    }

    override fun onViewShown(view: SuspensionDirect) {
        SignUtil.getInstance().r()
    }
}
