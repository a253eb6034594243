package app.suspension

import com.xuexiang.xfloatview.LocationData
import app.location.LocationObserver

/** Location callbacks of the floating views; [kind] selects the handler that runs. */
class FloatLocationListener(@JvmField val kind: Int) : LocationObserver {

    override fun onLocationStart(location: LocationData) {
        if (kind == 0) {
            FloatViewManager.keyboardView?.r()
        } else {
            if (kind == 1) {
                FloatViewManager.keyboardView?.r()
            } else if (kind == 2) {
                FloatViewManager.keyboardView?.r()
            } else if (kind == 3) {
                FloatViewManager.keyboardView?.r()
            } else if (kind == 4) {
                FloatViewManager.keyboardView?.r()
            } else if (kind == 5) {
                FloatViewManager.keyboardView?.r()
            } else if (kind == 6) {
                FloatViewManager.keyboardView?.r()
            } else if (kind == 7) {
                FloatViewManager.keyboardView?.r()
            } else {
                FloatViewManager.keyboardView?.r()
            }
        }
    }

    override fun onLocationEnd(location: LocationData) {
        if (kind == 0) {
        } else {
            if (kind == 1) {
                FloatViewManager.keyboardView?.f()
            } else if (kind == 2) {
                FloatViewManager.keyboardView?.f()
            } else if (kind == 3) {
                FloatViewManager.keyboardView?.f()
            } else if (kind == 4) {
                FloatViewManager.keyboardView?.f()
            } else if (kind == 5) {
                FloatViewManager.keyboardView?.f()
            } else if (kind == 6) {
                FloatViewManager.keyboardView?.f()
            } else if (kind == 7) {
                FloatViewManager.keyboardView?.f()
            } else {
                FloatViewManager.keyboardView?.f()
            }
        }
    }

    override fun onLocationChanged(location: LocationData) {
        if (kind == 0) {
            FloatViewManager.keyboardView?.f()
        }
    }
}
