/*
 * Per-device settings record: a version string, an update time, a screen size as two ints and two
 * int flags. Values are stored as given, with no parsing or range checks.
 */
package com.ellerix.mirrorto.bean;

public class Device {
    /**
     * Leaves the strings null and every int at 0.
     */
    public Device() {
    }

    public int getKeyEnable() {
        return keyEnable;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public int getSwitchShow() {
        return switchShow;
    }

    /**
     * updateTime is a String, so any time format is opaque to this class.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
    }

    public void setKeyEnable(int keyEnable) {
        this.keyEnable = keyEnable;
    }

    public void setScreenX(int screenX) {
        this.screenX = screenX;
    }

    public void setScreenY(int screenY) {
        this.screenY = screenY;
    }

    public void setSwitchShow(int switchShow) {
        this.switchShow = switchShow;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Fields are package-private and declared after the accessors, so same-package code can write
     * them directly.
     */
    String version;
    String updateTime;
    int screenX;
    int screenY;
    int keyEnable;
    int switchShow;

    /**
     * Arguments follow the field order: version, updateTime, screenX, screenY, keyEnable,
     * switchShow.
     */
    public Device(String version, String updateTime, int screenX, int screenY, int keyEnable, int switchShow) {
        this.version = version;
        this.updateTime = updateTime;
        this.screenX = screenX;
        this.screenY = screenY;
        this.keyEnable = keyEnable;
        this.switchShow = switchShow;
    }

    /**
     * Prints all six fields, wrapping only the two strings in quotes.
     */
    @Override
    public String toString() {
        return "Device{" +
                "version='" + version + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", screenX=" + screenX +
                ", screenY=" + screenY +
                ", keyEnable=" + keyEnable +
                ", switchShow=" + switchShow +
                '}';
    }
}
