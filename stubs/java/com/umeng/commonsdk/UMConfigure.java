// Stand-in for the Umeng SDK set-up (com.umeng.umsdk:common): its classes fail the JVM's verifier, and it reports to Umeng's servers.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Keeps nothing and sends nothing: there is no Umeng server here.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
