package app.dlna

import org.cybergarage.upnp.Device

/**
 * Passes straight through to DlnaDeviceManager.getPositionInfo for one device.
 */
suspend fun fetchPositionInfo(
    manager: DlnaDeviceManager,
    device: Device
): PositionInfo? = manager.getPositionInfo(device)
