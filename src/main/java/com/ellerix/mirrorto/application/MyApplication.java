/*
 * Application entry point that, on start, publishes itself through the static instance field,
 * registers clipboard palette listeners, tracks activity lifecycles and installs a crash handler
 * that keeps the previous default handler. A local server socket is bound once, when the class
 * loads, and shared through a static field.
 */
package com.ellerix.mirrorto.application;

import app.common.ActivityTracker;
import common.CrashHandler;

import support.ActivityCallback;

import media.ClickListener;
import media.ClipboardChangeListener;
import media.ColorPalette;

import android.content.Context;
import android.net.LocalServerSocket;

import com.ixdelin.scrcpy.ServerApplication;

import java.io.IOException;
import java.util.ArrayList;

public class MyApplication extends ServerApplication {
    /**
     * Set once in the static initializer below and null if that bind failed.
     */
    public static final LocalServerSocket localServerSocket;
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate so the rest of the setup, and any code it triggers,
        // can already reach the application through instance.
        instance = this;
        initColorPalette();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler crashHandler = new CrashHandler();
        crashHandler.defaultHandler = defaultHandler;
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    private void initColorPalette() {
        ClickListener clickListener = new ClickListener();
        clickListener.enabled = false;
        clickListener.mode = 1;
        clickListener.key = "12333";
        if (clickListener.callback == null) {
            clickListener.callback = new ActivityCallback(11);
        }
        // The second listener is a field-by-field copy of the four settings above, and it backs
        // the configured ColorPalette, while the first ColorPalette uses its no-argument
        // constructor; both go onto the shared ClipboardChangeListener list.
        ClickListener config = new ClickListener();
        config.mode = clickListener.mode;
        config.enabled = clickListener.enabled;
        config.callback = clickListener.callback;
        config.key = clickListener.key;
        ((ArrayList) ClipboardChangeListener.instance.listeners).add(new ColorPalette());
        ((ArrayList) ClipboardChangeListener.instance.listeners).add(new ColorPalette(config));
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    static {
        // Runs once at class load; on IOException the stack trace is printed and the field stays
        // null.
        LocalServerSocket tempSocket = null;
        try {
            tempSocket = new LocalServerSocket("mirvoice");
        } catch (IOException e) {
            e.printStackTrace();
        }
        localServerSocket = tempSocket;
    }

}
