/*
 * Carries the handshake data for a file transfer: how many files, the sender's name and its
 * length, a total size and a confirmation flag. Two constructors cover the full and short forms;
 * the short form sets requireConfirm to 1 and leaves totalSize null. A final AtomicBoolean lets
 * one thread request cancellation through cancelTransfer while another thread polls the same flag
 * from getCancelFlag.
 */
package com.ellerix.mirrorto.bean;

import java.util.concurrent.atomic.AtomicBoolean;

public class FileHandShakeBean {

    private Integer fileCount;
    private Integer requireConfirm;
    private String sendDeviceName;
    private Long totalSize;
    private Integer deviceNameLength;
    /**
     * Starts false and nothing here resets it, so once cancelTransfer runs the bean stays
     * cancelled; a new transfer needs a new bean.
     */
    private final AtomicBoolean cancelFlag = new AtomicBoolean(false);
    public void cancelTransfer() {
        cancelFlag.set(true);
    }
    public AtomicBoolean getCancelFlag() {
        return cancelFlag;
    }

    public FileHandShakeBean() {
    }

    public FileHandShakeBean(Integer fileCount, String sendDeviceName, Integer deviceNameLength, Long totalSize, Integer requireConfirm) {
        this.fileCount = fileCount;
        this.requireConfirm = requireConfirm;
        this.sendDeviceName = sendDeviceName;
        this.totalSize = totalSize;
        this.deviceNameLength = deviceNameLength;
    }

    public FileHandShakeBean(Integer fileCount, String sendDeviceName, Integer deviceNameLength) {
        this.fileCount = fileCount;
        this.sendDeviceName = sendDeviceName;
        this.deviceNameLength = deviceNameLength;
        // Only this constructor picks a default; the no-arg constructor leaves requireConfirm
        // null.
        this.requireConfirm=1;
    }

    public Integer getDeviceNameLength() {
        return deviceNameLength;
    }

    public Integer getFileCount() {
        return fileCount;
    }

    public Integer getRequireConfirm() {
        return requireConfirm;
    }

    public String getSendDeviceName() {
        return sendDeviceName;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public void setDeviceNameLength(Integer deviceNameLength) {
        this.deviceNameLength = deviceNameLength;
    }

    public void setFileCount(Integer fileCount) {
        this.fileCount = fileCount;
    }

    public void setRequireConfirm(Integer requireConfirm) {
        this.requireConfirm = requireConfirm;
    }

    public void setSendDeviceName(String sendDeviceName) {
        this.sendDeviceName = sendDeviceName;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public String toString() {
        // Prints only three fields; totalSize and requireConfirm are left out.
        return "FileHandShakeBean{" +
                "fileCount=" + fileCount +
                ", sendDeviceName='" + sendDeviceName + '\'' +
                ", deviceNameLength=" + deviceNameLength +
                '}';
    }
}
