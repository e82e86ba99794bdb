/*
 * Publishes local microphone audio to an SRS server over WebRTC. The constructor derives the
 * signaling API address and the stream URL. init builds the EGL context, an audio device module
 * with echo cancellation, the peer connection factory, and a peer connection carrying one
 * send-only audio transceiver. start creates an SDP offer, or reuses one already set, posts it to
 * the SRS publish API and applies the returned answer, which sets isStart. A rejected or empty
 * answer is retried every second until destroy sets isDestroy; destroy releases the native
 * objects, each user before the object it depends on.
 */
package com.lornetro.common.pusher;

import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.WebrtcInfo;
import com.lornetro.common.utils.MyDeviceUtils;
import com.yz.base.api.APISrs;
import com.yz.base.entity.SrsBean;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;
import org.webrtc.audio.JavaAudioDeviceModule;

public class WebRtcPusher implements IPusher {

    /**
     * Created in initAEC only when the platform offers it; released first in destroy.
     */
    private AcousticEchoCanceler acousticEchoCanceler;
    private PeerConnectionFactory peerConnectionFactory;
    private EglBase eglBase;
    private VideoTrack videoTrack;
    private AudioTrack audioTrack;
    private PeerConnection peerConnection;
    private boolean isMute;

    private String apiUrl, publishUrl;
    private boolean isStart = false;
    /**
     * Set only by destroy and read by the SDP retry loop, so retries end after teardown.
     */
    private boolean isDestroy = false;

    private OnPusherStateListener onPusherStateListener;

    public WebRtcPusher(WebrtcInfo webrtcInfo) {
        // Both addresses are built by plain concatenation; the stream URL is the WebRTC host,
        // channel id and client id joined by slashes, so a trailing slash on a host yields a
        // double slash.
        this.apiUrl = webrtcInfo.getSrsHost() + "/rtc/v1/publish/";
        this.publishUrl = webrtcInfo.getWebrtcHost() + "/" + webrtcInfo.getChannelId() + "/" + webrtcInfo.getClientId();
    }

    @Override
    public void setOnPusherStateListener(OnPusherStateListener onPusherStateListener) {
        this.onPusherStateListener = onPusherStateListener;
    }

    @Override
    public void setTask(Task task) {
    }

