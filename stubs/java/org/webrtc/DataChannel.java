// Stand-in for WebRTC's DataChannel (the served AAR holds native code for devices only): a channel that the remote
// peer opened, carried over the stand-in peer connection's loopback socket. Each message is one frame: a byte (1
// binary, 0 text), the length as a 4-byte big-endian int, then the bytes.
package org.webrtc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class DataChannel {
    public enum State {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    private final DataOutputStream out;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;

    DataChannel(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public State state() {
        return state;
    }

    /** Sends the buffer's remaining bytes; false when the channel is not open or the socket fails. */
    public boolean send(Buffer buffer) {
        if (state != State.OPEN) return false;
        byte[] bytes = new byte[buffer.data.remaining()];
        buffer.data.get(bytes);
        try {
            synchronized (out) {
                out.writeByte(buffer.binary ? 1 : 0);
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    void setState(State state) {
        this.state = state;
        Observer observer = this.observer;
        if (observer != null) observer.onStateChange();
    }

    void receive(Buffer buffer) {
        Observer observer = this.observer;
        if (observer != null) observer.onMessage(buffer);
    }

    static Buffer read(DataInputStream in) throws IOException {
        boolean binary = in.readByte() != 0;
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new Buffer(ByteBuffer.wrap(bytes), binary);
    }
}
