// Stand-in for WebRTC's CapturerObserver (the served AAR holds native code for devices only): where a capturer's frames go.
package org.webrtc;

public interface CapturerObserver {
}
