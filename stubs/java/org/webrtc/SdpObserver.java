// Stand-in for WebRTC's SdpObserver (the served AAR holds native code for devices only): the outcome of making or setting a session description.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
