/*
 * Shows and hides the shared floating keyboard view in response to location events from the
 * floating views. Every kind shows it when a location begins; kind 0 hides it on each location
 * change and does nothing when one ends, while all other kinds hide it only when a location ends.
 * A null keyboardView makes every call a no-op.
 */
package app.suspension

import com.xuexiang.xfloatview.LocationData
import app.location.LocationObserver

/** Location callbacks of the floating views; [kind] selects the handler that runs. */
class FloatLocationListener(@JvmField val kind: Int) : LocationObserver {

    /**
     * All nine branches are identical, so the kind does not change what happens here.
     */
    override fun onLocationStart(location: LocationData) {
        if (kind == 0) {
            FloatViewManager.keyboardView?.show()
        } else {
            if (kind == 1) {
                FloatViewManager.keyboardView?.show()
            } else if (kind == 2) {
                FloatViewManager.keyboardView?.show()
            } else if (kind == 3) {
                FloatViewManager.keyboardView?.show()
            } else if (kind == 4) {
                FloatViewManager.keyboardView?.show()
            } else if (kind == 5) {
                FloatViewManager.keyboardView?.show()
            } else if (kind == 6) {
                FloatViewManager.keyboardView?.show()
            } else if (kind == 7) {
                FloatViewManager.keyboardView?.show()
            } else {
                FloatViewManager.keyboardView?.show()
            }
        }
    }

    /**
     * Kind 0 returns without acting; every other kind dismisses the keyboard view.
     */
    override fun onLocationEnd(location: LocationData) {
        if (kind == 0) {
        } else {
            if (kind == 1) {
                FloatViewManager.keyboardView?.dismiss()
            } else if (kind == 2) {
                FloatViewManager.keyboardView?.dismiss()
            } else if (kind == 3) {
                FloatViewManager.keyboardView?.dismiss()
            } else if (kind == 4) {
                FloatViewManager.keyboardView?.dismiss()
            } else if (kind == 5) {
                FloatViewManager.keyboardView?.dismiss()
            } else if (kind == 6) {
                FloatViewManager.keyboardView?.dismiss()
            } else if (kind == 7) {
                FloatViewManager.keyboardView?.dismiss()
            } else {
                FloatViewManager.keyboardView?.dismiss()
            }
        }
    }

    /**
     * Only kind 0 reacts to changes; other kinds ignore them.
     */
    override fun onLocationChanged(location: LocationData) {
        if (kind == 0) {
            FloatViewManager.keyboardView?.dismiss()
        }
    }
}
