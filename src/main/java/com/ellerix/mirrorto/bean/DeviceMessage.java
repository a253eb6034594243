package com.ellerix.mirrorto.bean;

import f.h.c.n.f_2;

public final class DeviceMessage {
    public static final int TYPE_INJECT_TEXT = 1000;
    /**
     * Both factories also set this same value, so every message they build has type 1000.
     */
    public int type = TYPE_INJECT_TEXT; // 消息类型
    public String text; // 文本
    public AppEventMsgBean msg;

    public static DeviceMessage createActionMessage(AppEventMsgBean msg) {
        DeviceMessage wrapper = new DeviceMessage();
        wrapper.type = DeviceMessage.TYPE_INJECT_TEXT;
        // Only text is filled here; the msg field stays null, so getMsg() returns null unless
        // setMsg is called later.
        wrapper.text = f_2.a().a.e(msg);
        return wrapper;
    }

    public static DeviceMessage createInjectText(String injectText) {
        DeviceMessage wrapper = new DeviceMessage();
        wrapper.type = DeviceMessage.TYPE_INJECT_TEXT;
        // Stored as given; a null argument stays null.
        wrapper.text = injectText;
        return wrapper;
    }

    public DeviceMessage() {
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public AppEventMsgBean getMsg() {
        return msg;
    }

    public void setMsg(AppEventMsgBean msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DeviceMessage{" +
                "type=" + type +
                ", text='" + text + '\'' +
                ", msg=" + msg +
                '}';
    }
}
