/*
 * Buffers writes to a FileOutputStream in an 8192-byte array and writes it out only when it is
 * full, when a large write arrives, or on flush.
 */
package ansi;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public final class BufferedFileOutputStream extends FilterOutputStream {
    public final byte[] buffer = new byte[8192];
    public int count;

    public BufferedFileOutputStream(FileOutputStream fileOutputStream) {
        super(fileOutputStream);
    }

    public final void flushBuffer() throws IOException {
        int pending = this.count;
        if (pending > 0) {
            this.out.write(this.buffer, 0, pending);
            this.count = 0;
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        flushBuffer();
        this.out.flush();
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public final void write(int value) throws IOException {
        if (this.count >= this.buffer.length) {
            flushBuffer();
        }
        byte[] buf = this.buffer;
        int pos = this.count;
        this.count = pos + 1;
        buf[pos] = (byte) value;
    }

    /**
     * A write of 8192 bytes or more flushes the pending bytes first, keeping their order, then
     * bypasses the buffer. A smaller write flushes only if it does not fit: with 8000 bytes
     * pending, 300 more exceed the 192 free, so the 8000 go out first and count becomes 300.
     */
    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        int capacity = this.buffer.length;
        if (length >= capacity) {
            flushBuffer();
            this.out.write(bytes, offset, length);
            return;
        }
        if (length > capacity - this.count) {
            flushBuffer();
        }
        System.arraycopy(bytes, offset, this.buffer, this.count, length);
        this.count += length;
    }
}
