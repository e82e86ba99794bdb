package dji.sdk.camera;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for dji.sdk.camera.VideoFeeder of the DJI Mobile SDK v4, whose classes can't load on
 * the JVM here (see dji.common.error.DJIError): the primary feed keeps its listeners; the plain
 * aircraft sends no video.
 */
public class VideoFeeder {
    private static final VideoFeeder instance = new VideoFeeder();
    private final VideoFeed primaryVideoFeed = new VideoFeed() {
        private final Set<VideoDataListener> listeners = new CopyOnWriteArraySet<>();

        @Override
        public boolean addVideoDataListener(VideoDataListener listener) {
            return listeners.add(listener);
        }

        @Override
        public boolean removeVideoDataListener(VideoDataListener listener) {
            return listeners.remove(listener);
        }
    };

    public static VideoFeeder getInstance() {
        return instance;
    }

    public VideoFeed getPrimaryVideoFeed() {
        return primaryVideoFeed;
    }

    public interface VideoFeed {
        boolean addVideoDataListener(VideoDataListener listener);

        boolean removeVideoDataListener(VideoDataListener listener);
    }

    public interface VideoDataListener {
        void onReceive(byte[] videoBuffer, int size);
    }
}
