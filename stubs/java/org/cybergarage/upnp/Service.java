// Stand-in for CyberLink UPnP's Service (not served on Maven Central): only the members this app calls.
package org.cybergarage.upnp;

import java.net.URL;

import org.cybergarage.util.Debug;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** A service of a device; its actions are read from the SCPD on the first getAction. */
public class Service {
    private final String serviceType;
    private final String scpdURL;
    private final String controlURL;
    private Document scpd;

    Service(String serviceType, String scpdURL, String controlURL) {
        this.serviceType = serviceType;
        this.scpdURL = scpdURL;
        this.controlURL = controlURL;
    }

    static String absolute(String base, String path) {
        try {
            return new URL(new URL(base), path).toString();
        } catch (Exception e) {
            return path;
        }
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSCPDURL() {
        return scpdURL;
    }

    public String getControlURL() {
        return controlURL;
    }

    /** A fresh action (with empty arguments) each call, or null if the SCPD has none of that name. */
    public synchronized Action getAction(String name) {
        try {
            if (scpd == null) {
                scpd = Xml.fetch(scpdURL);
            }
        } catch (Exception e) {
            Debug.warning(e);
            return null;
        }
        NodeList actions = scpd.getElementsByTagNameNS("*", "action");
        for (int i = 0; i < actions.getLength(); i++) {
            Element a = (Element) actions.item(i);
            if (!Xml.childText(a, "name").equals(name)) {
                continue;
            }
            Action action = new Action(this, name);
            Element list = Xml.child(a, "argumentList");
            if (list != null) {
                NodeList args = list.getElementsByTagNameNS("*", "argument");
                for (int j = 0; j < args.getLength(); j++) {
                    action.getArgumentList().add(new Argument(Xml.childText(args.item(j), "name"),
                        Xml.childText(args.item(j), "direction")));
                }
            }
            return action;
        }
        return null;
    }
}
