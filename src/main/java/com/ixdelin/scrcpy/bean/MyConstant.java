package com.ixdelin.scrcpy.bean;

import android.os.Environment;

import com.ellerix.mirrorto.application.MyApplication;

/** Paths the key layout files are kept under (KeyConfigLogger.saveKeyConfig writes both). */
public final class MyConstant {
    public static final class FileRWD {
        /** The app's external files directory, with a trailing slash. */
        public static final String KEY_CONFIG_SAVE_PATH = MyApplication.instance.getExternalFilesDir("") + "/";
        /** The public Downloads directory, with a trailing slash (the copy written on API 30+). */
        public static final String KEY_CONFIG_SAVE_PATH_EXTRA =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
    }
}
