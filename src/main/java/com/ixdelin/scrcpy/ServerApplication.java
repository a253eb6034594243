package com.ixdelin.scrcpy;

import android.app.Application;
import android.content.Context;

import com.ixdelin.scrcpy.bean.CastMode;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base Application of the cast module: keeps the application context and the current cast mode.
 */
public class ServerApplication extends Application {
    public static Context context;

    /**
     * Ordinal of the current CastMode, set by the session that starts (Wi-Fi, remote, USB or WebRTC).
     * ADB_MODE while none runs, as a Wi-Fi session's end leaves it: the USB channel then waits for
     * the computer (ConnectStatusActivity starts MainService).
     */
    public static final AtomicInteger currentModeRf = new AtomicInteger(CastMode.ADB_MODE.ordinal());

    public static void setLocalMode() {
        currentModeRf.set(CastMode.LOCAL_MODE.ordinal());
    }

    public static void setRemoteMode() {
        currentModeRf.set(CastMode.REMOTE_MODE.ordinal());
    }

    public static void setADBMode() {
        currentModeRf.set(CastMode.ADB_MODE.ordinal());
    }

    public static void setRTCMode() {
        currentModeRf.set(CastMode.LOCAL_RTC_MODE.ordinal());
    }

    public static ServerApplication getInstance() {
        return (ServerApplication) context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    /**
     * Called when the signed-in session is no longer valid; subclasses sign the user out.
     */
    public void dealLogout() {
    }
}
