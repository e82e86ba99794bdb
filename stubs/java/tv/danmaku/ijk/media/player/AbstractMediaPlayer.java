// Stand-in for the native ijkplayer, which no registry here serves and whose decoder cannot load on
// the JVM: it keeps the player state (prepared, playing, position) and draws nothing.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private String dataSource;
    private boolean playing;
    private long position;
    private long startedAt;
    private float speed = 1f;

    @Override
    public void setDataSource(String path) throws java.io.IOException {
        this.dataSource = path;
    }

    /**
     * Reports prepared on the main thread once a source is set.
     */
    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            handler.post(() -> {
                if (onErrorListener != null) {
                    onErrorListener.onError(this, -1, 0);
                }
            });
            return;
        }
        handler.post(() -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void start() {
        if (!playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void reset() {
        playing = false;
        position = 0;
        dataSource = null;
    }

    @Override
    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) {
        position = msec;
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    @Override
    public long getDuration() {
        // Always 0, whereas ijkplayer reports the media's length once prepared.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Derived from the clock and speed alone, whereas ijkplayer reports the decoder's
        // position.
        return playing ? position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed) : position;
    }

    public void setSpeed(float speed) {
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // Kept but never called: playback here has no end, whereas ijkplayer reports completion
        // when the media ends.
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        // Kept but never called, so buffering start and end never arrive as they can from
        // ijkplayer.
        this.onInfoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }
}
