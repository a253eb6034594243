package app.filetransfer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Android 8 (O) calls for the app's foreground services: their notification channel and the
 * foreground start.
 */
@RequiresApi(Build.VERSION_CODES.O)
public final class AndroidHelper {
    /** The one channel of the app's running-service notifications. */
    public static final String CHANNEL_ID = "com.ellerix.mirrorto";

    private AndroidHelper() {
    }

    public static NotificationChannel createNotificationChannel() {
        return new NotificationChannel(CHANNEL_ID, "MirrorTo", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setNotificationChannelId(Notification.Builder builder) {
        builder.setChannelId(CHANNEL_ID);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
