/*
 * Wraps raw PCM in a 44-byte WAV header so it can be saved or played as a WAV file. pcmToWav
 * builds the header with wavHeader and copies the header and the samples into one array.
 */
package com.yz.base.audio;

public class PcmToWavUtil {
    public static byte[] pcmToWav(byte[] pcmData, int channels, int sampleRate, int bitsPerSample) {
        // 44 is the header size that wavHeader always returns.
        byte[] wavData = new byte[44 + pcmData.length];
        byte[] header = wavHeader(pcmData.length, channels, sampleRate, bitsPerSample);
        System.arraycopy(header, 0, wavData, 0, header.length);
        System.arraycopy(pcmData, 0, wavData, header.length, pcmData.length);
        return wavData;
    }

    /**
     * All multi-byte fields are little-endian. For 16000 Hz mono 16-bit audio, the byte rate is
     * 16000 * 1 * 16 / 8 = 32000 and the block align is 2.
     */
    public static byte[] wavHeader(int pcmDataLength, int channels, int sampleRate, int bitsPerSample) {
        byte[] header = new byte[44];
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';

        // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
        // plus the data.
        long totalDataLen = pcmDataLength + 36;
        long byteRate = sampleRate * channels * bitsPerSample / 8;
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);

        header[8] = 'W'; // WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';

        header[12] = 'f'; // fmt chunk
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';

        header[16] = 16; // 4 bytes: size of the 'fmt ' chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;

        header[20] = 1; // format = 1 (PCM)
        header[21] = 0;

        // Channels and bits per sample are written as one byte each, with the high byte always 0.
        header[22] = (byte) channels; // number of channels
        header[23] = 0;

        header[24] = (byte) (sampleRate & 0xff); // sample rate
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);

        header[28] = (byte) (byteRate & 0xff); // byte rate
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);

        header[32] = (byte) (channels * bitsPerSample / 8); // block align
        header[33] = 0;

        header[34] = (byte) bitsPerSample; // bits per sample
        header[35] = 0;

        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';

        header[40] = (byte) (pcmDataLength & 0xff);
        header[41] = (byte) ((pcmDataLength >> 8) & 0xff);
        header[42] = (byte) ((pcmDataLength >> 16) & 0xff);
        header[43] = (byte) ((pcmDataLength >> 24) & 0xff);

        return header;
    }
}