    @Override
    public void init() {
        eglBase = EglBase.create();
        EglBase.Context context = eglBase.getEglBaseContext();
        // Factory initialization has to come before the audio module and factory below are built.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(CommonApplication.mContext).createInitializationOptions());
        // The capture source is the raw microphone on devices matched by the device check, and the
        // voice-communication source everywhere else.
        final JavaAudioDeviceModule adm = JavaAudioDeviceModule.builder(CommonApplication.mContext).setAudioSource(MyDeviceUtils.isDJIRCProEnterprise() ? MediaRecorder.AudioSource.MIC : MediaRecorder.AudioSource.VOICE_COMMUNICATION).createAudioDeviceModule();
        // The echo canceller is attached using the audio module's native pointer, cast to int, as
        // its session id.
        initAEC((int) adm.getNativeAudioDeviceModulePointer());

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(context, true, true))
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(context))
                .setAudioDeviceModule(adm)
                .createPeerConnectionFactory();
        adm.release();

        // Mandatory constraints ask the audio source for echo cancellation, automatic gain,
        // high-pass filtering and noise suppression.
        MediaConstraints audioConstraints = new MediaConstraints();
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        audioTrack = peerConnectionFactory.createAudioTrack("local_audio_track", audioSource);
        audioTrack.setVolume(1.0);

        // The ICE server list stays empty, so no STUN or TURN servers are used and only local
        // candidates are gathered.
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();

        PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(iceServers);
        // Unified plan is needed for the addTransceiver call at the end of init.
        rtcConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        // Most observer callbacks are empty or only log; connection state changes do not update
        // isStart or the listener.
        peerConnection = peerConnectionFactory.createPeerConnection(rtcConfiguration, new PeerConnection.Observer() {

            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {

            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

            }

            @Override
            public void onIceConnectionReceivingChange(boolean b) {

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
            public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) {
                PeerConnection.Observer.super.onStandardizedIceConnectionChange(newState);
            }

            @Override
            public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
                PeerConnection.Observer.super.onConnectionChange(newState);
            }

            @Override
            public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
                PeerConnection.Observer.super.onSelectedCandidatePairChanged(event);
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                LogUtils.d("=====WebRtcPusher onAddStream : " + mediaStream.toString());
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                LogUtils.d("=====WebRtcPusher onRemoveStream : " + mediaStream.toString());
            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {

            }

            @Override
            public void onRenegotiationNeeded() {
            }

            @Override
            public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
                LogUtils.d("=====WebRtcPusher onAddTrack");
            }

            @Override
            public void onTrack(RtpTransceiver transceiver) {
                PeerConnection.Observer.super.onTrack(transceiver);
            }
        });

        // Only audio is added, in send-only direction, so the offer made by start describes a
        // single outgoing audio stream.
        peerConnection.addTransceiver(audioTrack, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY));
    }

    /**
     * Takes an audio session id; does nothing when the platform reports no echo canceller or
     * creation returns null.
     */
    private void initAEC(int id) {
        if (AcousticEchoCanceler.isAvailable()) {
            //启用回声消除
            acousticEchoCanceler = AcousticEchoCanceler.create(id);
            if (acousticEchoCanceler != null) {
                acousticEchoCanceler.setEnabled(true);
            }
        }
    }

    @Override
    public void destroy() {
        // Set first so the retry loop in getRemoteSdp ends at its next response instead of posting
        // again.
        isDestroy = true;
        if (null != acousticEchoCanceler) {
            acousticEchoCanceler.release();
            acousticEchoCanceler = null;
        }
        // The peer connection is disposed before its factory, and the EGL context is released
        // last.
        if (null != peerConnection) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (null != peerConnectionFactory) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        if (null != eglBase) {
            eglBase.release();
            eglBase = null;
        }
    }

    @Override
    public void start() {
        // Does nothing before init or after destroy.
        if (peerConnection == null) {
            return;
        }

        // If an earlier start already set a local offer, that offer is sent again instead of
        // creating a new one.
        SessionDescription sessionDescription = peerConnection.getLocalDescription();
        if (null != sessionDescription && !TextUtils.isEmpty(sessionDescription.description)) {
            getRemoteSdp(publishUrl, sessionDescription.description);
            return;
        }

        //创建offer
        peerConnection.createOffer(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                if (sessionDescription.type == SessionDescription.Type.OFFER) {
                    // The same observer is passed to setLocalDescription, so its onSetSuccess and
                    // onSetFailure report the local-description outcome; the offer is posted right
                    // away without waiting for that result.
                    peerConnection.setLocalDescription(this, sessionDescription);
                    if (!TextUtils.isEmpty(sessionDescription.description)) {
                        getRemoteSdp(publishUrl, sessionDescription.description);
                    }
                }
            }

            @Override
            public void onSetSuccess() {
                LogUtils.d("=====WebRtcPusher createOffer onSetSuccess");
            }

            @Override
            public void onCreateFailure(String s) {
                LogUtils.w("=====WebRtcPusher createOffer onCreateFailure : " + s);
            }

            @Override
            public void onSetFailure(String s) {
                LogUtils.w("=====WebRtcPusher createOffer onSetFailure : " + s);
            }
        }, new MediaConstraints());
    }

    @Override
    public void stop() {

    }

    @Override
    public boolean isStart() {
        return isStart;
    }

    @Override
    public void videoSource(boolean isCamera) {

    }

    @Override
    public void mute() {
        // Before init there is no track, so the call is ignored and isMute keeps its value.
        if (null == audioTrack) {
            return;
        }
        // Disabling the track keeps the transceiver and session in place; no renegotiation is
        // done.
        audioTrack.setEnabled(false);
        isMute = true;
    }

    @Override
    public void voice() {
        if (null == audioTrack) {
            return;
        }
        audioTrack.setEnabled(true);
        isMute = false;
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    /**
     * Posts the offer SDP, with the API address and stream URL, to the SRS publish endpoint.
     */
    private void getRemoteSdp(String publishUrl, String sdp) {
        SrsBean srsBean = new SrsBean();
        srsBean.setApi(apiUrl);
        srsBean.setStreamurl(publishUrl);
        srsBean.setSdp(sdp);
        LogUtils.d("=====SrsBean : " + srsBean);
        APISrs.publish(apiUrl, srsBean, new MyResultListener<SrsBean>() {
            @Override
            public void onSuccess(SrsBean result) {
                // Code 0 with a non-empty SDP is an accepted answer; anything else retries the
                // same offer after 1000 ms on the main thread, repeating until an answer arrives
                // or destroy runs.
                if (result.getCode() == 0 && !TextUtils.isEmpty(result.getSdp())) {
                    setRemoteDescription(result.getSdp());
                } else {
                    if (isDestroy) {
                        return;
                    }
                    MyMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getRemoteSdp(publishUrl, sdp);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void setRemoteDescription(String remoteSdp) {
        // Returns if destroy already ran.
        if (peerConnection == null) {
            return;
        }
        // The server reply is always applied as an ANSWER to the local offer.
        SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, remoteSdp);
        peerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                LogUtils.d("=====WebRtcPusher setRemoteDescription onCreateSuccess : " + sessionDescription.description);
            }

            @Override
            public void onSetSuccess() {
                LogUtils.d("=====WebRtcPusher setRemoteDescription onSetSuccess");
                // isStart becomes true only once the answer has been applied.
                isStart = true;
            }

            @Override
            public void onCreateFailure(String s) {
                LogUtils.w("=====WebRtcPusher setRemoteDescription onCreateFailure : " + s);
            }

            @Override
            public void onSetFailure(String s) {
                LogUtils.w("=====WebRtcPusher setRemoteDescription onSetFailure : " + s);
            }
        }, sessionDescription);
    }
}
