/*
 * Runs one browser cast from signalling to teardown. The socket's open sends join, and joined
 * stores remoteId and starts WebRtcService to ask for capture consent. The host activity passes
 * the result to onCaptureResult, which builds the factory before the track and offer, because
 * initVideoTrack returns early without a factory. Status 2 or 3 releases the capturer, peer
 * connection, source, texture helper, factory, EGL context and socket, in that order.
 */
package webrtc

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.media.projection.MediaProjection
import android.os.Build
import android.util.Log
import app.webrtc.ConnectionStateEvent
import app.webrtc.WebRtcConnection
import com.ellerix.mirrorto.service.WebRtcService
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource

/**
 * Casts the screen to a browser over WebRTC. Signalling is JSON text on a WebSocket, each message
 * with an "action": the phone sends join {roomId}; the server answers joined {remoteId}; after
 * the capture consent the phone sends offer {remoteId, sdp}; the browser's answer {sdp} and
 * iceCandidate {candidate: {sdp, sdpMLineIndex, sdpMid}} come back, and the phone's own
 * candidates go out the same way.
 */
class MirrorToWebManager {
    var url: String = ""
    /**
     * Room id sent in the join message.
     */
    var code: String = ""
    /**
     * Carries the consent result and projection intent, holds the screen capturer, and is passed
     * to createPeerConnection as its observer.
     */
    var connection: WebRtcConnection? = null
    /**
     * Host activity: services start from it and its orientation picks the capture size. While it
     * is null, joined and initVideoTrack stop early.
     */
    var context: Activity? = null
    var socketClient: WebSocketClient? = null

    /** The browser's id in the room, from the joined message. */
    @Volatile
    var remoteId: String? = null
        private set

    /** 0 casting, 2 lost, 3 capture refused. */
    @Volatile
    var status = -1
        private set

    /**
     * Created by initPeerConnectionFactory; its context backs the codec factories and the capture
     * texture helper.
     */
    private var eglBase: EglBase? = null
    private var factory: PeerConnectionFactory? = null
    private var peerConnection: PeerConnection? = null
    private var videoSource: VideoSource? = null
    private var textureHelper: SurfaceTextureHelper? = null

    /**
     * Writes the action key into the caller's data object itself, and sends nothing when no socket
     * client is set.
     */
    fun sendSocketMessage(action: String, data: JSONObject) {
        data.put("action", action)
        socketClient?.send(data.toString())
    }

    /**
     * Any value is recorded, but only 2 and 3 tear the session down.
     */
    fun setStatus(state: Int) {
        status = state
        if (state == 2 || state == 3) {
            release()
        }
    }

    fun onSocketOpen() {
        sendSocketMessage("join", JSONObject().put("roomId", code))
    }

