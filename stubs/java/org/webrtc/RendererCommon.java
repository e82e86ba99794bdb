// Stand-in for the WebRTC Android SDK (RendererCommon), whose served AAR calls its Android-built native library, which
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
