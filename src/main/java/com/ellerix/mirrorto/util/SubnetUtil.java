/*
 * Loads the mirrorto native library when the class is first initialized, and exposes its Wi-Fi
 * subnet-mask lookup as a static method.
 */
package com.ellerix.mirrorto.util;

public abstract class SubnetUtil {
    static {
        System.loadLibrary("mirrorto");
    }
    public static native String getWifiSubnetMask();

}
