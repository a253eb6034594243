/*
 * Hides the floating keyboard while a location operation runs, dismissing it on start and showing
 * it on end; position updates in between are ignored.
 */
package app.suspension

import app.location.LocationObserver
import com.xuexiang.xfloatview.LocationData
import com.ellerix.mirrorto.suspensionViews.SuspensionKeyboardView

class LocationCallbacks(private val keyboardView: SuspensionKeyboardView) : LocationObserver {

    override fun onLocationChanged(location: LocationData) {
    }

    override fun onLocationStart(location: LocationData) {
        keyboardView.dismiss()
    }

    override fun onLocationEnd(location: LocationData) {
        keyboardView.show()
    }
}
