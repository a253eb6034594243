package app.location

import com.xuexiang.xfloatview.LocationData

/** Told of the drags of a key control (its locationObservers list). */
interface LocationObserver {
    fun onLocationStart(location: LocationData)

    fun onLocationChanged(location: LocationData)

    fun onLocationEnd(location: LocationData)
}
