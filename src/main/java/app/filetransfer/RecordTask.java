/*
 * Both tasks work on the same RecordService fields. record reads audioRecord once and holds that
 * recorder for the whole stream. release takes the recorder out of the field before stopping it.
 * RecordService.running covers the span from waiting for the computer to the end of streaming.
 */
package app.filetransfer;

import android.media.AudioRecord;
import android.net.LocalSocket;
import android.util.Log;

import com.ellerix.mirrorto.application.MyApplication;
import com.ellerix.mirrorto.service.RecordService;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Work of RecordService. Task 0: waits for the computer on the local socket "mirvoice" (through an
 * adb forward) and streams the raw PCM (48 kHz, stereo, 16-bit little-endian) until the thread is
 * interrupted or the computer leaves. Task 1: releases the recorder and the media projection.
 */
public final class RecordTask implements Runnable {
    private static final String TAG = "mirvoice";
    private final RecordService service;
    private final int task;

    public RecordTask(RecordService service, int task) {
        this.service = service;
        this.task = task;
    }

    @Override
    public void run() {
        // Any task number other than 0 releases.
        if (task == 0) {
            record();
        } else {
            release();
        }
    }

    private void record() {
        AudioRecord recorder = service.audioRecord;
        if (recorder == null || MyApplication.localServerSocket == null) {
            Log.d(TAG, "record: no recorder or no local socket");
            return;
        }
        // Set before accept, so running also reads true while waiting for a client.
        RecordService.running.set(true);
        // The accepted socket is closed on every exit from the try.
        try (LocalSocket socket = MyApplication.localServerSocket.accept()) {
            OutputStream output = socket.getOutputStream();
            recorder.startRecording();
            // The stream is 48000 frames of 4 bytes each per second, which is 192000 bytes. A full
            // 8192-byte read therefore holds about 43 ms of audio.
            byte[] buffer = new byte[1024 * 8];
            while (!Thread.currentThread().isInterrupted()) {
                int r = recorder.read(buffer, 0, buffer.length);
                // A negative count is an AudioRecord error code; a count of zero writes nothing.
                if (r < 0) {
                    Log.d(TAG, "record: read error " + r);
                    break;
                }
                output.write(buffer, 0, r);
            }
        } catch (IOException | IllegalStateException e) {
            Log.d(TAG, "record stopped: " + e.getMessage());
        } finally {
            RecordService.running.set(false);
        }
    }

    private void release() {
        AudioRecord recorder = service.audioRecord;
        service.audioRecord = null;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (IllegalStateException e) {
                // never started
            }
            recorder.release();
        }
        // Setting the field to null makes a second release skip the projection.
        if (service.mediaProjection != null) {
            service.mediaProjection.stop();
            service.mediaProjection = null;
        }
    }
}