    /**
     * A message without action yields an empty string and matches no branch. A missing sdp or
     * candidate field makes getString or getJSONObject throw JSONException.
     */
    fun onSocketMessage(text: String) {
        Log.d(TAG, "signalling message: $text")
        val message = JSONObject(text)
        when (message.optString("action")) {
            "joined" -> {
                // optString gives an empty string when remoteId is absent.
                remoteId = message.optString("remoteId")
                // ask for the capture consent; the result comes back to the host activity (code 1)
                val host = context ?: return
                val intent = Intent(host, WebRtcService::class.java).putExtra("action", "startScreen")
                // From Android O a service started this way must be a foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    host.startForegroundService(intent)
                } else {
                    host.startService(intent)
                }
            }
            "answer" -> peerConnection?.setRemoteDescription(
                LoggingSdpObserver("setRemoteDescription"),
                SessionDescription(SessionDescription.Type.ANSWER, message.getString("sdp"))
            )
            "iceCandidate" -> {
                // IceCandidate takes sdpMid, the line index and then the candidate text, so the
                // JSON fields are read in that order.
                val candidate = message.getJSONObject("candidate")
                peerConnection?.addIceCandidate(
                    IceCandidate(candidate.getString("sdpMid"), candidate.getInt("sdpMLineIndex"), candidate.getString("sdp"))
                )
            }
            "leave" -> {
                // Subscribers on the default EventBus are told first; status 2 then releases
                // everything, including the socket.
                EventBus.getDefault().post(ConnectionStateEvent(1))
                setStatus(2)
            }
        }
    }

    /** The capture consent's result (request code 1), which the host activity hands on: casting starts or is refused. */
    fun onCaptureResult(resultCode: Int, data: Intent?) {
        // Stored before the branch, even on refusal, so that initVideoTrack can read
        // projectionIntent.
        connection?.intentResult = resultCode
        connection?.projectionIntent = data
        if (resultCode == Activity.RESULT_OK) {
            setStatus(0)
            // Factory first, since initVideoTrack returns at once without it.
            initPeerConnectionFactory()
            initVideoTrack()
        } else {
            setStatus(3)
        }
    }

    fun initPeerConnectionFactory() {
        val egl = EglBase.create()
        eglBase = egl
        // The two true flags enable the Intel VP8 encoder and H.264 High Profile.
        factory = PeerConnectionFactory.builder()
            .setVideoEncoderFactory(DefaultVideoEncoderFactory(egl.eglBaseContext, true, true))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(egl.eglBaseContext))
            .createPeerConnectionFactory()
    }

    /**
     * Captures the screen through the granted projection, sends it as one video track and offers
     * it to the browser.
     */
    fun initVideoTrack() {
        // Any missing piece ends the setup silently, and then no offer is sent.
        val conn = connection ?: return
        val factory = factory ?: return
        val host = context ?: return
        val capturer = ScreenCapturerAndroid(conn.projectionIntent, object : MediaProjection.Callback() {
            override fun onStop() {
                Log.d(TAG, "media projection stopped")
            }
        })
        conn.capturer = capturer
        // true marks the source as a screencast.
        val source = factory.createVideoSource(true)
        videoSource = source
        // eglBase is non-null here because it is set together with factory, which was checked
        // above.
        val helper = SurfaceTextureHelper.create("ScreenCapture", eglBase!!.eglBaseContext)
        textureHelper = helper
        // Captured frames flow into the source through its capturer observer.
        capturer.initialize(helper, host.applicationContext, source.capturerObserver)
        // maxWidth and maxHeight are passed as-is in landscape and swapped in portrait, so the
        // capture follows the screen's shape, at 15 frames per second.
        val landscape = host.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (landscape) {
            capturer.startCapture(WebRtcConnection.maxWidth, WebRtcConnection.maxHeight, 15)
        } else {
            capturer.startCapture(WebRtcConnection.maxHeight, WebRtcConnection.maxWidth, 15)
        }
        val track = factory.createVideoTrack("screen", source)
        // An empty list configures no STUN or TURN servers.
        val config = PeerConnection.RTCConfiguration(emptyList())
        config.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        // conn is the PeerConnection observer; a null result ends the setup.
        val pc = factory.createPeerConnection(config, conn) ?: return
        peerConnection = pc
        pc.addTrack(track, listOf("screen"))
        // The offer goes out only after createOffer succeeds; setLocalDescription is started
        // alongside it and is not awaited.
        pc.createOffer(object : LoggingSdpObserver("createOffer") {
            override fun onCreateSuccess(sdp: SessionDescription) {
                pc.setLocalDescription(LoggingSdpObserver("setLocalDescription"), sdp)
                sendSocketMessage("offer", JSONObject().put("remoteId", remoteId).put("sdp", sdp.description))
            }
        }, MediaConstraints())
    }

    /**
     * Capture stops before disposal. If stopCapture is interrupted, the thread's interrupt flag is
     * set again.
     */
    private fun release() {
        connection?.capturer?.let {
            try {
                it.stopCapture()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
            it.dispose()
        }
        connection?.capturer = null
        peerConnection?.close()
        peerConnection?.dispose()
        peerConnection = null
        videoSource?.dispose()
        videoSource = null
        textureHelper?.dispose()
        textureHelper = null
        factory?.dispose()
        factory = null
        eglBase?.release()
        eglBase = null
        // close() clears the client's socket, so send() returns false until connect() runs again.
        socketClient?.close()
    }

    /**
     * Logs each SDP step's outcome; onCreateSuccess does nothing unless overridden, as the
     * createOffer observer does.
     */
    private open class LoggingSdpObserver(private val step: String) : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription) {
        }

        override fun onSetSuccess() {
            Log.d(TAG, "$step done")
        }

        override fun onCreateFailure(error: String?) {
            Log.e(TAG, "$step failed: $error")
        }

        override fun onSetFailure(error: String?) {
            Log.e(TAG, "$step failed: $error")
        }
    }

    companion object {
        private const val TAG = "MirrorToWebManager"
    }
}
