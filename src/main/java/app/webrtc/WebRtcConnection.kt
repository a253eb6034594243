/*
 * Observes a WebRTC PeerConnection whose signaling goes through MirrorToWebManager. Locally
 * gathered ICE candidates are wrapped in JSON and sent through that manager. ICE connection
 * changes become ConnectionStateEvent posts on the default EventBus plus a signaling status. A
 * data channel opened by the remote side is stored and handed to a CodecRunnable observer, and
 * sendDataChannelMessage sends only while that channel is open. Constructing an instance
 * initialises the WebRTC library for the whole process.
 */
package app.webrtc

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.ixdelin.scrcpy.ServerApplication
import java.nio.ByteBuffer
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.IceCandidateErrorEvent
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SessionDescription
import webrtc.MirrorToWebManager

class WebRtcConnection(
    activity: Activity,
    val signaling: MirrorToWebManager
) : PeerConnection.Observer {

    var projectionIntent: Intent? = null
    var intentResult = 0

    var state = 0
    var dataChannel: DataChannel? = null

    var capturer: ScreenCapturerAndroid? = null

    init {
        val options = PeerConnectionFactory.InitializationOptions.builder(activity)
            .createInitializationOptions()
        // PeerConnectionFactory.initialize is process-wide and must run before any
        // PeerConnectionFactory is built, so constructing this class is what prepares the library.
        PeerConnectionFactory.initialize(options)
        // Creates an EGL base and releases it at once; nothing from it is kept.
        EglBase.create().release()
    }

    fun sendDataChannelMessage(message: String) {
        // A local copy lets the null-safe state check and the send act on the same channel, even
        // if the field is reassigned meanwhile.
        val dataChannel = this.dataChannel
        // When there is no channel yet, the safe call yields null, which is not OPEN, so the
        // message is dropped silently; nothing is queued.
        if (dataChannel?.state() == DataChannel.State.OPEN) {
            val buffer = ByteBuffer.wrap(message.toByteArray())
            // The message is encoded as UTF-8, and binary=false sends it as a text message.
            dataChannel.send(DataChannel.Buffer(buffer, false))
            Log.e("Connection", "sendDataChannelMessage: $message")

        }
    }

    override fun onAddStream(mediaStream: MediaStream?) {
        Log.d("Connection", "onAddStream" )

    }

    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream?>) {
        Log.d("Connection", "onAddTrack")
        val newTrack = rtpReceiver.track()
        Log.d("MirrorToWebManager", "onAddStream " + newTrack?.kind())
        // Incoming tracks are enabled; the video branch below only logs.
        newTrack?.setEnabled(true)
        if (newTrack?.kind() == "video") {
            Log.d("MirrorToWebManager", "add video")
        }
    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
        super.onConnectionChange(newState)
    }

    override fun onDataChannel(dataChannel: DataChannel) {
        Log.d("Connection", "onDataChannel")
        // Replaces any channel stored earlier, so later sends go to the newest remote channel.
        this.dataChannel = dataChannel
        val runnable = CodecRunnable(this, this.dataChannel!!)
        // CodecRunnable gets this channel's state and message callbacks, and it also holds this
        // connection.
        dataChannel.registerObserver(runnable)
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        Log.d("Connection", "onIceCandidate")
        try {
            // The result looks like
            // {"action":"iceCandidate","remoteId":…,"candidate":{"sdp":…,"sdpMLineIndex":0,"sdpMid":…}}.
            val obj = JSONObject()
            obj.put("sdp", candidate.sdp)
            obj.put("sdpMLineIndex", candidate.sdpMLineIndex)
            obj.put("sdpMid", candidate.sdpMid)
            val data = JSONObject()
            data.put("action", "iceCandidate")
            data.put("remoteId", signaling.remoteId)
            data.put("candidate", obj)

            Log.e("onIceCandidateReceived", "sendSocketMsg:$candidate")
            signaling.sendSocketMessage("iceCandidate",data)

        } catch (e: JSONException) {
            Log.e("MirrorToWebManager", "Failed to handle onIceCandidate event", e)
        }
    }

    override fun onIceCandidateError(iceCandidateErrorEvent: IceCandidateErrorEvent?) {
        super.onIceCandidateError(iceCandidateErrorEvent)
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate?>?) {
        Log.d("Connection", "onIceCandidatesRemoved")
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState?) {
        Log.d("Connection", "onIceConnectionChange state=" + iceConnectionState.toString())
        // CONNECTED sets RTC mode and posts event 0. DISCONNECTED or FAILED posts event 1 and sets
        // signaling status 2. NEW, CHECKING, COMPLETED, CLOSED and null change nothing.
        if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
            ServerApplication.setRTCMode();
            EventBus.getDefault().post(ConnectionStateEvent(0))
        } else {
            if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED || iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                EventBus.getDefault().post(ConnectionStateEvent(1))
                signaling.setStatus(2)
            }
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        Log.d("Connection", "onIceConnectionReceivingChange")
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState?) {
        Log.d("Connection", "onIceGatheringChange state=" + iceGatheringState.toString())
    }

    override fun onRemoveStream(mediaStream: MediaStream?) {
        Log.d("Connection", "onRemoveStream")
    }

    override fun onRemoveTrack(rtpReceiver: RtpReceiver?) {
        super.onRemoveTrack(rtpReceiver)
    }

    override fun onRenegotiationNeeded() {
        Log.d("Connection", "onRenegotiationNeeded")
    }

    override fun onSelectedCandidatePairChanged(candidatePairChangeEvent: CandidatePairChangeEvent?) {
        super.onSelectedCandidatePairChanged(candidatePairChangeEvent)
    }

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState?) {
        Log.d("Connection", "onSignalingChange state=" + signalingState.toString())
    }

    override fun onStandardizedIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState?) {
        super.onStandardizedIceConnectionChange(iceConnectionState)
    }

    override fun onTrack(rtpTransceiver: RtpTransceiver?) {
        super.onTrack(rtpTransceiver)
    }

    companion object {
        /**
         * These limits live in the companion, so every instance shares them.
         */
        var maxWidth = 1600
        var maxHeight = 720

        fun createAnswer(event: String) {
            // The passed string is used directly as the SDP text.
            val sdp = SessionDescription(SessionDescription.Type.ANSWER, event)
            val constraints = MediaConstraints()
            // The constraints ask to receive both video and audio.
            constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
            constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
            // No peer connection is held here, so the description cannot be applied.
            throw NullPointerException()
        }

        fun addRemoteCandidate(data: JSONObject) {
            Log.d("Connection", "Check " + data.toString())
            // Incoming candidates are read from flat keys sdpMid, sdpMLineIndex and candidate,
            // unlike the nested "sdp" shape sent by onIceCandidate. getString and getInt throw
            // JSONException when a key is missing, and nothing here catches it.
            val sdpMid = data.getString("sdpMid")
            val sdpMLineIndex = data.getInt("sdpMLineIndex")
            val candidat = data.getString("candidate")
            val e = IceCandidate(sdpMid, sdpMLineIndex, candidat)
            Log.d("Connection", "add remote candidate $e")
            // No peer connection is held here, so the candidate cannot be added.
            throw NullPointerException()
        }
    }

}
