// Stand-in for WebRTC's PeerConnection (the served AAR holds native code for devices only). It makes an offer SDP
// with a section for each track and one for data channels, gathers one host candidate (a TCP socket on 127.0.0.1
// that it listens on), and takes the answer and the remote candidates. The remote peer connects to that socket from
// an address that it named as a candidate and sends a first frame "<offer's ice-ufrag>:<answer's ice-ufrag>", as an
// ICE check names both sides; then ICE is connected and the socket carries the data channel that the remote peer
// opened (DataChannel frames). No media flows. Callbacks run in order on one signalling thread, as in WebRTC.
package org.webrtc;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {
    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum PeerConnectionState {
        NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, CLOSED
    }

    public enum SdpSemantics {
        PLAN_B, UNIFIED_PLAN
    }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        default void onIceCandidateError(IceCandidateErrorEvent event) {
        }

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        }

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onRemoveTrack(RtpReceiver receiver) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    private static final Pattern UFRAG = Pattern.compile("a=ice-ufrag:(\\S+)");

    private final Observer observer;
    private final ExecutorService signalingThread = Executors.newSingleThreadExecutor();
    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private final List<String> remoteAddresses = new ArrayList<>();
    private final String iceUfrag = Long.toHexString(new Random().nextLong());
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private ServerSocket listener;
    private Socket channelSocket;
    private volatile boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void addTrack(MediaStreamTrack track, List<String> streamIds) {
        tracks.add(track);
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + Math.abs(new Random().nextLong())
                + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=ice-ufrag:" + iceUfrag + "\r\n");
        int mid = 0;
        for (MediaStreamTrack track : tracks) {
            sdp.append("m=").append(track.kind()).append(" 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:").append(mid++)
                    .append("\r\na=sendonly\r\na=msid:- ").append(track.id()).append("\r\n");
        }
        sdp.append("m=application 9 TCP/DTLS/SCTP webrtc-datachannel\r\na=mid:").append(mid).append("\r\n");
        SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, sdp.toString());
        post(() -> sdpObserver.onCreateSuccess(offer));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            if (sdp.type != SessionDescription.Type.OFFER) {
                sdpObserver.onSetFailure("this peer only offers");
                return;
            }
            localDescription = sdp;
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(SignalingState.HAVE_LOCAL_OFFER);
            gather();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            if (localDescription == null || sdp.type != SessionDescription.Type.ANSWER || ufragOf(sdp) == null) {
                sdpObserver.onSetFailure("an answer with an ice-ufrag to this peer's offer is expected");
                return;
            }
            synchronized (this) {
                remoteDescription = sdp;
                notifyAll();
            }
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(SignalingState.STABLE);
        });
    }

    /** Takes a candidate line "candidate:<foundation> <component> <transport> <priority> <address> <port> typ ...". */
    public boolean addIceCandidate(IceCandidate candidate) {
        String[] parts = candidate.sdp.split(" ");
        if (parts.length < 8) return false;
        post(() -> {
            synchronized (this) {
                remoteAddresses.add(parts[4]);
                notifyAll();
            }
        });
        return true;
    }

    public void close() {
        closed = true;
        synchronized (this) {
            notifyAll();
        }
        closeQuietly(listener);
        closeQuietly(channelSocket);
        signalingThread.shutdown();
    }

    public void dispose() {
        close();
    }

    private void gather() {
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        try {
            listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            new Thread(this::accept, "PeerConnection-ice").start();
            observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 tcp 2122260223 "
                    + listener.getInetAddress().getHostAddress() + " " + listener.getLocalPort() + " typ host tcptype passive"));
        } catch (IOException e) {
            observer.onIceConnectionChange(IceConnectionState.FAILED);
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    /** Takes the first socket whose check names both sides, then reads the data channel's frames until it closes. */
    private void accept() {
        while (!closed) {
            Socket socket = null;
            try {
                socket = listener.accept();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                String username = StandardCharsets.UTF_8.decode(DataChannel.read(in).data).toString();
                if (username.equals(iceUfrag + ":" + awaitRemote(socket.getInetAddress().getHostAddress()))) {
                    closeQuietly(listener);
                    channelSocket = socket;
                    carry(new DataChannel(socket.getOutputStream()), in);
                    return;
                }
            } catch (IOException | InterruptedException e) {
                // a failed check: wait for the next one
            }
            closeQuietly(socket);
        }
    }

    /** The answer's ice-ufrag, once the answer is set and the address was named as a candidate (10 s at most). */
    private synchronized String awaitRemote(String address) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!closed && (remoteDescription == null || !remoteAddresses.contains(address))) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) return null;
            wait(left);
        }
        return closed ? null : ufragOf(remoteDescription);
    }

    private void carry(DataChannel channel, DataInputStream in) {
        post(() -> {
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            observer.onDataChannel(channel);
            channel.setState(DataChannel.State.OPEN);
        });
        try {
            while (true) {
                DataChannel.Buffer buffer = DataChannel.read(in);
                post(() -> channel.receive(buffer));
            }
        } catch (IOException e) {
            post(() -> {
                channel.setState(DataChannel.State.CLOSED);
                observer.onIceConnectionChange(IceConnectionState.DISCONNECTED);
            });
        }
    }

    private void post(Runnable task) {
        if (closed) return;
        try {
            signalingThread.execute(task);
        } catch (RejectedExecutionException e) {
            // closed meanwhile
        }
    }

    private static String ufragOf(SessionDescription sdp) {
        Matcher matcher = UFRAG.matcher(sdp.description);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
