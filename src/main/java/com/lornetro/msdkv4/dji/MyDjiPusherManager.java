package com.lornetro.msdkv4.dji;

import com.lornetro.msdkv4.pusher.DjiPusher;

/**
 * Holds the one DJI live-stream pusher.
 */
public class MyDjiPusherManager {

    private static class SingletonHolder {
        private static MyDjiPusherManager instance = new MyDjiPusherManager();
    }

    public static MyDjiPusherManager getInstance() {
        return SingletonHolder.instance;
    }

    private MyDjiPusherManager() {
    }

    private DjiPusher mDjiPusher;

    public synchronized DjiPusher getDjiPusher() {
        if (mDjiPusher == null) {
            mDjiPusher = new DjiPusher();
        }
        return mDjiPusher;
    }
}
