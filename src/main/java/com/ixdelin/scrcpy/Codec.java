package com.ixdelin.scrcpy;

/**
 * A media codec the server can encode with.
 */
public interface Codec {
    String getName();

    String getMimeType();
}
