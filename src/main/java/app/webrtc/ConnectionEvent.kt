package app.webrtc

/**
 * EventBus notice of the browser (WebRTC) cast: code 0 connected; 1 lost or failed.
 */
class ConnectionEvent(val code: Int)
