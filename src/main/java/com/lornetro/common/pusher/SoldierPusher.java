/*
 * Drives a task's live stream through server calls keyed by the task id instead of pushing media
 * itself: init asks for the current live status, and start and stop request a change. isStart and
 * the listener change only when a request succeeds. With no task set, init, start and stop return
 * without doing anything, and the audio controls have no effect.
 */
package com.lornetro.common.pusher;

import com.lornetro.common.api.APITask;
import com.lornetro.common.entity.Task;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyToastHelper;

/**
 * 单兵推流
 */
public class SoldierPusher implements IPusher {

    /**
     * Mirrors the server's last successful answer; a failed request leaves it unchanged.
     */
    private boolean isStart = false;

    private OnPusherStateListener onPusherStateListener;

    private Task task;

    @Override
    public void setOnPusherStateListener(OnPusherStateListener onPusherStateListener) {
        this.onPusherStateListener = onPusherStateListener;
    }

    @Override
    public void setTask(Task task) {
        this.task = task;
    }

    @Override
    public void init() {
        if (null == task) {
            return;
        }
        // The returned flag becomes isStart directly and selects onStart or onStop.
        APITask.liveStatus(task.getTaskId(), new MyResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                isStart = result;
                if (null != onPusherStateListener) {
                    if (result) {
                        onPusherStateListener.onStart();
                    } else {
                        onPusherStateListener.onStop();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void destroy() {
        // Destroying sends a stop request to the server; any resulting state update arrives later
        // through the callback.
        stop();
    }

    @Override
    public void start() {
        if (null == task) {
            return;
        }
        APITask.liveStart(task.getTaskId(), new MyResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                isStart = true;
                if (null != onPusherStateListener) {
                    onPusherStateListener.onStart();
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure only a warning is shown; isStart and the listener are left as they
                // were.
                MyToastHelper.warning(message);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void stop() {
        if (null == task) {
            return;
        }
        APITask.liveStop(task.getTaskId(), new MyResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                isStart = false;
                if (null != onPusherStateListener) {
                    onPusherStateListener.onStop();
                }
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public boolean isStart() {
        return isStart;
    }

    @Override
    public void videoSource(boolean isCamera) {
    }

    @Override
    public void mute() {

    }

    @Override
    public void voice() {

    }

    @Override
    public boolean isMute() {
        // Always false, since mute and voice do nothing here.
        return false;
    }
}
