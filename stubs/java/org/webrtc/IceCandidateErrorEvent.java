// Stand-in for WebRTC's IceCandidateErrorEvent (the served AAR holds native code for devices only): the stand-in reports none.
package org.webrtc;

public class IceCandidateErrorEvent {
}
