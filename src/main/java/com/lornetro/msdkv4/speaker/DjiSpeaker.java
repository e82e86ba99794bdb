/*
 * Drives the aircraft's accessory speaker through the DJI SDK: it converts WAV audio to PCM,
 * streams it to the speaker in chunks, and then plays the stored file. init wires state callbacks
 * that keep the connection flag, volume and loop mode current, and it reports the speaker's serial
 * number as a payload. Every command first checks isConnected, which needs both a speaker handle
 * and a reported connection. Streaming work runs on the executor the class shares with its base
 * class. IMStart opens a transmission, IM feeds converted chunks and IMEnd marks the end; the
 * transmission's finish callback then stores the file index and calls play. record does the whole
 * open, upload, end and play sequence in one call for a complete clip.
 */
package com.lornetro.msdkv4.speaker;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APIDevice;
import com.lornetro.common.entity.DevicePayload;
import com.lornetro.common.speaker.BaseTranscodeSpeaker;
import com.lornetro.common.speaker.ISpeaker;
import com.lornetro.msdkv4.dji.MyDjiManager;
import com.yz.base.utils.MyCallback;

import dji.common.accessory.AccessoryAggregationState;
import dji.common.accessory.SettingsDefinitions;
import dji.common.accessory.SpeakerState;
import dji.common.error.DJIError;
import dji.common.util.CommonCallbacks;
import dji.sdk.accessory.AccessoryAggregation;
import dji.sdk.accessory.speaker.AudioFileInfo;
import dji.sdk.accessory.speaker.Speaker;
import dji.sdk.accessory.speaker.TransmissionListener;
import dji.sdk.products.Aircraft;

import java.util.Arrays;

public class DjiSpeaker extends BaseTranscodeSpeaker {

    /**
     * Written both when init reads the state and on every aggregation state update; it counts only
     * together with mSpeaker (see isConnected).
     */
    private boolean isConnect;
    private Speaker mSpeaker;
    /**
     * Cached values that the getters return without asking the device. They are updated by the
     * speaker state callback and after a successful set call, so they read 0 and false until one
     * of those happens.
     */
    private int volume;
    private boolean isLoop;
    /**
     * File index from the last transmission's onFinish, which play uses. It stays 0 until a
     * transmission finishes.
     */
    private int index;
    /**
     * Only record's transmission reports progress to this listener.
     */
    private ISpeaker.OnUploadProgressListener mOnUploadProgressListener;

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public boolean isLoop() {
        return isLoop;
    }

