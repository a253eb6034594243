package com.ixdelin.scrcpy;

/**
 * A command from the computer, read from the control channel by ControlMessageReader.
 */
public final class ControlMessage {
    public static final int TYPE_INJECT_KEYCODE = 0;
    public static final int TYPE_INJECT_TEXT = 1;
    public static final int TYPE_INJECT_TOUCH_EVENT = 2;
    public static final int TYPE_INJECT_SCROLL_EVENT = 3;
    public static final int TYPE_BACK_OR_SCREEN_ON = 4;
    public static final int TYPE_EXPAND_NOTIFICATION_PANEL = 5;
    public static final int TYPE_COLLAPSE_NOTIFICATION_PANEL = 6;
    public static final int TYPE_GET_CLIPBOARD = 7;
    public static final int TYPE_SET_CLIPBOARD = 8;

    private int type;
    private String text;
    private int action; // KeyEvent or MotionEvent action
    private int keycode;
    private int metaState;
    private long pointerId;
    private int x;
    private int y;
    private int screenWidth;
    private int screenHeight;
    private int hScroll;
    private int vScroll;

    private ControlMessage() {
    }

    /**
     * A command that carries only its type and a text (empty for the types without text).
     */
    public static ControlMessage createDefaultCommand(int type, String text) {
        ControlMessage msg = new ControlMessage();
        msg.type = type;
        msg.text = text;
        return msg;
    }

    public static ControlMessage createInjectKeycode(int action, int keycode, int metaState) {
        ControlMessage msg = createDefaultCommand(TYPE_INJECT_KEYCODE, null);
        msg.action = action;
        msg.keycode = keycode;
        msg.metaState = metaState;
        return msg;
    }

    public static ControlMessage createInjectTouchEvent(int action, long pointerId, int x, int y, int screenWidth,
                                                        int screenHeight) {
        ControlMessage msg = createDefaultCommand(TYPE_INJECT_TOUCH_EVENT, null);
        msg.action = action;
        msg.pointerId = pointerId;
        msg.setPosition(x, y, screenWidth, screenHeight);
        return msg;
    }

    public static ControlMessage createInjectScrollEvent(int x, int y, int screenWidth, int screenHeight,
                                                         int hScroll, int vScroll) {
        ControlMessage msg = createDefaultCommand(TYPE_INJECT_SCROLL_EVENT, null);
        msg.setPosition(x, y, screenWidth, screenHeight);
        msg.hScroll = hScroll;
        msg.vScroll = vScroll;
        return msg;
    }

    private void setPosition(int x, int y, int screenWidth, int screenHeight) {
        this.x = x;
        this.y = y;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getAction() {
        return action;
    }

    public int getKeycode() {
        return keycode;
    }

    public int getMetaState() {
        return metaState;
    }

    public long getPointerId() {
        return pointerId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getHScroll() {
        return hScroll;
    }

    public int getVScroll() {
        return vScroll;
    }

    @Override
    public String toString() {
        return "ControlMessage{type=" + type + ", text=" + text + ", action=" + action + ", keycode=" + keycode
                + ", x=" + x + ", y=" + y + "}";
    }
}
