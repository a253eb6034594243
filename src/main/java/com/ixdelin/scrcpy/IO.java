package com.ixdelin.scrcpy;

import java.io.IOException;

public final class IO {
    private IO() {
    }

    /**
     * True when the peer closed the connection while we were writing (EPIPE or a reset).
     */
    public static boolean isBrokenPipe(IOException e) {
        String message = e.getMessage();
        return message != null && (message.contains("Broken pipe") || message.contains("EPIPE")
                || message.contains("Connection reset"));
    }
}
