// Stand-in for the WebRTC Android SDK (VideoTrack), whose served AAR calls its Android-built native library, which
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new ArrayList<>();

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }
}
