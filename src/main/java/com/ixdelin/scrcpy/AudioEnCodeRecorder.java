/*
 * Encodes captured audio to AAC with an asynchronous MediaCodec and streams each encoded frame
 * over the desktop connection. start() runs runEncodeLoop on its own thread, and encode() then
 * wires the codec, its callback thread and two worker threads together. Codec callbacks only queue
 * buffer indexes: the input worker fills input buffers from the AudioCapture, and the output
 * worker sends a 12-byte header followed by the payload in 1 KiB chunks. encode() blocks in
 * waitEnded() until `ended` is set, then quits the callback looper, interrupts and joins the
 * threads, and stops the codec and capture, in that order.
 */
package com.ixdelin.scrcpy;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.ixdelin.scrcpy.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class AudioEnCodeRecorder{
    private final int bitRate = 128000*12; // 1536000
    private static final int SAMPLE_RATE = 48000;
    private static final int CHANNELS = 2;
    /**
     * Bit 62 is ORed into a key frame's pts in the 8-byte header, so that one long carries both
     * timestamp and flag.
     */
    private static final long PACKET_FLAG_KEY_FRAME = 1L << 62;
    private static final String TAG = "AudioEnCodeRecorder";
    final File file;
    final OutputStream outputStream;

    /**
     * Both queues hold at most 64 entries; once one is full, put() blocks the media-codec handler
     * thread until a worker takes an entry.
     */
    private final BlockingQueue<InputTask> inputTasks = new ArrayBlockingQueue<>(64);
    private final BlockingQueue<OutputTask> outputTasks = new ArrayBlockingQueue<>(64);
    MediaCodec mediaCodec = null;
    private HandlerThread mediaCodecThread;
    private boolean ended;
    private Thread inputThread;
    private Thread outputThread;

    private DesktopConnection connection;
    private AudioCapture capture;
    private Thread thread;


    public AudioEnCodeRecorder(DesktopConnection connection,AudioCapture capture) throws FileNotFoundException {
        // Creates the audio directory under the app cache if it is absent; FileOutputStream then
        // creates or truncates test2.aac.
        this.file = new File(Server.context.getCacheDir()+"/audio/", "test2.aac");
        file.getParentFile().mkdirs();
        LogUtil.d(TAG, "file is directory = " +  file.isDirectory());
        LogUtil.d(TAG, "file path = " +  file.getAbsolutePath());
        LogUtil.d(TAG, "file can write = " +  file.canWrite());
        this.outputStream = new FileOutputStream(file);
        this.connection = connection;
        this.capture = capture;
    }

    public static void runOutputLoop(AudioEnCodeRecorder instance,MediaCodec mediaCodec) {
        instance.runOutputThread(mediaCodec);
    }

    public static void runInputLoop(AudioEnCodeRecorder instance,MediaCodec mediaCodec) {
        instance.runInputThread(mediaCodec);
    }

    public static void runStartLoop(AudioEnCodeRecorder instance) {
        instance.runEncodeLoop();
    }
    /**
     * Every option is applied after the fixed MIME type, bit rate, channel count and sample rate,
     * so it can replace any of them.
     */
    private static MediaFormat createFormat(String mimeType, int bitRate, List<CodecOption> codecOptions) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mimeType);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, CHANNELS);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, SAMPLE_RATE);

        if (codecOptions != null) {
            for (CodecOption option : codecOptions) {
                String key = option.getKey();
                Object value = option.getValue();
                CodecUtils.setCodecOption(format, key, value);
                Ln.d("Audio codec option set: " + key + " (" + value.getClass().getSimpleName() + ") = " + value);
            }
        }

        return format;
    }
    /**
     * A named encoder that is not found falls back to the default encoder for the MIME type, while
     * an IOException from the named path is rethrown without that fallback.
     */
    private  static MediaCodec createMediaCodec(Codec codec, String encoderName) throws IOException {
        if (encoderName != null) {
            Ln.d("Creating audio encoder by name: '" + encoderName + "'");
            try {
                return  MediaCodec.createByCodecName(encoderName);
            } catch (IllegalArgumentException e) {
                Ln.e("Audio encoder '" + encoderName + "' for " + codec.getName() + " not found\n");
            } catch (IOException e) {
                Ln.e("Could not create audio encoder '" + encoderName + "' for " + codec.getName() + "\n");
                throw e;
            }
        }

        try {
             MediaCodec mediaCodec = MediaCodec.createEncoderByType(codec.getMimeType());
            Ln.d("Using audio encoder: '" + mediaCodec.getName() + "'");
            return mediaCodec;
        } catch (IOException | IllegalArgumentException e) {
            Ln.e("Could not create default audio encoder for " + codec.getName() + "\n");
            throw e;
        }
    }

    public static BlockingQueue getInputTasks(AudioEnCodeRecorder holderId) {
        return holderId.inputTasks;
    }

    public static BlockingQueue getOutputTasks(AudioEnCodeRecorder holderId) {
        return holderId.outputTasks;
    }

    public static class InputTask {
        private final int index;

        public InputTask(int index) {
            this.index = index;
        }

        public static int getIndex(InputTask task) {
            return  task.index;
        }
    }

    public static class OutputTask {
        private final int index;
        private final MediaCodec.BufferInfo bufferInfo;

        public OutputTask(int index, MediaCodec.BufferInfo bufferInfo) {
            this.index = index;
            this.bufferInfo = bufferInfo;
        }

        public static MediaCodec.BufferInfo getBufferInfo(OutputTask task) {
            return  task.bufferInfo;
        }

        public static int getIndex(OutputTask task) {
            return  task.index;
        }

    }

    /**
     * These callbacks run on the media-codec HandlerThread given to setCallback; they pass indexes
     * to the worker threads and never touch buffer contents.
     */
    public final class EncoderCallback extends MediaCodec.Callback {
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            try {
                getInputTasks(AudioEnCodeRecorder.this).put(new InputTask(index));
            } catch (InterruptedException e) {
                // ignore
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            try {
                getOutputTasks(AudioEnCodeRecorder.this).put(new OutputTask(index, info));
            } catch (InterruptedException e) {
                // ignore
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            Ln.e("MediaCodec error", e);
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            // ignore

        }
    }
    /**
     * Runs until interrupted; take() then throws InterruptedException, which ends the loop.
     */
    private void inputThread(MediaCodec codec, AudioCapture capture) throws IOException, InterruptedException {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        while (!Thread.currentThread().isInterrupted()) {
            InputTask task = inputTasks.take();
            ByteBuffer inputBuffer = codec.getInputBuffer(task.getIndex(task));

            // capture.read fills both the codec's input buffer and bufferInfo, whose offset, size,
            // timestamp and flags are passed to queueInputBuffer unchanged.
            int r = capture.read(inputBuffer, bufferInfo);
            if (r <= 0) {
                throw new IOException("Could not read audio: " + r);
            }
            codec.queueInputBuffer(task.getIndex(task), bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
        }
    }

    /**
     * Any capture failure, or an interrupt during teardown, ends only this worker; end() is always
     * called afterwards.
     */
    private void runInputThread(MediaCodec mediaCodec) {
        try {
            inputThread(mediaCodec, capture);
        } catch (IOException | InterruptedException e) {
            Ln.e("Audio capture error", e);
        } finally {
            end();
        }
    }

    /**
     * A broken pipe from the connection is not logged as an error.
     */
    private void runOutputThread(MediaCodec mediaCodec) {
        try {
            outputThread(mediaCodec);
        } catch (InterruptedException e) {
            // ignore
        } catch (IOException e) {
            if (!IO.isBrokenPipe(e)) {
                Ln.e("Audio encoding error", e);
            }
        } finally {
            end();
        }
    }

    private void runEncodeLoop() {
        try {
            // Sends 8 zero bytes on the connection before the codec is created.
            byte[] config = new byte[8];
            connection.sendAudioFrame(config,0,config.length);
            encode();
        } catch (IOException e) {
            Ln.e("Audio encoding error", e);
        } finally {
            Ln.d("Audio encoder stopped");
        }
    }
    /**
     * One static 1 KiB chunk buffer is shared by every instance's output thread.
     */
    private static byte[] bytes = new byte[1024];
    private void outputThread(MediaCodec codec) throws IOException, InterruptedException {
        ByteBuffer buffer;
        while (!Thread.currentThread().isInterrupted()) {
            OutputTask task = outputTasks.take();
            ByteBuffer outputBuffer = codec.getOutputBuffer(task.getIndex(task));
            // 12-byte header: pts and flags (8 bytes) followed by the payload size (4 bytes)
            buffer = ByteBuffer.wrap(new byte[12]);
            buffer.clear();

            long pts;
            // Codec-config data gets pts Long.MIN_VALUE, only the sign bit; other frames carry
            // their presentation time, with bit 62 added for key frames.
            boolean isConfig = (task.getBufferInfo(task).flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;

            boolean isKeyFrame = (task.getBufferInfo(task).flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
            if (isConfig) {
                pts = Long.MIN_VALUE;
            } else {
                pts = task.getBufferInfo(task).presentationTimeUs;
                if (isKeyFrame) {
                    // For example, a key frame at 1,000,000 µs is sent as 1,000,000 | 2^62.
                    pts |= PACKET_FLAG_KEY_FRAME;
                }
            }
            buffer.putLong(pts);
            LogUtil.d(TAG, "ptsAndFlags = " + pts);
            // The size written is the encoded payload length, sent after this header as
            // consecutive 1 KiB chunks.
            buffer.putInt(outputBuffer.remaining());
            LogUtil.d(TAG, "from.remaining() = " + outputBuffer.remaining());
            ((java.nio.Buffer)buffer).flip();
            // Sends the backing array's full 12 bytes, which is exactly the long plus the int
            // written above.
            connection.sendAudioFrame(buffer.array(),0,buffer.array().length);


            try {
                int remaining = outputBuffer.remaining();
                // For example, a 2,500-byte frame goes out as chunks of 1024, 1024 and 452 bytes.
                while (remaining > 0) {
                    try {
                        int length = Math.min(remaining, bytes.length);
                        outputBuffer.get(bytes, 0, length);
                        remaining -= length;
                        connection.sendAudioFrame(bytes,0,length);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "writeFullyByOutputStream: 传输音频帧异常");
                        throw e;
                    }

                }
            } finally {
                // The output buffer goes back to the codec even if sending fails, so the codec
                // does not run out of output buffers.
                codec.releaseOutputBuffer(task.getIndex(task), false);
            }
        }
    }
    /**
     * Must be woken by a notify on this instance after `ended` is set; an interrupt also returns
     * early.
     */
    private synchronized void waitEnded() {
        try {
            while (!ended) {
                wait();
            }
        } catch (InterruptedException e) {
            // ignore
        }
    }
    private void end() {

    }
    /**
     * Blocks the calling thread for the whole encoding session, and both the success and failure
     * paths tear down everything created here.
     */
    public void encode() {
        // 开启线程接受音频数据和开启线程处理音频数据
        boolean mediaCodecStarted = false;
        try {
            AudioCodec audioCodec = AudioCodec.AAC;
            mediaCodec = createMediaCodec(audioCodec, null);
            mediaCodecThread = new HandlerThread("media-codec");
            mediaCodecThread.start();
            MediaFormat format = createFormat(audioCodec.getMimeType(), bitRate, new ArrayList<>());
            // Callbacks are delivered on the dedicated HandlerThread rather than on the caller's
            // thread, so the queues are filled while this thread waits.
            mediaCodec.setCallback(new EncoderCallback(), new Handler(mediaCodecThread.getLooper()));
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            capture.start();

            // The lambdas need an effectively final reference, so the field is copied into a
            // local.
            MediaCodec codec = mediaCodec;
            inputThread = new Thread(() -> runInputLoop(this, codec), "audio-in");
            outputThread = new Thread(() -> runOutputLoop(this, codec), "audio-out");
            // The codec starts before the workers, so callbacks may already be queuing indexes
            // before the workers run.
            mediaCodec.start();
            mediaCodecStarted = true;
            inputThread.start();
            outputThread.start();

            waitEnded();
        } catch (Throwable e) {
            Ln.e("Audio encoding error", e);
            if (mediaCodecThread != null) {
                Looper looper = mediaCodecThread.getLooper();
                if (looper != null) {
                    looper.quitSafely();
                }
            }
            if (inputThread != null) {
                inputThread.interrupt();
            }
            if (outputThread != null) {
                outputThread.interrupt();
            }
            try {
                if (mediaCodecThread != null) {
                    mediaCodecThread.join();
                }
                if (inputThread != null) {
                    inputThread.join();
                }
                if (outputThread != null) {
                    outputThread.join();
                }
            } catch (InterruptedException e2) {
                throw new AssertionError(e2);
            }
            if (mediaCodec != null) {
                if (mediaCodecStarted) {
                    mediaCodec.stop();
                }
                mediaCodec.release();
            }
            if (capture != null) {
                capture.stop();
            }
            return;
        }
        // Quitting the looper first stops new callbacks, and interrupting then unblocks the
        // workers waiting in take().
        if (mediaCodecThread != null) {
            Looper looper = mediaCodecThread.getLooper();
            if (looper != null) {
                looper.quitSafely();
            }
        }
        if (inputThread != null) {
            inputThread.interrupt();
        }
        if (outputThread != null) {
            outputThread.interrupt();
        }
        try {
            if (mediaCodecThread != null) {
                mediaCodecThread.join();
            }

            if (inputThread != null) {
                inputThread.join();
            }

            if (outputThread != null) {
                outputThread.join();
            }
        } catch (InterruptedException e) {
            // should never happen
            throw new AssertionError(e);
        }

        // The codec is stopped only after every thread that uses it has been joined.
        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
        }
        if (capture != null) {
            capture.stop();
        }

    }

    /**
     * Closes the file stream, interrupts the workers, and stops and releases the capture and
     * codec; any exception is printed rather than thrown.
     */
    public void releaseAll() {
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (inputThread != null) {
                inputThread.interrupt();
            }
            if (outputThread != null) {
                outputThread.interrupt();
            }
            capture.stop();
            capture = null;
            mediaCodec.release();
            mediaCodec = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns immediately, and encoding then runs on the "audio-encoder" thread.
     */
    public void start() {
        this.thread = new Thread(() -> runStartLoop(this), "audio-encoder");
        thread.start();
    }

}
