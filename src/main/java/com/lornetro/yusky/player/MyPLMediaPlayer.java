/*
 * Adapts PLMediaPlayer to IVideoPlayer the same way as the Ijk adapter. The constructor builds the
 * engine with seek and buffering options, playback calls delegate unchanged, and each listener
 * setter wraps the caller's listener so engine arguments such as error codes and prepared values
 * are dropped. setOnErrorListener also keeps its listener for the IOException path in
 * setDataSource, so the order of those two calls matters here too.
 */
package com.lornetro.yusky.player;

import android.content.Context;
import android.view.Surface;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;

import java.io.IOException;

public class MyPLMediaPlayer implements IVideoPlayer {
    private PLMediaPlayer mediaPlayer;
    private OnErrorListener onErrorListener;

    public MyPLMediaPlayer(Context context) {
        mediaPlayer = new PLMediaPlayer(context);
        // Options are applied in the constructor, before any data source is set, so they hold for
        // every stream this instance plays.
        AVOptions options = new AVOptions();
        // Some optimization with buffering mechanism when be set to 1
        options.setInteger("fast-open", 1);
        // 1 -> accurate seek
        options.setInteger("accurate-seek", 1);
        // 5 * 1000 = 5000, half of the 10 * 1000 = 10000 maximum set on the next line.
        options.setInteger("cache-buffer-duration", 5 * 1000);
        options.setInteger("max-cache-buffer-duration", 10 * 1000);
        mediaPlayer.setAVOptions(options);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(String url) {
        try {
            // An IOException is only logged and then reported through onErrorListener, which is
            // null unless setOnErrorListener ran first.
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            if (onErrorListener != null) {
                onErrorListener.onError();
            }
        }
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mediaPlayer.seekTo(time);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }


    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        // Each call replaces the engine's info listener, so only the latest caller listener
        // receives events.
        mediaPlayer.setOnInfoListener(new PLOnInfoListener() {

            @Override
            public void onInfo(int what, int extra) {
                // Only these two codes reach the caller; any other what value is ignored, and
                // extra is never read.
                switch (what) {
                    case 701: // buffering start
                        if (listener != null) {
                            listener.onBufferingStart();
                        }
                        break;
                    case 702: // buffering end
                        if (listener != null) {
                            listener.onBufferingEnd();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        // Stored for setDataSource, which calls it directly; the engine callback uses the captured
        // parameter.
        onErrorListener = listener;
        mediaPlayer.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int code) {
                // The engine's error code is discarded, so every failure looks the same to the
                // caller.
                if (listener != null) {
                    listener.onError();
                }
                // Returns false, reporting the error as not handled.
                return false;
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        mediaPlayer.setOnSeekCompleteListener(new PLOnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (listener != null) {
                    listener.onSeekComplete();
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int value) {
                // The value the engine passes is ignored, and the caller is only told that
                // preparation finished.
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
    }

    @Override
    public void reset() {

    }
}
