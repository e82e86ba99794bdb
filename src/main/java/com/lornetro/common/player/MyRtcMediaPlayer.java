/*
 * Plays a remote stream over WebRTC in receive-only mode by exchanging SDP through an HTTP
 * signalling call. The constructor builds the factory and a peer connection with one video and one
 * audio receive transceiver. setDataSource then creates an offer, and onCreateSuccess applies it
 * locally and sends it with the stream URL through APISrs.play. The server's answer comes back
 * through getRemoteSdp and is applied by setRemoteDescription. release disposes the connection,
 * the factory and the EGL base in that order. Most other IVideoPlayer methods are empty or return
 * fixed values.
 */
package com.lornetro.common.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;

import com.lornetro.common.api.APISrs;
import com.lornetro.common.entity.SrsBean;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;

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
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class MyRtcMediaPlayer implements IVideoPlayer, PeerConnection.Observer, SdpObserver {
    private Context mContext;

    private String url;

    /**
     * The factory, connection and EGL base are held as fields only so release can dispose them;
     * all three are null after release.
     */
    private PeerConnectionFactory peerConnectionFactory;
    private PeerConnection peerConnection;
    private EglBase eglBase;

    public MyRtcMediaPlayer(Context context) {
        mContext = context;
        initPlayer();
    }

    /**
     * Runs from the constructor, so the connection exists before setDataSource is called. The
     * factory is kept for release, and its encoder and decoder share one EGL context.
     */
    private void initPlayer() {
        // init factory
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(mContext).createInitializationOptions());
        // One EGL base is created here and kept in eglBase so release can free it after the
        // factory that uses its context.
        EglBase baseContext = EglBase.create();
        eglBase = baseContext;
        EglBase.Context eglContext = baseContext.getEglBaseContext();
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(mContext).createInitializationOptions());
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        PeerConnectionFactory factory = PeerConnectionFactory.builder().setOptions(options)
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglContext, true, true))
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglContext)).createPeerConnectionFactory();
        peerConnectionFactory = factory;

        // init peerConnection
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(new ArrayList<>());
        // Unified Plan is required by the WebRTC Android library for addTransceiver, which is used
        // just below.
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        // This object is the observer, so every connection event arrives at the handlers below,
        // and all of them are empty.
        peerConnection = factory.createPeerConnection(configuration, this);
        // Receive-only transceivers make the offer ask the server for one video and one audio
        // stream without adding any local track.
        peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
        peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
    }

    /**
     * Sends the local offer and the stored URL to the server. An answer is used only when the code
     * is 0 and the SDP is non-empty; for example, code 0 with an empty SDP shows "play error : 0".
     */
    private void getRemoteSdp(String sdp) {
        SrsBean bean = new SrsBean();
        bean.setStreamUrl(url);
        bean.setSdp(sdp);
        APISrs.play(bean, new MyResultListener<SrsBean>() {
            @Override
            public void onStart() { }

            @Override
            public void onSuccess(SrsBean bean) {
                if (bean.getCode() == 0 && !TextUtils.isEmpty(bean.getSdp())) {
                    setRemoteDescription(bean.getSdp());
                } else {
                    MyToastHelper.warning("play error : " + bean.getCode());
                }
            }

            @Override
            public void onFailure(String msg) {
               MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() { }
        });
    }

    /**
     * The null check covers release running while the signalling request is still pending; in that
     * case the answer is dropped.
     */
    private void setRemoteDescription(String description) {
        if (peerConnection != null) {
            SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, description);
            peerConnection.setRemoteDescription(this, answer);
        }
    }

    /**
     * Needs the connection built by the constructor, so it must be called before release, after
     * which peerConnection is null. The offer result arrives asynchronously in onCreateSuccess.
     */
    @Override
    public void setDataSource(String url) {
        this.url = url;
        // create and set loc sdp
        peerConnection.createOffer(this, new MediaConstraints());
    }

    @Override
    public void setScreenOnWhilePlaying(boolean on) { }

    @Override
    public void setSurface(Surface surface) { }

    @Override
    public void prepareAsync() { }

    @Override
    public boolean isPlaying() { return false; }

    @Override
    public void start() { }

    @Override
    public void pause() { }

    @Override
    public void stop() { }

    @Override
    public void reset() { }

    /**
     * Disposes in reverse of creation: the connection before the factory that made it, and the
     * factory before the EGL base whose context its codecs use.
     */
    @Override
    public void release() {
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
    }

    @Override
    public void seekTo(long pos) { }

    @Override
    public void setOnVideoListener(OnVideoListener videoListener) { }

    @Override
    public long getDuration() { return 0; }

    @Override
    public long getCurrentPosition() { return 0; }


    /**
     * This object is the SdpObserver for createOffer, setLocalDescription and
     * setRemoteDescription, so only the OFFER type is acted on here. The offer is sent right after
     * setLocalDescription is issued, without waiting for onSetSuccess, and an empty SDP sends no
     * request.
     */
    @Override
    public void onCreateSuccess(SessionDescription description) {
        if (description.type == SessionDescription.Type.OFFER) {
            peerConnection.setLocalDescription(this, description);
            if (!TextUtils.isEmpty(description.description)) {
                getRemoteSdp(description.description);
            }
        }
    }

    /**
     * The results of setting the local and remote descriptions, and any failures, are ignored.
     */
    @Override
    public void onSetSuccess() { }

    @Override
    public void onCreateFailure(String error) { }

    @Override
    public void onSetFailure(String error) { }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) { }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) { }

    @Override
    public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) { }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) { }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) { }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) { }

    @Override
    public void onIceCandidate(IceCandidate candidate) { }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) { }

    @Override
    public void onAddStream(MediaStream stream) { }

    @Override
    public void onRemoveStream(MediaStream stream) { }

    @Override
    public void onDataChannel(DataChannel dc) { }

    @Override
    public void onRenegotiationNeeded() { }

    @Override
    public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) { }

    @Override
    public void onTrack(RtpTransceiver transceiver) { }

    @Override
    public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) { }
}
