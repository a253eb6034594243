/*
 * Adapts one UdpDesktopConnectionBuilder job to a Runnable so it can be handed to a thread or
 * executor. The job is chosen by an action value fixed at construction.
 */
package com.ixdelin.scrcpy;

/**
 * action 0 runs the receive loop and 1 sends the live package; every other value runs
 * sayHelloToTargetAndServer.
 */
public final class UdpBuilderTask implements Runnable {
    /**
     * Never changes, so every run() of one task repeats the same job.
     */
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
                this.builder.receiveMsg();
                break;
            case 1:
                this.builder.sendLivePackage();
                break;
            default:
                this.builder.sayHelloToTargetAndServer();
                break;
        }
    }
}
