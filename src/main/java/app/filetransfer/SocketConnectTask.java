package app.filetransfer;

import adb.DeviceMessageSource;

import java.util.concurrent.Callable;

/**
 * Waits for the computer to connect to the USB-mode message channel; true once connected.
 */
public final class SocketConnectTask implements Callable<Boolean> {
    @Override
    public Boolean call() {
        return DeviceMessageSource.getInstance().connect();
    }
}
