// Stand-in for CyberLink UPnP's Debug (not served on Maven Central): only the members this app calls.
package org.cybergarage.util;

public final class Debug {
    /** Receives each debug line while debugging is on. */
    public interface Logger {
        void message(String line);
    }

    private static volatile boolean enabled;
    private static volatile Logger logger;

    private Debug() {
    }

    public static void on() {
        enabled = true;
    }

    public static void off() {
        enabled = false;
    }

    public static boolean isOn() {
        return enabled;
    }

    public static void setLogger(Logger l) {
        logger = l;
    }

    public static void message(String line) {
        Logger l = logger;
        if (enabled && l != null) {
            l.message(line);
        }
    }

    public static void warning(Exception e) {
        message(String.valueOf(e));
    }
}
