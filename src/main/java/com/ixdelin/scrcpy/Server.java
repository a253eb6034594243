package com.ixdelin.scrcpy;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.graphics.PointF;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ixdelin.scrcpy.bean.AppDeviceMessage;
import com.ixdelin.scrcpy.bean.AppEventMsgBean;
import com.ixdelin.scrcpy.bean.MessageEvent;
import com.ixdelin.scrcpy.bean.MessageType;
import com.ixdelin.scrcpy.util.AccessibilityServiceUtil;

import org.greenrobot.eventbus.EventBus;

import kotlin.NotImplementedError;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One cast session to a computer: connects the channels (TCP to ip:port, or UDP through the relay
 * by device UUIDs), then streams the screen, sends the sound, and serves the control and info
 * channels until the link drops or destory() is called.
 */
public final class Server {

    /**
     * Told once when an open session is lost.
     */
    public interface ConnectCallBack {
        void onDisConnect();
    }

    public static Context context;
    public static String ip;
    public static int port;
    public static volatile DesktopConnection desktopConnection;
    public static volatile ConnectCallBack connectCallBack;
    public static volatile SettingWriter settingWriter;
    public static volatile AudioRecorder audioRecorder;
    public static final AtomicBoolean isConnected = new AtomicBoolean(false);

    private static ExecutorService executor;
    private static MediaProjection projection;
    private static Device device;
    private static Path touchPath;
    private static long touchDownTime;
    private static final long SCROLL_DURATION = 100;

    /**
     * Direct mode: the five channels go to the computer at ip:port.
     */
    public Server(Context context, MediaProjection mediaProjection, String ip, int port, ConnectCallBack callBack) {
        init(context, mediaProjection, callBack);
        ServerApplication.setLocalMode();
        Server.ip = ip;
        Server.port = port;
        executor.execute(() -> runSession(() -> TcpDesktopConnection.open(device)));
    }

    /**
     * Remote mode: the link is punched through the UDP relay, from this device's UUID to the
     * computer's.
     */
    public Server(Context context, MediaProjection mediaProjection, String mineUUID, String targetUUID,
                  ConnectCallBack callBack) {
        init(context, mediaProjection, callBack);
        ServerApplication.setRemoteMode();
        executor.execute(() -> runSession(() -> new UdpDesktopConnectionBuilder().build(device, mineUUID, targetUUID)));
    }

    private interface Opener {
        DesktopConnection open() throws IOException;
    }

