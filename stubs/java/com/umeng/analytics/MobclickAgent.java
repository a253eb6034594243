// Stand-in for Umeng analytics (com.umeng.umsdk:common): its classes fail the JVM's verifier, and it reports to Umeng's servers.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Sends no event: there is no Umeng server here.
 */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
