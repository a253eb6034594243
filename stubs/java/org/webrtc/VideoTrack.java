// Stand-in for WebRTC's VideoTrack (the served AAR holds native code for devices only): a video track of a source.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    VideoTrack(String id) {
        super(id, "video");
    }
}
