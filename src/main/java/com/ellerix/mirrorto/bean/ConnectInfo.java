/*
 * One network endpoint of a device: ip, port and file-transfer port, all kept as strings.
 */
package com.ellerix.mirrorto.bean;

/**
 * Does not override equals, so list removal in DeviceInfoBean matches only the same instance, not
 * an equal ip and port.
 */
public class ConnectInfo {
    private String ip;
    private String port;
    private String fileTransport;

    public ConnectInfo(String ip, String port, String fileTransport) {
        this.ip = ip;
        this.port = port;
        this.fileTransport = fileTransport;
    }

    public String getFileTransport() {
        return fileTransport;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public void setFileTransport(String fileTransport) {
        this.fileTransport = fileTransport;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }

    @Override
    public String toString() {
        return "ConnectInfo{" +
                "ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", fileTransport='" + fileTransport + '\'' +
                '}';
    }

    /**
     * Leaves fileTransport null.
     */
    public ConnectInfo(String ip, String port) {
        this.ip = ip;
        this.port = port;
    }
}