    private static synchronized void init(Context ctx, MediaProjection mediaProjection, ConnectCallBack callBack) {
        destory();
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        projection = mediaProjection;
        connectCallBack = callBack;
        device = new Device();
        audioRecorder = new AudioRecorder(mediaProjection);
        Options.setGlobal_exit(false);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "scrcpy-server");
            thread.setUncaughtExceptionHandler(new CrashHandler());
            return thread;
        });
    }

    private static void runSession(Opener opener) {
        DesktopConnection connection;
        try {
            connection = opener.open();
        } catch (IOException | RuntimeException e) {
            Ln.e("Could not connect", e);
            return;
        }
        settingWriter = new SettingWriter(connection);
        synchronized (Server.class) {
            ExecutorService pool = executor;
            if (pool == null || pool.isShutdown()) {
                try {
                    connection.close();
                } catch (IOException e) {
                    Ln.e("close", e);
                }
                return;
            }
            pool.execute(() -> runControl(connection));
            pool.execute(() -> runInfo(connection));
        }
        device.setClipboardListener(Server::sendClipboardText);
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            audioRecorder.openRecorder();
            audioRecorder.createRecord();
        }
        try {
            new ScreenEncoder(projection).streamScreen(connection);
        } catch (IOException | RuntimeException e) {
            Ln.e("Screen streaming stopped", e);
        }
        onConnectionLost();
    }

    private static void runControl(DesktopConnection connection) {
        try {
            while (!Options.isGlobal_exit()) {
                handleControlMessage(connection, connection.receiveControlMessage());
            }
        } catch (IOException e) {
            Ln.d("Control channel closed: " + e.getMessage());
            onConnectionLost();
        }
    }

    private static void runInfo(DesktopConnection connection) {
        try {
            while (!Options.isGlobal_exit()) {
                dispatchAppMessage(connection.getSettingInfo());
            }
        } catch (IOException e) {
            Ln.d("Info channel closed: " + e.getMessage());
            onConnectionLost();
        } catch (NotImplementedError e) {
            // the UDP link has no info channel
            Ln.d("No info channel: " + e.getMessage());
        }
    }

    private static void onConnectionLost() {
        if (Options.isGlobal_exit() || !isConnected.getAndSet(false)) {
            return;
        }
        ConnectCallBack callBack = connectCallBack;
        if (callBack != null) {
            callBack.onDisConnect();
        }
    }

    /**
     * Turns a message from the computer (info channel, or the USB channel) into the app's
     * MessageEvent for the screens and services.
     */
    public static void dispatchAppMessage(AppDeviceMessage message) {
        AppEventMsgBean bean = message == null ? null : message.getAppEventMsgBean();
        if (bean == null || bean.getType() == null) {
            return;
        }
        MessageEvent event;
        switch (bean.getType()) {
            case 1: // TYPE_APP_PCNAME
                event = new MessageEvent(MessageType.ShowPCName).put(bean.getName());
                break;
            case 2: // TYPE_APP_VOICET
                event = new MessageEvent(MessageType.VoiceToggle).put(Integer.valueOf(1).equals(bean.getVoice_toggle()));
                break;
            case 3: // TYPE_APP_VOICEMODE
                event = new MessageEvent(MessageType.VoiceModel).put(bean.getVoice() == null ? 0 : bean.getVoice());
                break;
            case 4: // TYPE_APP_AUTHENTICATION
                event = new MessageEvent(MessageType.UserAuthentication)
                        .put(bean.getAuthentication() == null ? 0 : bean.getAuthentication());
                break;
            case 5: // TYPE_APP_DISCONNECT
                if (isConnected.get()) {
                    // the computer ends the session: torn down as a lost link is (the connect callback)
                    onConnectionLost();
                    return;
                }
                event = new MessageEvent(MessageType.ConnectChange).put(false);
                break;
            case 6: // TYPE_APP_FLOAT_SHOW
                event = new MessageEvent(MessageType.ShowFloat).put(bean.getPkg());
                break;
            case 7: // TYPE_APP_FLOAT_SWITCH
                event = new MessageEvent(MessageType.SwitchFloat).put(bean.getPkg());
                break;
            case 9: // TYPE_APP_IME_INPUT
                event = new MessageEvent(MessageType.TextInput).put(bean.getData());
                break;
            case 10: // TYPE_FILE_TRANSFER
                event = new MessageEvent(MessageType.FileTransfer).put(bean.getData());
                break;
            default:
                Ln.d("Unhandled app message type " + bean.getType());
                return;
        }
        EventBus bus = EventBus.getDefault();
        if (event.getType() == MessageType.TextInput) {
            // the input method may register after the text arrives
            bus.postSticky(event);
        } else {
            bus.post(event);
        }
    }

    private static void handleControlMessage(DesktopConnection connection, ControlMessage msg) throws IOException {
        switch (msg.getType()) {
            case ControlMessage.TYPE_INJECT_TEXT:
                EventBus.getDefault().postSticky(new MessageEvent(MessageType.TextInput).put(msg.getText()));
                break;
            case ControlMessage.TYPE_INJECT_KEYCODE:
                if (msg.getAction() == KeyEvent.ACTION_UP) {
                    injectKeycode(msg.getKeycode());
                }
                break;
            case ControlMessage.TYPE_INJECT_TOUCH_EVENT:
                injectTouch(msg);
                break;
            case ControlMessage.TYPE_INJECT_SCROLL_EVENT:
                injectScroll(msg);
                break;
            case ControlMessage.TYPE_BACK_OR_SCREEN_ON:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                break;
            case ControlMessage.TYPE_EXPAND_NOTIFICATION_PANEL:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                break;
            case ControlMessage.TYPE_COLLAPSE_NOTIFICATION_PANEL:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE);
                break;
            case ControlMessage.TYPE_GET_CLIPBOARD:
                String text = Device.getClipboardText();
                if (text != null) {
                    connection.sendDeviceMessage(DeviceMessage.createClipboard(text));
                }
                break;
            case ControlMessage.TYPE_SET_CLIPBOARD:
                Device.setClipboardText(msg.getText());
                break;
            default:
                Ln.d("Control message not handled: " + msg);
                break;
        }
    }

    private static void injectKeycode(int keycode) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                break;
            case KeyEvent.KEYCODE_HOME:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
                break;
            case KeyEvent.KEYCODE_APP_SWITCH:
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                break;
            case KeyEvent.KEYCODE_ENTER:
                EventBus.getDefault().post(new MessageEvent(MessageType.TextInputSend));
                break;
            default:
                Ln.d("Keycode not handled: " + keycode);
                break;
        }
    }

    private static void performGlobalAction(int action) {
        AccessibilityService service = AccessibilityServiceUtil.getService();
        if (service != null) {
            service.performGlobalAction(action);
        }
    }

    /** The computer's point of a touch or scroll, in this screen's pixels. */
    private static PointF toScreenPoint(ControlMessage msg) {
        Size size = Device.getDeviceSize();
        return new PointF((float) msg.getX() * size.getWidth() / msg.getScreenWidth(),
                (float) msg.getY() * size.getHeight() / msg.getScreenHeight());
    }

    /**
     * A touch from the computer becomes a gesture through the app's accessibility service: the
     * path from down to up, in this screen's pixels.
     */
    private static void injectTouch(ControlMessage msg) {
        AccessibilityService service = AccessibilityServiceUtil.getService();
        if (service == null || msg.getScreenWidth() == 0 || msg.getScreenHeight() == 0) {
            return;
        }
        PointF point = toScreenPoint(msg);
        switch (msg.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPath = new Path();
                touchPath.moveTo(point.x, point.y);
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchPath != null) {
                    touchPath.lineTo(point.x, point.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchPath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    touchPath.lineTo(point.x, point.y);
                    long duration = Math.max(1, System.currentTimeMillis() - touchDownTime);
                    GestureDescription gesture = new GestureDescription.Builder()
                            .addStroke(new GestureDescription.StrokeDescription(touchPath, 0, duration))
                            .build();
                    service.dispatchGesture(gesture, null, null);
                }
                touchPath = null;
                break;
            default:
                break;
        }
    }

    /**
     * A scroll from the computer becomes a swipe from its point, as far as this screen scrolls for
     * each unit, moving the content as Android's scroll axes do: a positive vertical amount (up)
     * swipes down, a positive horizontal one (right) swipes left.
     */
    private static void injectScroll(ControlMessage msg) {
        AccessibilityService service = AccessibilityServiceUtil.getService();
        if (service == null || msg.getScreenWidth() == 0 || msg.getScreenHeight() == 0
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        PointF point = toScreenPoint(msg);
        ViewConfiguration configuration = ViewConfiguration.get(service);
        Path path = new Path();
        path.moveTo(point.x, point.y);
        path.lineTo(Math.max(0, point.x - msg.getHScroll() * configuration.getScaledHorizontalScrollFactor()),
                Math.max(0, point.y + msg.getVScroll() * configuration.getScaledVerticalScrollFactor()));
        service.dispatchGesture(new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, SCROLL_DURATION)).build(), null, null);
    }

    /**
     * Sends the phone's clipboard text to the computer.
     */
    public static void sendClipboardText(String text) {
        DesktopConnection connection = desktopConnection;
        ExecutorService pool = executor;
        if (connection == null || pool == null || pool.isShutdown()) {
            return;
        }
        pool.execute(() -> {
            try {
                connection.sendDeviceMessage(DeviceMessage.createClipboard(text));
            } catch (IOException e) {
                Ln.e("Could not send clipboard", e);
            }
        });
    }

    public static void handleUncaughtException(Thread thread, Throwable throwable) {
        Ln.e("Exception on thread " + thread.getName(), throwable);
        onConnectionLost();
        destory();
    }

    /**
     * Ends the session: stops the loops and the sound, closes the channels and the projection.
     */
    public static synchronized void destory() {
        Options.setGlobal_exit(true);
        isConnected.set(false);
        if (audioRecorder != null) {
            audioRecorder.stopRunnable();
        }
        if (device != null && context != null) {
            device.setClipboardListener(null);
        }
        if (settingWriter != null) {
            settingWriter.close();
            settingWriter = null;
        }
        DesktopConnection connection = desktopConnection;
        desktopConnection = null;
        if (connection != null) {
            try {
                connection.close();
            } catch (IOException e) {
                Ln.e("close", e);
            }
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
