package adb;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.util.Log;

import com.ixdelin.scrcpy.AppMessageReader;
import com.ixdelin.scrcpy.SettingWriter;
import com.ixdelin.scrcpy.bean.AppDeviceMessage;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The message channel of the USB (ADB) mode: the computer reaches the local socket "mirrorto"
 * through an adb forward; messages both ways are framed as on the Wi-Fi info channel.
 */
public final class DeviceMessageSource {
    private static final String TAG = "DeviceMessageSource";
    public static final String SOCKET_NAME = "mirrorto";
    private static final DeviceMessageSource INSTANCE = new DeviceMessageSource();

    private LocalServerSocket serverSocket;
    private volatile LocalSocket socket;
    private AppMessageReader reader;
    private final byte[] rawBuffer = new byte[8 + SettingWriter.MESSAGE_MAX_TEXT];
    private final ByteBuffer buffer = ByteBuffer.wrap(rawBuffer);

    private DeviceMessageSource() {
    }

    public static DeviceMessageSource getInstance() {
        return INSTANCE;
    }

    /**
     * Waits for the computer to connect. Returns false when the wait was ended by close().
     */
    public boolean connect() {
        try {
            synchronized (this) {
                if (serverSocket == null) {
                    serverSocket = new LocalServerSocket(SOCKET_NAME);
                }
            }
            LocalSocket accepted = serverSocket.accept();
            reader = new AppMessageReader();
            socket = accepted;
            return true;
        } catch (IOException e) {
            Log.d(TAG, "connect: " + e.getMessage());
            return false;
        }
    }

    /**
     * The next message from the computer; blocks until one is complete.
     */
    public AppDeviceMessage next() throws IOException {
        LocalSocket current = socket;
        if (current == null) {
            throw new IOException("not connected");
        }
        AppDeviceMessage msg;
        while ((msg = reader.next()) == null) {
            reader.readFrom(current.getInputStream());
        }
        return msg;
    }

    /**
     * Sends one message to the computer; does nothing when not connected.
     */
    public synchronized void send(AppDeviceMessage msg) {
        LocalSocket current = socket;
        if (current == null) {
            Log.d(TAG, "send: not connected, dropped " + msg);
            return;
        }
        SettingWriter.encode(msg, buffer);
        try {
            current.getOutputStream().write(rawBuffer, 0, buffer.position());
            current.getOutputStream().flush();
        } catch (IOException e) {
            Log.e(TAG, "send failed", e);
        }
    }

    public synchronized void close() throws IOException {
        LocalSocket current = socket;
        socket = null;
        try {
            if (current != null) {
                current.close();
            }
        } finally {
            if (serverSocket != null) {
                serverSocket.close();
                serverSocket = null;
            }
        }
    }
}
