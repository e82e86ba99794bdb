/*
 * Defines the voice session contract: init and destroy bracket its life, join and leave enter and
 * exit the channel, and mic and volume toggles come with state queries, a callback-based talker
 * list and one change listener.
 */
package com.lornetro.common.session;

import com.lornetro.common.entity.ChannelUser;
import com.yz.base.utils.MyCallback;

import java.util.List;

public interface ISession {

    void init();

    void destroy();

    void join();

    void leave();

    void openMic();

    void closeMic();

    void openVolume();

    void closeVolume();

    boolean isJoin();

    boolean isCloseMic();

    boolean isCloseVolume();

    void talkers(MyCallback<List<ChannelUser>> callback);

    void setOnSessionStateListener(OnSessionStateListener listener);
}
