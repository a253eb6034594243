/*
 * Tracks the UPnP media renderers found on the network and runs AVTransport actions against them
 * through a cybergarage ControlPoint. The control point calls deviceAdded and deviceRemoved, which
 * keep devicesState holding only MediaRenderer:1 devices, and collectors read that list through
 * the read-only devicesFlow. The position and transport queries run their action classes on the IO
 * dispatcher and turn the returned map into typed objects by a Gson round trip.
 * restartControlPoint swaps in a fresh control point, clears the list and runs the start and
 * search actions again, so renderers reappear only as they are rediscovered.
 */
package app.dlna

import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.cybergarage.upnp.ControlPoint
import org.cybergarage.upnp.Device
import org.cybergarage.upnp.device.DeviceChangeListener
import org.cybergarage.util.Debug

class DlnaDeviceManager : DeviceChangeListener {

    companion object {
        /**
         * A control point created on first access, separate from each manager's controlPoint
         * field.
         */
        val lazyControlPoint: Lazy<ControlPoint> = lazy { ControlPoint() }

        // The one manager the TV page and the cast screen share.
        val instance by lazy { DlnaDeviceManager() }
    }

    /**
     * restartControlPoint replaces this object, so read the field each time rather than keeping a
     * reference.
     */
    var controlPoint = ControlPoint()

    val devicesState = MutableStateFlow<List<Device>>(emptyList())
    val devicesFlow = devicesState.asStateFlow()
    val gson = Gson()

    init {
        // Library debug output goes to Logcat under the DLNA tag.
        Debug.on()
        Debug.setLogger { Log.d("DLNA", it) }
        controlPoint.addEventListener(RendererEventListener())
        controlPoint.addDeviceChangeListener(this)
    }

    suspend fun getPositionInfo(device: Device): PositionInfo? {
        val actionValues: Map<String, Any?>? = withContext(Dispatchers.IO,
            InvokeTransportAction(null, "GetPositionInfo", device) as suspend CoroutineScope.() -> Map<String, Any?>?
        )
        // Gson writes the map to JSON and reads it back into PositionInfo by matching keys to
        // field names. A null map becomes the JSON text null, which reads back as null. Any parse
        // error is logged and also yields null.
        return try {
            gson.fromJson(gson.toJson(actionValues), PositionInfo::class.java)
        } catch (e: Exception) {
            Log.e("DLNA", e.stackTraceToString())
            null
        }
    }

    suspend fun getTransportInfo(device: Device): TransportInfo2? {
        val actionValues: Map<String, Any?>? = withContext(Dispatchers.IO,
            InvokeTransportAction(null, "GetTransportInfo", device) as suspend CoroutineScope.() -> Map<String, Any?>?
        )
        // Same round trip as getPositionInfo, this time into TransportInfo2.
        return try {
            gson.fromJson(gson.toJson(actionValues), TransportInfo2::class.java)
        } catch (e: Exception) {
            Log.e("DLNA", e.stackTraceToString())
            null
        }
    }

    // The cast screen's AVTransport calls, each running its action class on IO.
    suspend fun start() = withContext(Dispatchers.IO, StartRendererAction(this, null) as suspend CoroutineScope.() -> Any?)
    suspend fun play(device: Device) = withContext(Dispatchers.IO, PlayAction(device, null) as suspend CoroutineScope.() -> Any?)
    suspend fun pause(device: Device) = withContext(Dispatchers.IO, PauseAction(device, null) as suspend CoroutineScope.() -> Any?)
    suspend fun stop(device: Device) = withContext(Dispatchers.IO, StopAction(device, null) as suspend CoroutineScope.() -> Any?)
    suspend fun seek(target: String, device: Device) = withContext(Dispatchers.IO, SeekAction(null, target, device) as suspend CoroutineScope.() -> Any?)
    suspend fun setUri(uri: String, device: Device) = withContext(Dispatchers.IO, SetTransportUriAction(null, uri, device) as suspend CoroutineScope.() -> Any?)

    suspend fun restartControlPoint() {
        // The old point is stopped and detached from this listener before it is replaced. The list
        // is emptied before the new point starts, so it is rebuilt only from new discoveries.
        controlPoint.stop()
        controlPoint.removeDeviceChangeListener(this)
        controlPoint = ControlPoint()
        devicesState.value = emptyList()
        controlPoint.addEventListener(RendererEventListener())
        controlPoint.addDeviceChangeListener(this)
        // Start runs before search, and both run on the IO dispatcher.
        withContext(Dispatchers.IO, StartRendererAction(this@DlnaDeviceManager, null) as suspend CoroutineScope.() -> Any?)
        withContext(Dispatchers.IO, SearchAction(this@DlnaDeviceManager, null) as suspend CoroutineScope.() -> Any?)
    }

    override fun deviceAdded(device: Device?) {
        device ?: return
        // Null devices and any device that is not a MediaRenderer:1 are ignored.
        if (device.deviceType != "urn:schemas-upnp-org:device:MediaRenderer:1") return
        Log.d("deviceAdded", "deviceAdded 添加: " + device.friendlyName)
        // update reruns the lambda if another thread changed the list in the meantime, so
        // concurrent callbacks do not lose entries. For example, a renderer announced again with
        // UDN uuid:AB takes the slot of the stored uuid:ab and keeps the list order.
        devicesState.update { currentDevices ->
            // A device with the same UDN replaces the known entry.
            val existing = currentDevices.firstOrNull { it.udn.uppercase() == device.udn.uppercase() }
            if (existing == null) {
                (currentDevices + device).toList()
            } else {
                currentDevices.map {
                    if (it == existing) device else it
                }
            }
        }
    }

    override fun deviceRemoved(device: Device?) {
        device ?: return
        // Devices of other types were never added, so they are skipped here too.
        if (device.deviceType != "urn:schemas-upnp-org:device:MediaRenderer:1") return
        // Only the renderer that left is dropped. The UDN comparison ignores case.
        devicesState.update { currentDevices ->
            currentDevices.filter { it.udn.uppercase() != device.udn.uppercase() }
        }
    }
}
