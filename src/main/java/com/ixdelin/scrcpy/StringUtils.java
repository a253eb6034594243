package com.ixdelin.scrcpy;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Largest length not above maxLength that does not cut a UTF-8 sequence in two.
     */
    public static int getUtf8TruncationIndex(byte[] utf8, int maxLength) {
        int len = utf8.length;
        if (len <= maxLength) {
            return len;
        }
        len = maxLength;
        // a continuation byte is 10xxxxxx: step back to the first byte of its sequence
        while ((utf8[len] & 0xc0) == 0x80) {
            --len;
        }
        return len;
    }
}
