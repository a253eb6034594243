// Stand-in for WebRTC's EglBase (the served AAR holds native code for devices only): no GL context is made here.
package org.webrtc;

public class EglBase {
    /** The shared context handed to the encoder, decoder and texture helper. */
    public static class Context {
    }

    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
