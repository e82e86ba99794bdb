// Stand-in for the WebRTC Android SDK (RtpReceiver), whose served AAR calls its Android-built native library, which
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

public class RtpReceiver {
}
