/*
 * Extends BaseMedia with the SDK MediaFile for a media item, a local preview file and an integer
 * progress value, each a plain field with accessors and no other logic.
 */
package com.lornetro.msdkv4.entity;

import com.lornetro.common.entity.BaseMedia;

import dji.sdk.media.MediaFile;

import java.io.File;

public class UavMedia extends BaseMedia{

    private MediaFile mediaFile;
    private File preview;
    /**
     * Starts at 0 until setProgress is called; no range is enforced here.
     */
    private int progress;

    public MediaFile getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(MediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }

    public File getPreview() {
        return preview;
    }

    public void setPreview(File preview) {
        this.preview = preview;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
