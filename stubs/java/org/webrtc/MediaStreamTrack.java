// Stand-in for WebRTC's MediaStreamTrack (the served AAR holds native code for devices only): a track's id, kind and
// enabled flag; the stand-in carries no media.
package org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private final String kind;
    private boolean enabled = true;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
