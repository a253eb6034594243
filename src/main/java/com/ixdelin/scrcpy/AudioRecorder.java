package com.ixdelin.scrcpy;

import android.media.projection.MediaProjection;

import java.io.FileNotFoundException;

/**
 * Sends the phone's sound to the computer on the audio channel: an AudioCapture feeding an
 * AudioEnCodeRecorder.
 */
public final class AudioRecorder {
    private final MediaProjection mediaProjection;
    private AudioCapture capture;
    private AudioEnCodeRecorder encoder;

    public AudioRecorder(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    /**
     * Stops the running encoder and its capture, if any.
     */
    public synchronized void stopRunnable() {
        if (encoder != null) {
            encoder.releaseAll();
            encoder = null;
        }
        capture = null;
    }

    /**
     * Prepares a new capture; createRecord starts it.
     */
    public synchronized void openRecorder() {
        capture = new AudioCapture(mediaProjection);
    }

    /**
     * Starts encoding the opened capture to the current connection.
     */
    public synchronized void createRecord() {
        DesktopConnection connection = Server.desktopConnection;
        if (capture == null || connection == null) {
            Ln.w("createRecord: no capture or no connection");
            return;
        }
        try {
            encoder = new AudioEnCodeRecorder(connection, capture);
            encoder.start();
        } catch (FileNotFoundException e) {
            Ln.e("createRecord", e);
        }
    }
}
