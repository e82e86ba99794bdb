/*
 * Contract for a speaker device: lifecycle (init, destroy, isConnected), intercom calls (IMStart,
 * IM with byte chunks, IMEnd), recording upload, play and stop, volume and loop settings, and a
 * replaceable audio recorder. Asynchronous outcomes come back through MyCallback, and upload
 * progress comes through the nested listener as an int.
 */
package com.lornetro.common.speaker;

import com.yz.base.audio.IAudioRecorder;
import com.yz.base.utils.MyCallback;

public interface ISpeaker {

    void init();

    boolean isConnected();

    void IMStart(MyCallback callback);

    void IMEnd(MyCallback callback);

    void IM(byte[] bytes,MyCallback callback);

    void record(byte[] bytes, MyCallback callback);

    void play(MyCallback callback);

    void stop(MyCallback callback);

    void setVolume(int value,MyCallback<Integer> callback);

    int getVolume();

    void destroy();

    void setAudioRecorder(IAudioRecorder audioRecorder);

    IAudioRecorder getAudioRecorder();

    boolean isLoop();

    void setLoop(boolean loop,MyCallback<Boolean> callback);

    void setOnSpeakerUploadProgressListener(OnUploadProgressListener listener);

    interface OnUploadProgressListener{
        void onProgress(int progress);
    }

}
