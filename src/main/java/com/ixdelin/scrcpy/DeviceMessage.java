package com.ixdelin.scrcpy;

/**
 * A message from the phone to the computer on the control channel.
 */
public final class DeviceMessage {
    public static final int TYPE_CLIPBOARD = 0;

    private final int type;
    private final String text;

    private DeviceMessage(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public static DeviceMessage createClipboard(String text) {
        return new DeviceMessage(TYPE_CLIPBOARD, text);
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
