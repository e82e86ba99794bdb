/*
 * Adapts IjkMediaPlayer to IVideoPlayer. Playback calls pass straight through, and each listener
 * setter wraps the caller's listener in an engine listener that drops the engine arguments.
 * setOnErrorListener also stores its listener, which setDataSource reuses to report an
 * IOException, so that failure is reported only if the error listener was set first.
 */
package com.lornetro.yusky.player;

import android.content.Context;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MyIjkMediaPlayer implements IVideoPlayer {
    private IjkMediaPlayer mediaPlayer;
    private OnErrorListener onErrorListener;

    public MyIjkMediaPlayer(Context context) {
        // The engine is created once here, and every method below delegates to it.
        mediaPlayer = new IjkMediaPlayer();
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(String url) {
        try {
            // An IOException is only logged; the caller learns of it only through onErrorListener,
            // which stays null until setOnErrorListener runs.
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
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Only BUFFERING_START and BUFFERING_END are forwarded; other what values and
                // every extra value are ignored.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (listener != null) {
                            listener.onBufferingStart();
                        }
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        if (listener != null) {
                            listener.onBufferingEnd();
                        }
                        break;
                }
                // Returns false, reporting the info event as not handled.
                return false;
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        // Kept for setDataSource, which calls it directly; the engine callback below uses the
        // captured parameter.
        onErrorListener = listener;
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // The what and extra codes are dropped, so the caller cannot tell one error from
                // another.
                if (listener != null) {
                    listener.onError();
                }
                return false;
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                if (listener != null) {
                    listener.onSeekComplete();
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        // The caller's onPrepared runs from the engine's prepared callback, the point at which
        // prepareAsync has finished.
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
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
