/*
 * Reassembles framed messages from a byte stream in a fixed 256 KiB buffer and turns text payloads
 * into message objects. readFrom() appends whatever the stream delivers after any unread bytes,
 * and next() then takes one frame at a time: a 4-byte type, a 4-byte length, then that many
 * payload bytes. Between calls the buffer stays in read mode, with position at the first unread
 * byte and limit at the end of received data. Callers alternate readFrom() with repeated next()
 * calls.
 */
package com.ixdelin.scrcpy;

import android.util.Log;

import com.ixdelin.scrcpy.bean.AppDeviceMessage;
import com.ixdelin.scrcpy.bean.AppEventMsgBean;
import com.ixdelin.scrcpy.util.GsonUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class AppMessageReader {

    private static final String TAG = "AppMessageReader";
    private static final int MESSAGE_MAX_SIZE = 1 << 18; // 256k
    static int count  = 0;
    /**
     * Both views share one array, so parseString can decode straight from rawBuffer at the
     * buffer's position.
     */
    private final byte[] rawBuffer = new byte[MESSAGE_MAX_SIZE];
    private final ByteBuffer buffer = ByteBuffer.wrap(rawBuffer);

    /**
     * A limit of 0 makes a new reader report no unread bytes.
     */
    public AppMessageReader() {
        buffer.limit(0);
    }

    public static AppDeviceMessage createInjectText(String text) {
        AppDeviceMessage msg = new AppDeviceMessage();
        msg.type = 1000;
        msg.text = text;
        return msg;
    }

    /**
     * Returns null when the payload is incomplete, or when the UTF-8 text is not JSON that Gson
     * can map to AppEventMsgBean (the failure is logged).
     */
    private AppEventMsgBean parseInjectText(int length) {
        String text = parseString(length);
        if (text == null) {
            return null;
        }
        AppEventMsgBean appEventMsgBean = null;
        try {
            appEventMsgBean = GsonUtil.getInstance().gsonToEntity(text, AppEventMsgBean.class);
        } catch (Exception e) {
            Log.e("Reader", "parseInjectText---fail" + text);
        }
        return appEventMsgBean;
    }

    /**
     * Consumes exactly len bytes by advancing position; a negative or too-large len consumes
     * nothing and yields null.
     */
    private String parseString(int len) {
        if (len < 0 || buffer.remaining() < len) {
            return null;
        }
        int position = buffer.position();
        buffer.position(position+len);
        return new String(rawBuffer,position,len, StandardCharsets.UTF_8);
    }


    private static int toUnsigned(short value) {
        return value & 0xffff;
    }

    private static int toUnsigned(byte value) {
        return value & 0xff;
    }

    /**
     * Discards all unread data and restores the empty read-mode state the constructor sets up.
     */
    public void clear() {
        buffer.clear();
        buffer.limit(0);
    }

    /**
     * True only when all 256 KiB are unread, meaning compaction cannot free any room for
     * readFrom().
     */
    public boolean isFull() {
        Log.d(TAG, "isFull: " + "remaining = " + buffer.remaining() + ",rawBuffer.length = " + rawBuffer.length);
        return buffer.remaining() == rawBuffer.length;
    }




    /**
     * Returns null when fewer than 8 header bytes are available, when the payload is incomplete,
     * or for an unknown type; an unknown type's payload is still consumed.
     */
    public AppDeviceMessage next() {
        AppDeviceMessage event = null;
        if (!buffer.hasRemaining()) {
            // Not even one byte available
            return null;
        }
        if (buffer.remaining() < 8) {
            return null;
        }
        int start = buffer.position();
        int type = buffer.getInt();
        int length = buffer.getInt();
        // For example, with 20 bytes left after the header and a length of 30, the header is
        // rewound and the same frame is retried after the next readFrom().
        if (length >= 0 && buffer.remaining() < length) {
            // Payload not fully received yet: rewind to the header and wait for more data.
            buffer.position(start);
            return null;
        }
        count++;
        AppEventMsgBean appEventMsgBean = null;
        AppDeviceMessage appDeviceMessage = new AppDeviceMessage();
        switch (type) {
            case 1000:
                appEventMsgBean = parseInjectText(length);
                appDeviceMessage.setAppEventMsgBean(appEventMsgBean);
                event = appDeviceMessage;
                break;
            case 1001:
                appEventMsgBean = parseInjectText(length);
                appDeviceMessage.setAppEventMsgBean(appEventMsgBean);
                event = appDeviceMessage ;
                break;
            // Unknown types are skipped by their length so the following frame stays aligned; a
            // zero or negative length skips nothing.
            default:
                if (length > 0) {
                    buffer.position(buffer.position() + length);
                }
        }

        return event;
    }

    /**
     * Read all the currently available messages on the stream.
     * <p/>
     * Call {@link #next()} as long as it returns messages.
     *
     * @param inputStream
     *            the stream to read from
     * @throws IOException
     *             in case of I/O error
     */
    public void readFrom(InputStream inputStream) throws IOException {
        if (isFull()) {
            throw new IllegalStateException("Buffer full, call next() to consume");
        }
        // compact() moves the unread bytes to the front and leaves position just after them, so
        // the read below appends to them.
        buffer.compact();
        int head = buffer.position();
        int r=inputStream.read(rawBuffer, head, rawBuffer.length-head);
        if (r == -1) {
            // 一般是对面主动关闭
            Log.e(TAG, "readFrom: 读取到了 -1");
            throw new EOFException("Controller socket closed");
        }
        int dataLength = r;
        // Extends the valid region by the bytes just read, and flip() returns the buffer to read
        // mode for next().
        buffer.position(head + dataLength);
        buffer.flip();
    }
}
