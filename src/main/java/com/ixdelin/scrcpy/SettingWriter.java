package com.ixdelin.scrcpy;

import com.ixdelin.scrcpy.bean.AppDeviceMessage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends AppDeviceMessages on the info channel, off the calling thread, each as one frame: type
 * i32, length i32 (big-endian), UTF-8 text of at most 262139 bytes cut at a character boundary.
 */
public final class SettingWriter {
    public static final int MESSAGE_MAX_TEXT = 262139;

    private final DesktopConnection connection;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final byte[] rawBuffer = new byte[8 + MESSAGE_MAX_TEXT];
    private final ByteBuffer buffer = ByteBuffer.wrap(rawBuffer);

    public SettingWriter(DesktopConnection connection) {
        this.connection = connection;
    }

    public void send(AppDeviceMessage msg) {
        executor.execute(() -> write(msg));
    }

    /**
     * Writes the frame of msg into buffer from its start; the frame ends at buffer.position().
     */
    public static void encode(AppDeviceMessage msg, ByteBuffer buffer) {
        byte[] text = msg.getText() == null ? new byte[0] : msg.getText().getBytes(StandardCharsets.UTF_8);
        int len = StringUtils.getUtf8TruncationIndex(text, MESSAGE_MAX_TEXT);
        buffer.clear();
        buffer.putInt(msg.getType());
        buffer.putInt(len);
        buffer.put(text, 0, len);
    }

    private void write(AppDeviceMessage msg) {
        encode(msg, buffer);
        try {
            connection.sendSettingInfo(rawBuffer, 0, buffer.position());
        } catch (IOException e) {
            Ln.e("SettingWriter: could not send " + msg, e);
        }
    }

    public void close() {
        executor.shutdownNow();
    }
}
