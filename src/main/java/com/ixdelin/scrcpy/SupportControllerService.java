package com.ixdelin.scrcpy;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.ixdelin.scrcpy.util.AccessibilityServiceUtil;

/**
 * The app's accessibility service: while the user has it on, the computer's mouse and keys act on
 * the phone through it (gestures and global actions, see Server).
 */
public class SupportControllerService extends AccessibilityService {
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityServiceUtil.setService(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AccessibilityServiceUtil.setService(null);
        return super.onUnbind(intent);
    }
}
