// Stand-in for the WebRTC Android SDK (RtpTransceiver), whose served AAR calls its Android-built native library, which
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE
    }

    public static final class RtpTransceiverInit {
        private final RtpTransceiverDirection direction;

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this.direction = direction;
        }
    }
}
