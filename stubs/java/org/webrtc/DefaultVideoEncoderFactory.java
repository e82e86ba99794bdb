// Stand-in for the WebRTC Android SDK (DefaultVideoEncoderFactory), whose served AAR calls its Android-built native library, which
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

public class DefaultVideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
