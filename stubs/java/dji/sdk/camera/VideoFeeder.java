package dji.sdk.camera;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for dji.sdk.camera.VideoFeeder of the DJI Mobile SDK v4, whose classes can't load on
 * the JVM here (see dji.common.error.DJIError): the primary feed keeps its listeners and, while an
 * aircraft is connected, sends them a video buffer 30 times a second (an H.264 access-unit
 * delimiter: the picture itself is not modelled).
 */
public class VideoFeeder {
    private static final VideoFeeder instance = new VideoFeeder();
    private static final byte[] ACCESS_UNIT_DELIMITER = {0, 0, 0, 1, 9, (byte) 0xF0};
    private final Set<VideoDataListener> listeners = new CopyOnWriteArraySet<>();
    private Timer timer;
    private final VideoFeed primaryVideoFeed = new VideoFeed() {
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

    /** Called by DJISDKManager as a product connects (true) or disconnects. */
    public synchronized void setConnected(boolean connected) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (!connected) {
            return;
        }
        timer = new Timer("VideoFeeder primary", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                for (VideoDataListener listener : listeners) {
                    listener.onReceive(ACCESS_UNIT_DELIMITER.clone(), ACCESS_UNIT_DELIMITER.length);
                }
            }
        }, 0, 1000 / 30);
    }

    public interface VideoFeed {
        boolean addVideoDataListener(VideoDataListener listener);

        boolean removeVideoDataListener(VideoDataListener listener);
    }

    public interface VideoDataListener {
        void onReceive(byte[] videoBuffer, int size);
    }
}
