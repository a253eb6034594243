package app.webrtc

/** Posted when the browser (WebRTC) connection changes: 0 connected, 1 disconnected or failed. */
class ConnectionStateEvent(val code: Int)
