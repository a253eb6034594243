// Stand-in for CyberLink UPnP's EventListener (not served on Maven Central).
package org.cybergarage.upnp.event;

public interface EventListener {
    void eventNotifyReceived(String uuid, long seq, String varName, String value);
}
