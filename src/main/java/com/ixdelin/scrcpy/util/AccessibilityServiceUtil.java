package com.ixdelin.scrcpy.util;

import android.accessibilityservice.AccessibilityService;
import android.inputmethodservice.InputMethodService;

/**
 * Holds the app's running accessibility service and input method service; each service registers
 * itself while it is alive and clears the entry with null when it goes away.
 */
public final class AccessibilityServiceUtil {

    private static volatile AccessibilityService service;

    private static volatile InputMethodService inputMethodService;

    private AccessibilityServiceUtil() {
    }

    public static AccessibilityService getService() {
        return service;
    }

    public static void setService(AccessibilityService accessibilityService) {
        service = accessibilityService;
    }

    public static void setInputMethodService(InputMethodService ime) {
        inputMethodService = ime;
    }
}
