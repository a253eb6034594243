package app.dlna

import org.cybergarage.upnp.Device

/**
 * Passes straight through to DlnaDeviceManager.getTransportInfo for one device.
 */
suspend fun fetchTransportInfo(
    manager: DlnaDeviceManager,
    device: Device
): TransportInfo2? = manager.getTransportInfo(device)
