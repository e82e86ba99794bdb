/*
 * Pairs a DJI SDK MediaFile with its local File and its download state, a downloaded flag plus an
 * integer progress, on top of MyDjiBaseMedia. The file, flag and progress are set separately, and
 * nothing here keeps them in step.
 */
package com.lornetro.yusky.entity;

import dji.sdk.media.MediaFile;

import java.io.File;

public class MyDjiUavMedia extends MyDjiBaseMedia {
    private boolean isDownload;
    private File file;
    private MediaFile mediaFile;
    /**
     * Starts at 0; callers decide its scale, and this class does not check it.
     */
    private int downloadProgress;

    public MediaFile getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(MediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }
}
