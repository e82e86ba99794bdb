package com.lornetro.sipagent.gb28181.sdp;

/**
 * One media block of a session description, opened by its m= line.
 */
public class MediaDescriptor {
    private final MediaField media;

    public MediaDescriptor(MediaField media) {
        this.media = media;
    }

    public MediaField getMedia() {
        return media;
    }
}
