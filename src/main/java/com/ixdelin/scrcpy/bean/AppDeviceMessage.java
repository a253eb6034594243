package com.ixdelin.scrcpy.bean;

import com.google.gson.Gson;

public final class AppDeviceMessage {
    public static final int TYPE_INJECT_TEXT = 1000;
    /**
     * Both factories also set this same value, so every message they build has type 1000.
     */
    public int type = TYPE_INJECT_TEXT; // 消息类型
    public String text; // 文本
    public AppEventMsgBean appEventMsgBean;

    public static AppDeviceMessage createActionMessage(AppEventMsgBean msg) {
        AppDeviceMessage wrapper = new AppDeviceMessage();
        wrapper.type = AppDeviceMessage.TYPE_INJECT_TEXT;
        // Only text is filled here; the appEventMsgBean field stays null, so getAppEventMsgBean() returns null
        // unless setAppEventMsgBean is called later.
        wrapper.text = new Gson().toJson(msg);
        return wrapper;
    }

    public static AppDeviceMessage createInjectText(String injectText) {
        AppDeviceMessage wrapper = new AppDeviceMessage();
        wrapper.type = AppDeviceMessage.TYPE_INJECT_TEXT;
        // Stored as given; a null argument stays null.
        wrapper.text = injectText;
        return wrapper;
    }

    public AppDeviceMessage() {
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public AppEventMsgBean getAppEventMsgBean() {
        return appEventMsgBean;
    }

    public void setAppEventMsgBean(AppEventMsgBean appEventMsgBean) {
        this.appEventMsgBean = appEventMsgBean;
    }

    @Override
    public String toString() {
        return "AppDeviceMessage{" +
                "type=" + type +
                ", text='" + text + '\'' +
                ", appEventMsgBean=" + appEventMsgBean +
                '}';
    }
}
