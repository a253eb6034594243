/*
 * Describes a discovered device: its name, ip, cast port, optional file-transfer port and the
 * ConnectInfo endpoints known for it. A connecting flag lives in MutableLiveData but is handed out
 * only as LiveData, so observers follow it while setConnecting is the only writer. removeOther
 * prunes the endpoint list down to one chosen entry, and connectVersion records whether the device
 * was added manually (1) or automatically (2).
 */
package com.ellerix.mirrorto.bean;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdelin.scrcpy.util.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceInfoBean {

    private String deviceName;
    private String ip;
    private Integer port;
    private Integer fileTranPort;
    /**
     * getManualConnect and getAutoConnect expose these two codes so that callers can compare them
     * with connectVersion, which starts at autoConnect, 2.
     */
    private final byte manualConnect = 1;
    private final byte autoConnect = 2;
    private Byte connectVersion = autoConnect;
    /**
     * Starts at false.
     */
    private final MutableLiveData<Boolean> connecting = new MutableLiveData<>(false);//代表正在连接中
    /** True for a computer to cast to (the PC tab list), false for a file-transfer peer. */
    private boolean isNew = true;
    /** The device model name from the TXT record ("deviceModelName"). */
    private String deviceTrueName;
    /**
     * A CopyOnWriteArrayList, so the loop in removeOther iterates over a snapshot even while other
     * threads change the list.
     */
    private List<ConnectInfo> connectInfoList = new CopyOnWriteArrayList<>();

    public DeviceInfoBean(String deviceName, String ip, Integer port) {
        this.deviceName = deviceName;
        this.ip = ip;
        this.port = port;
    }

    public DeviceInfoBean(String deviceName, String ip, Integer port, Integer fileTranPort) {
        this.deviceName = deviceName;
        this.ip = ip;
        this.port = port;
        this.fileTranPort = fileTranPort;
    }

    public DeviceInfoBean() {
    }

    public byte getManualConnect() {
        return manualConnect;
    }

    public byte getAutoConnect() {
        return autoConnect;
    }

    public List<ConnectInfo> getConnectInfoList() {
        return connectInfoList;
    }

    public Byte getConnectVersion() {
        return connectVersion;
    }

    /**
     * Returned as LiveData so observers cannot post values; changes go through setConnecting.
     */
    public LiveData<Boolean> getConnecting() {
        return connecting;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Integer getFileTranPort() {
        return fileTranPort;
    }

    public String getIp() {
        return ip;
    }

    public Integer getPort() {
        return port;
    }

    public void removeConnectInfo(ConnectInfo connectInfo) {
        connectInfoList.remove(connectInfo);
    }

    /**
     * Collects every entry that is not equal to the argument, then removes them, leaving only
     * matching entries. ConnectInfo has no equals override, so matching is by identity; e.g. [a,
     * b, c] with argument b leaves [b]. If the argument is absent, the list ends up empty. A null
     * argument throws NullPointerException as soon as the list has one entry.
     */
    public void removeOther(ConnectInfo connectInfo) {
        CopyOnWriteArrayList<ConnectInfo> connectInfos = new CopyOnWriteArrayList<>();
        for (ConnectInfo x : connectInfoList) {
            if (!connectInfo.equals(x)) {
                connectInfos.add(x);
            }
        }
        connectInfoList.removeAll(connectInfos);
        LogUtil.log("after remove connectInfoList = " + connectInfoList);
    }

    /**
     * Stores the caller's list by reference, so later changes to it show up here, and its own
     * thread behaviour replaces the CopyOnWriteArrayList.
     */
    public void setConnectInfoList(List<ConnectInfo> connectInfoList) {
        this.connectInfoList = connectInfoList;
    }

    public void setConnectVersion(Byte connectVersion) {
        this.connectVersion = connectVersion;
    }

    /**
     * postValue may be called from any thread; the value reaches observers later on the main
     * thread, so a getValue call right after may still return the old state.
     */
    public void setConnecting(Boolean connecting) {
        this.connecting.postValue(connecting);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFileTranPort(Integer fileTranPort) {
        this.fileTranPort = fileTranPort;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getDeviceTrueName() {
        return deviceTrueName;
    }

    public void setDeviceTrueName(String deviceTrueName) {
        this.deviceTrueName = deviceTrueName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * Prints only the name and the endpoint list, not the ip or ports.
     */
    @Override
    public String toString() {
        return "DeviceInfoBean{" + "deviceName='" + deviceName + '\'' + ", connectInfoList=" + connectInfoList + '}';
    }
}
