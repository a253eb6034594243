package com.ixdelin.scrcpy;

import com.ixdelin.scrcpy.bean.AppDeviceMessage;
import com.ixdelin.scrcpy.bean.MessageEvent;
import com.ixdelin.scrcpy.bean.MessageType;

import org.greenrobot.eventbus.EventBus;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * The link to the computer: video, audio, control, live and info channels.
 */
public abstract class DesktopConnection implements Closeable {
    private static final int DEVICE_NAME_FIELD_LENGTH = 64;

    public abstract void sendVideoFrame(byte[] bytes, int start, int len) throws IOException;

    public abstract void sendAudioFrame(byte[] bytes, int start, int len) throws IOException;

    public abstract void sendSettingInfo(byte[] bytes, int start, int len) throws IOException;

    public abstract AppDeviceMessage getSettingInfo() throws IOException;

    public abstract ControlMessage receiveControlMessage() throws IOException;

    public abstract void sendDeviceMessage(DeviceMessage msg) throws IOException;

    public abstract void sendLive(byte[] live) throws IOException;

    public List<Socket> getSockets() {
        return Collections.emptyList();
    }

    /**
     * First bytes of the video channel: the device name in 64 bytes (UTF-8, cut at a character
     * boundary, zero-padded), then width and height as unsigned 16-bit big-endian numbers.
     */
    public void sendVideoInfo(String deviceName, int width, int height) throws IOException {
        byte[] buffer = new byte[DEVICE_NAME_FIELD_LENGTH + 4];
        byte[] deviceNameBytes = deviceName.getBytes(StandardCharsets.UTF_8);
        int len = StringUtils.getUtf8TruncationIndex(deviceNameBytes, DEVICE_NAME_FIELD_LENGTH - 1);
        System.arraycopy(deviceNameBytes, 0, buffer, 0, len);
        buffer[DEVICE_NAME_FIELD_LENGTH] = (byte) (width >> 8);
        buffer[DEVICE_NAME_FIELD_LENGTH + 1] = (byte) width;
        buffer[DEVICE_NAME_FIELD_LENGTH + 2] = (byte) (height >> 8);
        buffer[DEVICE_NAME_FIELD_LENGTH + 3] = (byte) height;
        sendVideoFrame(buffer, 0, buffer.length);
    }

    /**
     * Marks the cast as connected and tells the screens.
     */
    public void onSuccess() {
        Server.isConnected.set(true);
        EventBus.getDefault().post(new MessageEvent(MessageType.ConnectChange).put(true));
    }
}
