package com.ixdelin.scrcpy.bean;

import com.ixdelin.scrcpy.util.GsonUtil;

/**
 * A framed message between phone and computer: type (1000) and a JSON text of an
 * AppEventMsgBean; a received one also carries the parsed bean.
 */
public final class AppDeviceMessage {
    public static final int TYPE_INJECT_TEXT = 1000;

    public int type = TYPE_INJECT_TEXT;
    public String text;
    public AppEventMsgBean appEventMsgBean;

    public static AppDeviceMessage createActionMessage(AppEventMsgBean bean) {
        AppDeviceMessage msg = new AppDeviceMessage();
        msg.text = GsonUtil.getInstance().toJson(bean);
        msg.appEventMsgBean = bean;
        return msg;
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
        return "AppDeviceMessage{type=" + type + ", text='" + text + "', bean=" + appEventMsgBean + "}";
    }
}
