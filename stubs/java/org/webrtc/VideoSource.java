// Stand-in for WebRTC's VideoSource (the served AAR holds native code for devices only): the capturer hands frames to
// its observer, and the stand-in's capturer hands none.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void dispose() {
    }
}
