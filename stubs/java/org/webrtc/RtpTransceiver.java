// Stand-in for WebRTC's RtpTransceiver (the served AAR holds native code for devices only): the stand-in carries no media.
package org.webrtc;

public class RtpTransceiver {
}
