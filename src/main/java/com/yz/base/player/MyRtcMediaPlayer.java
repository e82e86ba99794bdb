/*
 * Plays a WebRTC stream as a receive-only peer. init builds the EGL context, the connection
 * factory and the peer connection. setDataSource sends a local SDP offer over HTTP to a play
 * endpoint derived from the stream URL, and the returned answer is applied as the remote
 * description. Media arrives through onAddStream, which attaches the first video track to the
 * renderer and the first audio track to playback, then reports onPrepared. start and stop only
 * enable or disable those tracks, and release tears everything down. init has to run before
 * setDataSource, because each later step returns early while peerConnection is null.
 */
package com.yz.base.player;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.yz.base.BaseApplication;
import com.yz.base.api.APISrs;
import com.yz.base.entity.SrsBean;
import com.yz.base.http.MyResultListener;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.AudioTrack;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public class MyRtcMediaPlayer extends BaseMediaPlayer {
    private SurfaceViewRenderer renderer;
    private VideoTrack videoTrack;
    private AudioTrack audioTrack;

    private PeerConnectionFactory peerConnectionFactory;
    private PeerConnection peerConnection;
    private EglBase rootEglBase;

    /**
     * Becomes true only when the remote answer has been applied, or through setStart. isPlaying
     * reports it, and stop leaves it unchanged.
     */
    private boolean isStart;

    /**
     * Remembered mute choice. onAddStream reads it, so if stop ran before the audio track existed,
     * the track starts disabled.
     */
    private boolean isMute;

    public MyRtcMediaPlayer(SurfaceViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void init() {
        // The connection is built before onInit, so a listener that reacts by calling
        // setDataSource finds peerConnection already set.
        initPlayer();
        if (mListener != null) {
            mListener.onInit();
        }
    }

    private void initPlayer() {
        // One EGL context is shared by the encoder factory, the decoder factory and the renderer,
        // so all of them use the same GL context.
        rootEglBase = EglBase.create();
        EglBase.Context context = rootEglBase.getEglBaseContext();
        PeerConnectionFactory.InitializationOptions initializationOptions
                = PeerConnectionFactory.InitializationOptions.builder(BaseApplication.mContext).createInitializationOptions();
        // Global WebRTC initialization has to happen before the factory is built.
        PeerConnectionFactory.initialize(initializationOptions);

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(context,
                true, true);
        DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(context);

        peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory();

        // With an empty server list no STUN or TURN candidates are gathered. Candidates are not
        // forwarded anywhere either, since onIceCandidate is empty.
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
        // Unified Plan is required for the addTransceiver calls with a direction below.
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        // Most observer callbacks do nothing; only the stream and track callbacks log or act.
        peerConnection = peerConnectionFactory.createPeerConnection(configuration, new PeerConnection.Observer() {

            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {

            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

            }

            @Override
            public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) {
                PeerConnection.Observer.super.onStandardizedIceConnectionChange(newState);
            }

            @Override
            public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
                PeerConnection.Observer.super.onConnectionChange(newState);
            }

            @Override
            public void onIceConnectionReceivingChange(boolean receiving) {

            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

            }

            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {

            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

            }

            @Override
            public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
                PeerConnection.Observer.super.onSelectedCandidatePairChanged(event);
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                LogUtils.d("=====MyRtcMediaPlayer onAddStream : " + mediaStream.toString());
                // Only the first video track is used, and it is kept only when a renderer exists.
                // Without a renderer the track is neither stored nor shown, so start and stop skip
                // it.
                if (!mediaStream.videoTracks.isEmpty()) {
                    if (renderer != null) {
                        videoTrack = mediaStream.videoTracks.get(0);
                        videoTrack.addSink(renderer);
                    }
                }

                // The first audio track plays at volume 1 and is enabled according to isMute.
                if (!mediaStream.audioTracks.isEmpty()) {
                    audioTrack = mediaStream.audioTracks.get(0);
                    audioTrack.setVolume(1);
                    audioTrack.setEnabled(!isMute);
                }
                // onPrepared fires on every onAddStream call, after the tracks above are wired.
                if (mListener != null) {
                    mListener.onPrepared();
                }
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                LogUtils.d("=====MyRtcMediaPlayer onRemoveStream : " + mediaStream.toString());
            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {

            }

            @Override
            public void onRenegotiationNeeded() {

            }

            @Override
            public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
                LogUtils.d("=====MyRtcMediaPlayer onAddTrack");
            }

            @Override
            public void onTrack(RtpTransceiver transceiver) {
                PeerConnection.Observer.super.onTrack(transceiver);
            }
        });
        //设置direction为仅接收
        peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));


        // The audio transceiver is added unconditionally above, but the view is set up and a video
        // transceiver added only with a renderer. Without one, the offer asks for audio only.
        if (renderer != null) {
            // The renderer gets the shared EGL context so it can draw frames decoded in that
            // context; null means no renderer events are reported.
            renderer.init(context, null);
            renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            //设置镜像效果
            renderer.setMirror(false);
            peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
        }
    }

    /**
     * Derives the HTTP play endpoint from the stream URL and posts the local SDP together with the
     * stream URL. Only a response with code 0 and a non-empty SDP moves on to
     * setRemoteDescription.
     */
    private void getRemoteSdp(String url, String localSdp) {
        String[] split = url.split("//");
        String host = split[1].split("/")[0];
        if (!host.contains(":")) {
            host = host + ":1985";
        }
        String api = "http://" + host + "/rtc/v1/play/";
        SrsBean param = new SrsBean();
        param.setApi(api);
        param.setStreamurl(url);
        param.setSdp(localSdp);

        APISrs.play(api, param, new MyResultListener<SrsBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SrsBean response) {
                // A nonzero code or an empty SDP ends the flow here without calling the listener;
                // onError is raised only from onFailure.
                if (response.getCode() == 0) {
                    String res_sdp = response.getSdp();
                    if (!TextUtils.isEmpty(res_sdp)) {
                        setRemoteDescription(response.getSdp(), url);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (mListener != null) {
                    mListener.onError();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Applies the server's SDP as an ANSWER to the locally set offer, and returns early after
     * release. A successful set marks the player started, while failures are only logged.
     */
    private void setRemoteDescription(String remote_sdp, String url) {
        if (peerConnection == null) {
            return;
        }
        SessionDescription sd = new SessionDescription(SessionDescription.Type.ANSWER, remote_sdp);
        peerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                LogUtils.d("=====MyRtcMediaPlayer setRemoteDescription onCreateSuccess : " + sessionDescription.description);
            }

            @Override
            public void onSetSuccess() {
                LogUtils.d("=====MyRtcMediaPlayer setRemoteDescription onSetSuccess : " + url);
                isStart = true;
            }

            @Override
            public void onCreateFailure(String error) {
                LogUtils.w("=====MyRtcMediaPlayer setRemoteDescription onCreateFailure : " + error);
            }

            @Override
            public void onSetFailure(String error) {
                LogUtils.w("=====MyRtcMediaPlayer setRemoteDescription onSetFailure : " + error);
            }
        }, sd);
    }

    /**
     * When an offer is already set locally, it is reused, so a later call re-posts the same offer
     * for the new path. Otherwise an offer is created, applied locally and then posted.
     */
    @Override
    public void setDataSource(String path) {
        if (peerConnection == null) {
            return;
        }
        SessionDescription localSd = peerConnection.getLocalDescription();
        if (localSd != null && !TextUtils.isEmpty(localSd.description)) {
            getRemoteSdp(path, localSd.description);
        } else {
            MediaConstraints constraints = new MediaConstraints();
            peerConnection.createOffer(new SdpObserver() {
                @Override
                public void onCreateSuccess(SessionDescription sessionDescription) {
                    if (sessionDescription.type == SessionDescription.Type.OFFER) {
                        // The same observer is passed for the set call, so its onSetSuccess and
                        // onSetFailure report this step. The offer is posted right away, without
                        // waiting for that callback.
                        peerConnection.setLocalDescription(this, sessionDescription);
                        String description = sessionDescription.description;
                        if (!TextUtils.isEmpty(description)) {
                            getRemoteSdp(path, description);
                        }
                    }
                }

                @Override
                public void onSetSuccess() {
                    LogUtils.d("=====MyRtcMediaPlayer createOffer onSetSuccess");
                }

                @Override
                public void onCreateFailure(String error) {
                    LogUtils.w("=====MyRtcMediaPlayer createOffer onCreateFailure : " + error);
                }

                @Override
                public void onSetFailure(String error) {
                    LogUtils.w("=====MyRtcMediaPlayer createOffer onSetFailure : " + error);
                }
            }, constraints);
        }
    }

    @Override
    public void prepareAsync() {
    }

    /**
     * Enables whichever tracks have arrived and clears isMute. If no audio track exists yet,
     * isMute is left unchanged and nothing happens.
     */
    @Override
    public void start() {
        if (peerConnection != null) {
            if (videoTrack != null) {
                videoTrack.setEnabled(true);
            }
            if (audioTrack != null) {
                isMute = false;
                audioTrack.setEnabled(!isMute);
            }
        }
    }

    @Override
    public void pause() {
    }

    /**
     * Disables the tracks but leaves the connection and isStart as they are, so a later start
     * resumes without a new offer.
     */
    @Override
    public void stop() {
        if (peerConnection != null) {
            if (videoTrack != null) {
                videoTrack.setEnabled(false);
            }
            if (audioTrack != null) {
                isMute = true;
                audioTrack.setEnabled(!isMute);
            }
        }
    }

    @Override
    public void reset() {
    }

    /**
     * Renderer set to null so a late onAddStream attaches no video. The connection is disposed
     * before the factory that created it, and the EGL context they share goes last.
     */
    @Override
    public void release() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        if (rootEglBase != null) {
            rootEglBase.release();
            rootEglBase = null;
        }
    }

    /**
     * Reports whether the answer was applied, not whether the tracks are enabled, so it stays true
     * after stop.
     */
    @Override
    public boolean isPlaying() {
        return isStart;
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public long getDuration() {
        // Both duration and position always return 0, and seekTo and setSpeed do nothing.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public void seekTo(long timeMs) {
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * The only way to set isStart back to false.
     */
    public void setStart(boolean start) {
        isStart = start;
    }

}
