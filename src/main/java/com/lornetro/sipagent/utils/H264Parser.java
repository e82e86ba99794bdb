/*
 * Splits an H.264 Annex B byte stream into NAL units and passes each one, without its start code,
 * to a Callback. The first four bytes decide whether 3-byte or 4-byte start codes are searched
 * for. Bytes then slide through a small window, and those that leave it without forming a start
 * code collect in a 2 MB buffer. That buffer goes to the callback at each start code and at the
 * end of the stream.
 */
package com.lornetro.sipagent.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class H264Parser {
    /**
     * Returns -1 for an empty stream, -2 if the first read gives fewer than four bytes, -3 if
     * those bytes begin with neither start code, and 0 once the stream is consumed.
     */
    public static int parseH264(InputStream inputStream, Callback callback) throws IOException {
        LinkedList<Integer> dataBuf = new LinkedList<Integer>();
        // The same buffer is reused for every unit; a unit longer than 2 MB makes put throw
        // BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024 * 1024 * 2); // 2M
        byte[] startcode = new byte[4];
        int n = 0;
        if (!((n = inputStream.read(startcode)) >= 0)) {
            return n;
        }
        if (n != 4) {
            return -2;
        }
        int byte0 = startcode[0];
        int byte1 = startcode[1];
        int byte2 = startcode[2];
        int byte3 = startcode[3];

        if (byte0 == 0 && byte1 == 0 && byte2 == 1) {
            // 发现起始码 0x000001
            dataBuf.addLast(byte3);
            int b;
            while ((b = inputStream.read()) != -1) {
                dataBuf.addLast(b);

                if (dataBuf.size() >= 3) {
                    processFrameOf3Startcode(dataBuf, byteBuffer, callback);
                } else {
                    continue;
                }
            }
        } else if (byte0 == 0 && byte1 == 0 && byte2 == 0 && byte3 == 1) {
            // 发现起始码 0x00000001
            int b;
            while ((b = inputStream.read()) != -1) {
                dataBuf.addLast(b);

                if (dataBuf.size() >= 4) {
                    processFrameOf4Startcode(dataBuf, byteBuffer, callback);
                } else {
                    continue;
                }
            }
        } else {
            return -3;
        }

        // At the end of the stream, the bytes still in the window belong to the last unit, so they
        // are appended before the final flush.
        if (dataBuf.size() > 0) {
            for (int i = 0; i < dataBuf.size(); i++) {
                byteBuffer.put(dataBuf.get(i).byteValue());
            }
            dataBuf.clear();
        }
        byteBuffer.flip();
        if (byteBuffer.limit() - byteBuffer.position() == 0) {
            byteBuffer.clear();
            return 0;
        } else {
            if (callback != null) {
                callback.onFrame(byteBuffer);
            }
            byteBuffer.clear();
        }
        return 0;
    }

    /**
     * Called once per byte while the window is full. If the window is a start code, it is dropped
     * and ends the current unit; otherwise its oldest byte moves into the unit buffer. Example:
     * window 00 00 01 after "65 88" flushes a two-byte unit.
     */
    private static void processFrameOf3Startcode(LinkedList<Integer> dataBuf, ByteBuffer byteBuffer, Callback callback) {
        int byte0 = dataBuf.get(0);
        int byte1 = dataBuf.get(1);
        int byte2 = dataBuf.get(2);
        if (byte0 == 0 && byte1 == 0 && byte2 == 1) {
            // 发现起始码 0x000001
            dataBuf.clear();

            // After flip the callback sees position 0 and a limit at the unit length. The clear
            // that follows reuses the same buffer, so the callback must copy whatever it keeps
            // before returning.
            byteBuffer.flip();

            // Start codes that follow each other directly produce an empty unit, which is skipped.
            if (byteBuffer.limit() - byteBuffer.position() == 0) {
                byteBuffer.clear();
                return;
            } else {
                if (callback != null) {
                    callback.onFrame(byteBuffer);
                }
                byteBuffer.clear();
            }
        } else {
            byteBuffer.put(dataBuf.removeFirst().byteValue());
        }
    }

    /**
     * Works like the 3-byte version, with a four-byte window matched against 00 00 00 01.
     */
    private static void processFrameOf4Startcode(LinkedList<Integer> dataBuf, ByteBuffer byteBuffer,
                                                 Callback callback) {
        int byte0 = dataBuf.get(0);
        int byte1 = dataBuf.get(1);
        int byte2 = dataBuf.get(2);
        int byte3 = dataBuf.get(3);
        if (byte0 == 0 && byte1 == 0 && byte2 == 0 && byte3 == 1) {
            // 发现起始码 0x00000001
            dataBuf.clear();

            byteBuffer.flip();
            if (byteBuffer.limit() - byteBuffer.position() == 0) {
                byteBuffer.clear();
                return;
            } else {
                if (callback != null) {
                    callback.onFrame(byteBuffer);
                }
                byteBuffer.clear();
            }
        } else {
            byteBuffer.put(dataBuf.removeFirst().byteValue());
        }
    }

    /**
     * Receives each unit in the shared buffer, which holds it only for the duration of the call.
     */
    public interface Callback {
        public void onFrame(ByteBuffer data);
    }
}
