/*
 * Reads a renderer's position and transport state at the same time and merges them into one
 * DeviceInfo, or returns null if either read fails.
 */
package app.dlna

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.cybergarage.upnp.Device

suspend fun CoroutineScope.deviceStateCoroutine(
    manager: DlnaDeviceManager,
    device: Device
): DeviceInfo? {
    // Both requests start before either is awaited, so they run in parallel in the caller's scope.
    val positionDeferred = async {
        manager.getPositionInfo(device)
    }
    val transportDeferred = async {
        manager.getTransportInfo(device)
    }
    val position = positionDeferred.await()
    val transport = transportDeferred.await()
    return if (position != null && transport != null) {
        // A speed that is not an integer, such as "1/2", becomes 1.
        DeviceInfo(
            position.trackDuration,
            position.relTime,
            position.absTime,
            transport.currentTransportState,
            transport.currentSpeed.toIntOrNull() ?: 1,
            position.trackUri
        )
    } else {
        null
    }
}
