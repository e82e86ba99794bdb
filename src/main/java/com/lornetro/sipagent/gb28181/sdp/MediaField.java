package com.lornetro.sipagent.gb28181.sdp;

import java.util.Arrays;
import java.util.Vector;

/**
 * "m=video 6000 RTP/AVP 96 98": media, port, transport and formats.
 */
public class MediaField extends SdpField {
    private final String[] parts;

    public MediaField(String value) {
        super('m', value);
        parts = value.trim().split("\\s+");
    }

    /** First letter of the media name: 'v' for video, 'a' for audio. */
    public char getType() {
        return parts[0].charAt(0);
    }

    public int getPort() {
        return Integer.parseInt(parts[1]);
    }

    public String getTransport() {
        return parts[2];
    }

    public Vector<String> getFormatList() {
        return new Vector<>(Arrays.asList(parts).subList(3, parts.length));
    }
}
