/*
 * Contract for audio recorders: read the sample rate and buffer size, register a PCM listener, and
 * control recording through start, stop and destroy.
 */
package com.yz.base.audio;

public interface IAudioRecorder {
    /**
     * Default sample rate in Hz.
     */
    int DEF_SAMPLE_RATE = 44100;

    int getSampleRate();

    int getAudioBufSize();

    void setAudioRecorderListener(AudioRecorderListener audioRecorderListener);

    void start();

    void stop();

    void destroy();

    public interface AudioRecorderListener {
        /**
         * Each call carries the same samples twice, as bytes and as shorts.
         */
        void onPcm(byte[] bytes, short[] shorts);
    }
}
