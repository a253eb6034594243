// Stand-in for WebRTC's SurfaceTextureHelper (the served AAR holds native code for devices only): no texture is made.
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
