// Stand-in for WebRTC's RtpReceiver (the served AAR holds native code for devices only): the track a remote peer sends.
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
