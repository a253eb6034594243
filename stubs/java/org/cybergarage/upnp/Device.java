// Stand-in for CyberLink UPnP's Device (not served on Maven Central): only the members this app calls.
package org.cybergarage.upnp;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The root device of a description document found by a ControlPoint. */
public class Device {
    private final String location;
    private final String deviceType;
    private final String friendlyName;
    private final String udn;
    private final List<Service> services = new ArrayList<>();
    volatile long expiresAt;

    Device(String location, Document description) {
        this.location = location;
        Element root = Xml.child(description.getDocumentElement(), "device");
        String base = Xml.childText(description.getDocumentElement(), "URLBase");
        if (base.isEmpty()) {
            base = location;
        }
        deviceType = root == null ? "" : Xml.childText(root, "deviceType");
        friendlyName = root == null ? "" : Xml.childText(root, "friendlyName");
        udn = root == null ? "" : Xml.childText(root, "UDN");
        Element list = root == null ? null : Xml.child(root, "serviceList");
        if (list != null) {
            NodeList items = list.getElementsByTagNameNS("*", "service");
            for (int i = 0; i < items.getLength(); i++) {
                services.add(new Service(Xml.childText(items.item(i), "serviceType"),
                    Service.absolute(base, Xml.childText(items.item(i), "SCPDURL")),
                    Service.absolute(base, Xml.childText(items.item(i), "controlURL"))));
            }
        }
    }

    public String getLocation() {
        return location;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getUDN() {
        return udn;
    }

    public Service getService(String serviceType) {
        for (Service s : services) {
            if (s.getServiceType().equals(serviceType)) {
                return s;
            }
        }
        return null;
    }
}
