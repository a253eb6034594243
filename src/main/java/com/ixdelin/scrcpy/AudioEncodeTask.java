/*
 * Wraps one of two AudioEnCodeRecorder loops as a Runnable so that each loop can run on its own
 * thread over the same codec. An action of 0 runs the input loop, and any other value runs the
 * output loop.
 */
package com.ixdelin.scrcpy;

import android.media.MediaCodec;

public final class AudioEncodeTask implements Runnable {
    public final int action;

    public final AudioEnCodeRecorder recorder;
    public final MediaCodec codec;

    public AudioEncodeTask(AudioEnCodeRecorder audioEnCodeRecorder, MediaCodec mediaCodec, int i) {
        this.action = i;
        this.recorder = audioEnCodeRecorder;
        this.codec = mediaCodec;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AudioEnCodeRecorder.runInputLoop(this.recorder, this.codec);
                break;
            default:
                AudioEnCodeRecorder.runOutputLoop(this.recorder, this.codec);
                break;
        }
    }
}
