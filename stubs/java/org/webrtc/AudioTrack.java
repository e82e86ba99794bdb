// Stand-in for the WebRTC Android SDK (AudioTrack), whose served AAR calls its Android-built native library, which
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private double volume = 1;

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
