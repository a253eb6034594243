package com.ixdelin.scrcpy;

import android.media.MediaFormat;

public enum AudioCodec implements Codec {
    AAC("aac", MediaFormat.MIMETYPE_AUDIO_AAC);

    private final String name;
    private final String mimeType;

    AudioCodec(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }
}
