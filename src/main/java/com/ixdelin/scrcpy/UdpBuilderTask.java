package com.ixdelin.scrcpy;

/**
 * action 0 runs the receive loop and 1 sends the live package; every other value runs
 * runSayHelloToTargetAndServer.
 */
public final class UdpBuilderTask implements Runnable {
    public final int action;

    public final UdpDesktopConnectionBuilder builder;

    public UdpBuilderTask(UdpDesktopConnectionBuilder udpDesktopConnectionBuilder, int i) {
        this.action = i;
        this.builder = udpDesktopConnectionBuilder;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                UdpDesktopConnectionBuilder.runReceiveMsg(this.builder);
                break;
            case 1:
                UdpDesktopConnectionBuilder.runSendLivePackage(this.builder);
                break;
            default:
                UdpDesktopConnectionBuilder.runSayHelloToTargetAndServer(this.builder);
                break;
        }
    }
}
