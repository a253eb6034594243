package app.suspension

import app.data.LocationData
import app.dispatch.SignUtil
import app.location.LocationObserver

/** Location callbacks of the floating views; [kind] selects the handler that runs. */
class FloatLocationListener(@JvmField val kind: Int) : LocationObserver {

    override fun onDragStart(location: LocationData) {
        if (kind == 0) {
            SuspensionHolder.keyboardView?.r()
        } else {
            if (kind == 1) {
                SignUtil.getFloatView().r()
            } else if (kind == 2) {
                SignUtil.getFloatView().r()
            } else if (kind == 3) {
                SignUtil.getFloatView().r()
            } else if (kind == 4) {
                SignUtil.getFloatView().r()
            } else if (kind == 5) {
                SignUtil.getFloatView().r()
            } else if (kind == 6) {
                SignUtil.getFloatView().r()
            } else if (kind == 7) {
                SignUtil.getFloatView().r()
            } else {
                SignUtil.getFloatView().r()
            }
        }
    }

    override fun onDragEnd(location: LocationData) {
        if (kind == 0) {
        } else {
            if (kind == 1) {
                SignUtil.getFloatView().f()
            } else if (kind == 2) {
                SignUtil.getFloatView().f()
            } else if (kind == 3) {
                SignUtil.getFloatView().f()
            } else if (kind == 4) {
                SignUtil.getFloatView().f()
            } else if (kind == 5) {
                SignUtil.getFloatView().f()
            } else if (kind == 6) {
                SignUtil.getFloatView().f()
            } else if (kind == 7) {
                SignUtil.getFloatView().f()
            } else {
                SignUtil.getFloatView().f()
            }
        }
    }

    override fun onDragCancel(location: LocationData) {
        if (kind == 0) {
            SuspensionHolder.keyboardView?.f()
        }
    }
}
