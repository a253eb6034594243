package app.filetransfer;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Android 10 (Q) foreground starts of the cast services, each with its notification id and
 * foreground service type.
 */
@RequiresApi(Build.VERSION_CODES.Q)
public final class ForegroundNotifier {
    private ForegroundNotifier() {
    }

    /** Screen cast to a computer: id 110, media projection. */
    public static void startSocketCastForeground(Service service, Notification notification) {
        service.startForeground(110, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }

    /** USB (ADB) link to a computer: id 1000, connected device. */
    public static void startMainForeground(Service service, Notification notification) {
        service.startForeground(1000, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
    }

    /** Sound capture for the USB link: id 1000, media projection. */
    public static void startRecordForeground(Service service, Notification notification) {
        service.startForeground(1000, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }
}
