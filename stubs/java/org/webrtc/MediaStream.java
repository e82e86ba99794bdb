// Stand-in for the WebRTC Android SDK (MediaStream), which no registry here serves and whose native library
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
}
