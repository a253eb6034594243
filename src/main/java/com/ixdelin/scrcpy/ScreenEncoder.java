package com.ixdelin.scrcpy;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes the screen to H.264: a virtual display of the media projection draws into the
 * encoder's input surface. Each packet goes to the video channel as a 12-byte header (pts i64
 * with bit 63 for config packets and bit 62 for key frames, then size i32, big-endian) and the
 * payload.
 */
public final class ScreenEncoder {
    private static final int BIT_RATE = 8_000_000;
    private static final int FRAME_RATE = 60;
    private static final int I_FRAME_INTERVAL = 10; // seconds
    private static final long REPEAT_FRAME_DELAY_US = 100_000; // repeat after 100 ms
    private static final long PACKET_FLAG_CONFIG = 1L << 63;
    private static final long PACKET_FLAG_KEY_FRAME = 1L << 62;

    private final MediaProjection mediaProjection;

    public ScreenEncoder(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    private static MediaFormat createFormat(int width, int height) {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        format.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, REPEAT_FRAME_DELAY_US);
        return format;
    }

    /**
     * Streams until the connection fails or Options.global_exit is set.
     */
    public void streamScreen(DesktopConnection connection) throws IOException {
        Size size = Device.getDeviceSize();
        // encoders want sizes in multiples of 8
        int width = size.getWidth() & ~7;
        int height = size.getHeight() & ~7;
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(createFormat(width, height), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        Surface surface = codec.createInputSurface();
        VirtualDisplay display;
        try {
            // from Android 14 a projection makes no virtual display until a callback is registered
            mediaProjection.registerCallback(new MediaProjection.Callback() {
            }, new Handler(Looper.getMainLooper()));
            display = mediaProjection.createVirtualDisplay("scrcpy", width, height,
                    Device.getDensityDpi(), DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null);
        } catch (RuntimeException e) {
            codec.release();
            surface.release();
            throw e;
        }
        codec.start();
        try {
            encode(codec, connection);
        } finally {
            codec.stop();
            display.release();
            codec.release();
            surface.release();
        }
    }

    private void encode(MediaCodec codec, DesktopConnection connection) throws IOException {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        ByteBuffer header = ByteBuffer.allocate(12);
        boolean eof = false;
        while (!eof && !Options.isGlobal_exit()) {
            int outputBufferId = codec.dequeueOutputBuffer(bufferInfo, 100_000);
            if (outputBufferId < 0) {
                continue;
            }
            try {
                eof = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                ByteBuffer codecBuffer = codec.getOutputBuffer(outputBufferId);
                if (codecBuffer == null || bufferInfo.size <= 0) {
                    continue;
                }
                long pts;
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    pts = PACKET_FLAG_CONFIG;
                } else {
                    pts = bufferInfo.presentationTimeUs;
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                        pts |= PACKET_FLAG_KEY_FRAME;
                    }
                }
                byte[] packet = new byte[bufferInfo.size];
                codecBuffer.position(bufferInfo.offset);
                codecBuffer.get(packet, 0, bufferInfo.size);
                header.clear();
                header.putLong(pts);
                header.putInt(packet.length);
                connection.sendVideoFrame(header.array(), 0, header.position());
                connection.sendVideoFrame(packet, 0, packet.length);
            } finally {
                codec.releaseOutputBuffer(outputBufferId, false);
            }
        }
    }
}
