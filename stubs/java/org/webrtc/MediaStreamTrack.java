// Stand-in for the WebRTC Android SDK (MediaStreamTrack), whose served AAR calls its Android-built native library, which
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

public class MediaStreamTrack {
    public enum MediaType {
        MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO
    }

    private boolean enabled = true;

    public boolean setEnabled(boolean enable) {
        this.enabled = enable;
        return true;
    }

    public boolean enabled() {
        return enabled;
    }
}
