package app.filetransfer;

import adb.DeviceMessageSource;

import android.util.Log;

import com.ellerix.mirrorto.service.MainService;
import com.ixdelin.scrcpy.Server;
import com.ixdelin.scrcpy.bean.MessageEvent;
import com.ixdelin.scrcpy.bean.MessageType;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Work of MainService on its executor. Task 0 reads the computer's messages on the USB channel
 * and hands them to the app; when the channel closes it reports the disconnect and stops the
 * service.
 */
public final class MultiTaskRunnable implements Runnable {
    private final MainService service;
    private final int task;

    public MultiTaskRunnable(MainService service, int task) {
        this.service = service;
        this.task = task;
    }

    @Override
    public void run() {
        if (task != 0) {
            return;
        }
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Server.dispatchAppMessage(DeviceMessageSource.getInstance().next());
            }
        } catch (IOException e) {
            Log.d("MainService", "message channel closed: " + e.getMessage());
        }
        MainService.connected = false;
        EventBus.getDefault().post(new MessageEvent(MessageType.ConnectChange).put(false));
        service.stopSelf();
    }
}
