// Stand-in for CyberLink UPnP's DeviceChangeListener (not served on Maven Central).
package org.cybergarage.upnp.device;

import org.cybergarage.upnp.Device;

public interface DeviceChangeListener {
    void deviceAdded(Device device);

    void deviceRemoved(Device device);
}
