// Stand-in for the WebRTC Android SDK (AudioTrack), which no registry here serves and whose native library
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private double volume = 1;

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
