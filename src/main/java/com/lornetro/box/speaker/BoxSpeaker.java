/*
 * Routes speaker commands for one box to an IInstructer. App boxes get raw audio passed straight
 * through. Other boxes have their audio transcoded by the base class's pcm2Mp3. During talk mode,
 * IM appends transcoded bytes to buf under bufLock, and a task started by IMStart drains buf to
 * the instructer. IMEnd stops that session about two seconds later. The imSession counter lets a
 * newer IMStart cancel an older drain task and a pending IMEnd. setBox and setInstructer must be
 * called before the command methods, which use mBox and mInstructer without null checks.
 */
package com.lornetro.box.speaker;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.entity.Box;
import com.lornetro.common.instructer.IInstructer;
import com.lornetro.common.speaker.BaseTranscodeSpeaker;
import com.yz.base.utils.MyCallback;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class BoxSpeaker extends BaseTranscodeSpeaker {
    private Box mBox;
    private IInstructer mInstructer;

    private int volume;
    private boolean isLoop;

    /**
     * Holds transcoded talk audio from IM until the drain task sends it. It is only read or
     * written under bufLock, and destroy sets it to null.
     */
    private ByteBuf buf = Unpooled.buffer();
    /**
     * Both fields are volatile so the drain loop can test them outside the lock. imSession grows
     * by one on each IMStart.
     */
    private volatile boolean isIMStart;
    private volatile int imSession;
    private final Object bufLock = new Object();

    public BoxSpeaker() {
        init();
    }

    public void setBox(Box box) {
        mBox = box;
    }

    public void setInstructer(IInstructer instructer) {
        mInstructer = instructer;
    }

    @Override
    public boolean isConnected() {
        // Reports connected unconditionally.
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Under bufLock, a running drain task sees isIMStart false at its next locked check and
        // exits, and it can never read the buffer while it is being cleared.
        synchronized (bufLock) {
            isIMStart = false;
            if (buf != null) {
                buf.clear();
                buf = null;
            }
        }
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public boolean isLoop() {
        return isLoop;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setLoop(boolean loop) {
        this.isLoop = loop;
    }

    @Override
    public void setVolume(final int volume, final MyCallback<Integer> callback) {
        // The callback always gets the requested value; it does not wait for any reply from the
        // box.
        setVolume(volume);
        mInstructer.speakVolume(volume);
        if (callback != null) {
            callback.onSuccess(volume);
        }
    }

    @Override
    public void setLoop(final boolean loop, final MyCallback<Boolean> callback) {
        setLoop(loop);
        mInstructer.speakLoop(loop);
        if (callback != null) {
            callback.onSuccess(loop);
        }

        // Turning loop off also sends speakStop, through stop(null).
        if (!loop) {
            stop(null);
        }
    }

    @Override
    public void IMStart(final MyCallback callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        final int session;
        synchronized (bufLock) {
            // Example: if session 3 is draining and IMStart runs again, imSession becomes 4. The
            // old loop sees 4 != 3 and exits, and an IMEnd that captured 3 returns without
            // stopping anything.
            session = ++imSession;
        }
        mInstructer.speakIMStart();
        // App boxes get raw data directly in IM, so they need no buffer or drain task.
        if (!mBox.isApp()) {
            synchronized (bufLock) {
                isIMStart = true;
                // Discards bytes left over from an earlier session so they are not spoken in this
                // one.
                buf.clear();
            }
            // Drain the transcoded audio buffer in chunks of at most 100 bytes
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    while (isIMStart && imSession == session) {
                        synchronized (bufLock) {
                            // Rechecked under the lock because IMEnd, destroy or a newer IMStart
                            // may have changed state since the unlocked check above.
                            if (!isIMStart || imSession != session) {
                                break;
                            }
                            int len = buf.readableBytes();
                            // At most 100 bytes go out per pass. For example, 250 buffered bytes
                            // leave as 100, 100 and 50 over three passes 30 ms apart. speakIM runs
                            // while bufLock is held, so IM writers wait until the send returns.
                            if (len >= 100) {
                                byte[] buffer = new byte[100];
                                buf.readBytes(buffer);
                                mInstructer.speakIM(buffer);
                                LogUtils.d("=====speakIM : " + ConvertUtils.bytes2HexString(buffer));
                            } else if (len > 0) {
                                byte[] buffer = new byte[len];
                                buf.readBytes(buffer);
                                mInstructer.speakIM(buffer);
                                LogUtils.d("=====speakIM : " + ConvertUtils.bytes2HexString(buffer));
                            }
                        }
                        try {
                            // An interrupt is only logged. The loop keeps running until isIMStart
                            // turns false or a newer session starts.
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void IMEnd(MyCallback callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        // Captures the session so the delayed stop only applies if no newer IMStart has happened
        // by then.
        final int session = imSession;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Any bytes still in buf after the two-second wait are discarded here. speakIMStop
                // is sent for app boxes too.
                synchronized (bufLock) {
                    if (imSession != session) {
                        return;
                    }
                    isIMStart = false;
                    if (buf != null) {
                        buf.clear();
                    }
                    mInstructer.speakIMStop();
                }
            }
        }).start();
    }

    @Override
    public void IM(byte[] data, final MyCallback callback) {
        // App boxes get the PCM synchronously. Other boxes get it asynchronously as transcoded
        // bytes appended to buf, which only leave while a drain task is running.
        if (mBox.isApp()) {
            mInstructer.speakIM(data);
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            pcm2Mp3(data, new MyCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] s) {
                    synchronized (bufLock) {
                        buf.writeBytes(s);
                    }
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        }
    }

    @Override
    public void record(byte[] data, final MyCallback callback) {
        if (mBox.isApp()) {
            mInstructer.speakRecord(data);
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            // Unlike IM, the whole transcoded result goes out in one speakRecord call, not through
            // buf.
            pcm2Mp3(data, true, new MyCallback<byte[]>() {
                @Override
                public void onSuccess(byte[] s) {
                    mInstructer.speakRecord(s);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        }
    }

    /**
     * Only reports success; nothing is sent to the box.
     */
    @Override
    public void play(MyCallback callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void stop(MyCallback callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        mInstructer.speakStop();
    }
}
