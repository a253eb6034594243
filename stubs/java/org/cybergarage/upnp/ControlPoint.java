// Stand-in for CyberLink UPnP's ControlPoint (not served on Maven Central): only the members this app calls.
package org.cybergarage.upnp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.event.EventListener;
import org.cybergarage.util.Debug;

/**
 * Finds root devices with SSDP M-SEARCH (ST upnp:rootdevice), reads each answer's LOCATION description
 * and reports new and expired devices (CACHE-CONTROL max-age) to its DeviceChangeListeners.
 * The search stays on this host: it goes out through the loopback interface with multicast TTL 0.
 */
public class ControlPoint {
    public static final String SSDP_ADDRESS = "239.255.255.250";
    public static final int SSDP_PORT = 1900;

    private final List<DeviceChangeListener> deviceListeners = new CopyOnWriteArrayList<>();
    private final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private DatagramSocket socket;
    private Thread receiver;

    public void addDeviceChangeListener(DeviceChangeListener l) {
        deviceListeners.add(l);
    }

    public void removeDeviceChangeListener(DeviceChangeListener l) {
        deviceListeners.remove(l);
    }

    /** Kept for the caller; this stand-in subscribes to no events. */
    public void addEventListener(EventListener l) {
        eventListeners.add(l);
    }

    public synchronized boolean start() {
        if (socket != null) {
            return true;
        }
        try {
            // This unbound socket on an ephemeral port joins no group, so it hears only the
            // unicast replies to its own M-SEARCH. CyberLink's ControlPoint also listens on the
            // SSDP port; here NOTIFY alive and byebye announcements are never received, so a
            // device leaves only when its max-age runs out.
            MulticastSocket multicast = new MulticastSocket();
            multicast.setTimeToLive(0);
            multicast.setNetworkInterface(NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress()));
            multicast.setSoTimeout(1000);
            socket = multicast;
        } catch (Exception e) {
            Debug.warning(e);
            socket = null;
            return false;
        }
        final DatagramSocket s = socket;
        receiver = new Thread(() -> receive(s), "ControlPoint-SSDP");
        receiver.setDaemon(true);
        receiver.start();
        search();
        return true;
    }

    public synchronized boolean stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (receiver != null) {
            receiver.interrupt();
            receiver = null;
        }
        synchronized (devices) {
            devices.clear();
        }
        return true;
    }

    public void search() {
        search("upnp:rootdevice", 3);
    }

    public void search(String target, int mx) {
        DatagramSocket s;
        synchronized (this) {
            s = socket;
        }
        if (s == null) {
            return;
        }
        String msg = "M-SEARCH * HTTP/1.1\r\nHOST: " + SSDP_ADDRESS + ":" + SSDP_PORT + "\r\n"
            + "MAN: \"ssdp:discover\"\r\nMX: " + mx + "\r\nST: " + target + "\r\n\r\n";
        byte[] bytes = msg.getBytes(StandardCharsets.US_ASCII);
        try {
            s.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(SSDP_ADDRESS), SSDP_PORT));
        } catch (Exception e) {
            Debug.warning(e);
        }
    }

    public List<Device> getDeviceList() {
        synchronized (devices) {
            return new ArrayList<>(devices.values());
        }
    }

    private void receive(DatagramSocket s) {
        byte[] buf = new byte[4096];
        while (!s.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                s.receive(p);
                onResponse(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
            } catch (SocketTimeoutException e) {
                // no answer this second: only look for expired devices
            } catch (Exception e) {
                if (!s.isClosed()) {
                    Debug.warning(e);
                }
            }
            removeExpired();
        }
    }

    private void onResponse(String text) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line : text.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toUpperCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        String location = headers.get("LOCATION");
        if (location == null || location.isEmpty()) {
            return;
        }
        long maxAge = 1800;
        String cache = headers.get("CACHE-CONTROL");
        if (cache != null && cache.toLowerCase(Locale.ROOT).contains("max-age")) {
            try {
                maxAge = Long.parseLong(cache.substring(cache.indexOf('=') + 1).trim());
            } catch (NumberFormatException ignored) {
                // keep the default
            }
        }
        long expiresAt = System.currentTimeMillis() + maxAge * 1000;
        synchronized (devices) {
            Device known = devices.get(location);
            if (known != null) {
                known.expiresAt = expiresAt;
                return;
            }
        }
        Device device;
        try {
            device = new Device(location, Xml.fetch(location));
        } catch (Exception e) {
            Debug.warning(e);
            return;
        }
        device.expiresAt = expiresAt;
        synchronized (devices) {
            if (devices.containsKey(location)) {
                return;
            }
            devices.put(location, device);
        }
        for (DeviceChangeListener l : deviceListeners) {
            l.deviceAdded(device);
        }
    }

    private void removeExpired() {
        List<Device> gone = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (devices) {
            devices.values().removeIf(d -> {
                if (d.expiresAt < now) {
                    gone.add(d);
                    return true;
                }
                return false;
            });
        }
        for (Device d : gone) {
            for (DeviceChangeListener l : deviceListeners) {
                l.deviceRemoved(d);
            }
        }
    }
}
