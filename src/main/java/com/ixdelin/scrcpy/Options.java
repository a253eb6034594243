package com.ixdelin.scrcpy;

/**
 * Process-wide switches of the cast server. global_exit tells every server loop to stop.
 */
public final class Options {
    private static volatile boolean global_exit = false;

    private Options() {
    }

    public static boolean isGlobal_exit() {
        return global_exit;
    }

    public static void setGlobal_exit(boolean exit) {
        global_exit = exit;
    }
}
