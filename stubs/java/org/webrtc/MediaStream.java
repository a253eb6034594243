// Stand-in for WebRTC's MediaStream (the served AAR holds native code for devices only): the stand-in carries no media.
package org.webrtc;

public class MediaStream {
}
