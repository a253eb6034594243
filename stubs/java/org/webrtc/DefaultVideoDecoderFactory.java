// Stand-in for WebRTC's DefaultVideoDecoderFactory (the served AAR holds native code for devices only): the stand-in decodes nothing.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
