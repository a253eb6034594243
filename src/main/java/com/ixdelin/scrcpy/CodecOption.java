package com.ixdelin.scrcpy;

/**
 * One MediaFormat key with its value (Integer, Long, Float or String).
 */
public final class CodecOption {
    private final String key;
    private final Object value;

    public CodecOption(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
