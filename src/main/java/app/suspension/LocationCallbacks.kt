package app.suspension

import app.listener.LocationObserver
import app.location.LocationData
import com.ellerix.mirrorto.suspensionViews.SuspensionKeyboardView

class LocationCallbacks(private val keyboardView: SuspensionKeyboardView) : LocationObserver {

    /**
     * Location changes do nothing; only hide and show are passed on to the keyboard view.
     */
    override fun onLocationChanged(location: LocationData) {
    }

    override fun onLocationHidden(location: LocationData) {
        keyboardView.f()
    }

    override fun onLocationShown(location: LocationData) {
        keyboardView.r()
    }
}