    /**
     * Updates only the cache and sends nothing to the speaker. The two-argument overload calls it
     * once the device has accepted the new volume.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setOnSpeakerUploadProgressListener(ISpeaker.OnUploadProgressListener listener) {
        this.mOnUploadProgressListener = listener;
    }

    @Override
    public void init() {
        super.init();

        // With no aircraft or no accessory aggregation nothing is wired and mSpeaker stays null,
        // so every command fails as not connected.
        Aircraft aircraft = MyDjiManager.getInstance().getAircraft();
        if (null != aircraft && null != aircraft.getAccessoryAggregation()) {
            AccessoryAggregation accessoryAggregation = aircraft.getAccessoryAggregation();
            accessoryAggregation.setStateCallback(new AccessoryAggregationState.Callback() {
                @Override
                public void onUpdate(AccessoryAggregationState accessoryAggregationState) {
                    isConnect = accessoryAggregationState.isSpeakerConnected();
                }
            });
            // Reads the current state directly, so the flag is set even before the callback above
            // first fires.
            isConnect = accessoryAggregation.getAccessoryAggregationState().isSpeakerConnected();
            mSpeaker = accessoryAggregation.getSpeaker();
            if (mSpeaker != null) {
                // On success the serial is registered as a payload named MAVIC_2_SPEAKER together
                // with the box and UAV serials. A failure is ignored, so in that case no payload
                // is added.
                mSpeaker.getSerialNumber(new CommonCallbacks.CompletionCallbackWith<String>() {
                    @Override
                    public void onSuccess(String speakerSn) {
                        DevicePayload payload = new DevicePayload();
                        payload.setBoxSn(CommonApplication.mBoxSn);
                        payload.setUavSn(CommonApplication.mUavSn);
                        payload.setDeviceInnerName("MAVIC_2_SPEAKER");
                        payload.setDeviceSn(speakerSn);
                        APIDevice.addPayload(payload, null);
                    }

                    @Override
                    public void onFailure(DJIError djiError) {

                    }
                });
                // Overwrites the cached volume and loop flag. Loop counts as true only for
                // REPEAT_SINGLE, which matches the mode setLoop sends for true.
                mSpeaker.setStateCallback(new SpeakerState.Callback() {
                    @Override
                    public void onUpdate(SpeakerState state) {
                        volume = state.getVolume();
                        isLoop = state.getPlayingMode() == SettingsDefinitions.PlayMode.REPEAT_SINGLE;
                    }
                });
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // With the handle cleared, every later command reports not connected until init runs
        // again.
        mSpeaker = null;
        isConnect = false;
        mOnUploadProgressListener = null;
    }

    @Override
    public boolean isConnected() {
        // Both a speaker handle from init and a true connection flag are required.
        if (mSpeaker == null)
            return false;
        return isConnect;
    }

    @Override
    public void setVolume(int volume, MyCallback<Integer> callback) {
        if (!isConnected()) {
            if (callback != null)
                callback.onFailure("speak not connected");
            return;
        }
        // The cache changes only on success. A failed setVolume(60) leaves the old cached volume
        // in place, and the callback gets the SDK error description.
        mSpeaker.setVolume(volume, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null) callback.onFailure(djiError.getDescription());
                } else {
                    setVolume(volume);
                    if (callback != null) callback.onSuccess(volume);
                }
            }
        });
    }

    @Override
    public void setLoop(boolean isLoop, MyCallback<Boolean> callback) {
        if (!isConnected()) {
            if (callback != null)
                callback.onFailure("speak not connected");
            return;
        }
        // true maps to REPEAT_SINGLE and false to SINGLE_ONCE. This is the same mapping the state
        // callback uses to derive isLoop.
        mSpeaker.setPlayMode(isLoop ? SettingsDefinitions.PlayMode.REPEAT_SINGLE : SettingsDefinitions.PlayMode.SINGLE_ONCE, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null) callback.onFailure(djiError.getDescription());
                } else {
                    setLoop(isLoop);
                    if (callback != null) callback.onSuccess(isLoop);
                }
            }
        });
    }

    @Override
    public void IMStart(MyCallback callback) {
        if (!isConnected()) {
            if (callback != null)
                callback.onFailure("speaker not connected");
            return;
        }
        // The transmission opens only from IDLE, with a timestamp file name in temporary storage.
        // The caller's callback is not answered when the transmission opens; it gets the result of
        // play after onFinish.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (mSpeaker.getDataTransmissionState() == SettingsDefinitions.SpeakerDataTransmissionState.IDLE) {
                    AudioFileInfo info = new AudioFileInfo("" + System.currentTimeMillis(), SettingsDefinitions.AudioStorageLocation.TEMPORARY);
                    mSpeaker.startTransmission(info, new TransmissionListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(int i) {
                        }

                        @Override
                        public void onFinish(int index) {
                            // The index reported for the finished file becomes the one play uses,
                            // and the caller's callback receives play's outcome.
                            setIndex(index);
                            play(callback);
                        }

                        @Override
                        public void onFailure(DJIError djiError) {
                            if (callback != null) callback.onFailure(djiError.getDescription());
                        }
                    });
                } else {
                    // Any state other than IDLE, including an unfinished earlier transmission, is
                    // rejected.
                    if (callback != null) callback.onFailure("speaker state error");
                }
            }
        });
    }

    @Override
    public void IMEnd(MyCallback callback) {
        // There is no connection check here; markEOF makes it inside the executor task, which
        // keeps the end mark on the same executor as IM's uploads.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                markEOF(callback);
            }
        });
    }

    @Override
    public void IM(byte[] wav, MyCallback callback) {
        if (!isConnected()) {
            if (callback != null)
                callback.onFailure("speaker not connected");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Chunks are accepted while the speaker is idle, ready or already transmitting;
                // any other state fails before any conversion is done.
                if (mSpeaker.getDataTransmissionState() != SettingsDefinitions.SpeakerDataTransmissionState.IDLE &&
                        mSpeaker.getDataTransmissionState() != SettingsDefinitions.SpeakerDataTransmissionState.TRANSMITING &&
                        mSpeaker.getDataTransmissionState() != SettingsDefinitions.SpeakerDataTransmissionState.READY_TO_TRANSMIT) {
                    if (callback != null) callback.onFailure("speaker state error");
                    return;
                }
                // The success callback fires only after upload has pushed every chunk, and each
                // chunk includes its 5 ms pause.
                wav2Pcm(wav, new MyCallback<byte[]>() {
                    @Override
                    public void onSuccess(byte[] data) {
                        upload(data);
                        if (callback != null) callback.onSuccess(null);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (callback != null) callback.onFailure(msg);
                    }
                });
            }
        });
    }

    @Override
    public void record(byte[] wav, MyCallback callback) {
        if (!isConnected()) {
            if (callback != null)
                callback.onFailure("speaker not connected");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A transmission that is still running, such as an open IM session, is cancelled
                // so that this clip can start. If the state has not returned to IDLE by the next
                // check, the call fails with a state error.
                if (mSpeaker.getDataTransmissionState() == SettingsDefinitions.SpeakerDataTransmissionState.TRANSMITING) {
                    cancelTransmission();
                }
                if (mSpeaker.getDataTransmissionState() == SettingsDefinitions.SpeakerDataTransmissionState.IDLE) {
                    AudioFileInfo info = new AudioFileInfo("" + System.currentTimeMillis(), SettingsDefinitions.AudioStorageLocation.TEMPORARY);
                    mSpeaker.startTransmission(info, new TransmissionListener() {
                        @Override
                        public void onStart() {
                            // Conversion and upload wait until the speaker has accepted the
                            // transmission. The end mark then follows the last chunk directly.
                            wav2Pcm(wav, new MyCallback<byte[]>() {
                                @Override
                                public void onSuccess(byte[] data) {
                                    upload(data);
                                    // A rejected EOF ends the call here, since no finish will follow.
                                    markEOF(new MyCallback<Object>() {
                                        @Override
                                        public void onSuccess(Object o) {
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            if (callback != null) callback.onFailure(msg);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(String msg) {
                                    if (callback != null) callback.onFailure(msg);
                                }
                            });
                        }

                        @Override
                        public void onProgress(int i) {
                            if (mOnUploadProgressListener != null) {
                                // Progress is scaled against the length of the original WAV bytes.
                                // For example, i = 5120 with a 20480-byte WAV gives (int)(0.25 ×
                                // 100) = 25.
                                mOnUploadProgressListener.onProgress((int) ((float) i / wav.length * 100f));
                            }
                        }

                        @Override
                        public void onFinish(int index) {
                            if (mOnUploadProgressListener != null) {
                                // Forces the final report to 100 whatever the last onProgress
                                // value was.
                                mOnUploadProgressListener.onProgress(100);
                            }
                            setIndex(index);
                            // record's callback reports the outcome of play, so success means the
                            // clip has started playing, not just that it uploaded.
                            play(callback);
                        }

                        @Override
                        public void onFailure(DJIError djiError) {
                            if (callback != null) callback.onFailure(djiError.getDescription());
                        }
                    });
                } else {
                    if (callback != null) callback.onFailure("speaker state error");
                }
            }
        });
    }

    @Override
    public void play(MyCallback callback) {
        if (!isConnected()) {
            if (callback != null)
                callback.onFailure("speaker not connected");
            return;
        }
        // Plays the file at the index stored by the last finished transmission. On success the
        // callback receives null.
        mSpeaker.play(index, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null) callback.onFailure(djiError.getDescription());
                } else {
                    if (callback != null) callback.onSuccess(null);
                }
            }
        });
    }

    @Override
    public void stop(MyCallback callback) {
        if (!isConnected()) {
            if (callback != null)
                callback.onFailure("speaker not connected");
            return;
        }
        mSpeaker.stop(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null) callback.onFailure(djiError.getDescription());
                } else {
                    if (callback != null) callback.onSuccess(null);
                }
            }
        });
    }

    private void upload(byte[] pcm) {
        // Example: 25000 bytes gives ceil(25000 / 10240) = 3 chunks of 10240, 10240 and 4520
        // bytes.
        final int maxLen = 10 * 1024;
        int len = pcm.length;
        int size = (int) Math.ceil(len / (double) maxLen);

        for (int i = 0; i < size; i++) {
            /**
             * 喊话器对于一帧数据长度有最大要求，所以需要对数据进行分包，每包 10kb。
             */
            int start = i * maxLen;
            int end = start + maxLen;
            if (end > len) end = len;
            byte[] bytes = Arrays.copyOfRange(pcm, start, end);
            // The boolean result is ignored. If the connection drops mid-loop, the remaining
            // chunks are skipped without any error reaching the caller.
            paceData(bytes);

            try {
                // A 5 ms pause between chunks paces the stream and blocks the executor thread
                // meanwhile. An interrupt is printed and the loop carries on.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean paceData(byte[] bytes) {
        if (isConnected())
            return mSpeaker.paceData(bytes);
        return false;
    }

    private void markEOF(MyCallback callback) {
        if (!isConnected()) {
            if (callback != null)
                callback.onFailure("speaker not connected");
            return;
        }
        // Synchronous: a null result means the end mark was accepted.
        DJIError djiError = mSpeaker.markEOF();
        if (djiError != null) {

            if (callback != null) callback.onFailure(djiError.getDescription());
        } else {
            if (callback != null) callback.onSuccess(null);
        }
    }

    private void cancelTransmission() {
        // When not connected this does nothing, and the state check that follows in record decides
        // the outcome.
        if (isConnected())
            mSpeaker.cancelTransmission();
    }

}
