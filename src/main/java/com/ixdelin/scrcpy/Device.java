package com.ixdelin.scrcpy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The phone being mirrored: its screen size, its name and its clipboard.
 */
public final class Device {

    public interface ClipboardListener {
        void onClipboardTextChanged(String text);
    }

    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    /**
     * Real size of the default display in pixels, in the current orientation.
     */
    public static Size getDeviceSize() {
        WindowManager windowManager = (WindowManager) Server.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getDensityDpi() {
        return Server.context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) Server.context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static String getClipboardText() {
        ClipData clip = clipboard().getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(Server.context);
        return text == null ? null : text.toString();
    }

    public static void setClipboardText(String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Calls the listener with the new text each time the clipboard changes; null stops it.
     */
    public void setClipboardListener(ClipboardListener listener) {
        ClipboardManager manager = clipboard();
        if (clipListener != null) {
            manager.removePrimaryClipChangedListener(clipListener);
            clipListener = null;
        }
        if (listener != null) {
            clipListener = () -> {
                String text = getClipboardText();
                if (text != null) {
                    listener.onClipboardTextChanged(text);
                }
            };
            manager.addPrimaryClipChangedListener(clipListener);
        }
    }
}
