// Stand-in for WebRTC's SessionDescription (the served AAR holds native code for devices only): an offer or answer SDP.
package org.webrtc;

public class SessionDescription {
    public enum Type {
        OFFER, ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
