package dji.sdk.media;

import android.graphics.Bitmap;

import dji.common.error.DJIError;
import dji.common.util.CommonCallbacks;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for dji.sdk.media.MediaFile of the DJI Mobile SDK v4, whose classes can't load on the
 * JVM here (see dji.common.error.DJIError): a file on the aircraft's camera. The plain camera
 * (dji.sdk.camera.Camera) reports none; a file keeps no data or preview to fetch.
 */
public class MediaFile {
    private final String fileName;
    private final long fileSize;
    private final MediaType mediaType;
    private final long timeCreated;

    public MediaFile(String fileName, long fileSize, MediaType mediaType, long timeCreated) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.mediaType = mediaType;
        this.timeCreated = timeCreated;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    /** The creation time as "yyyy-MM-dd HH:mm:ss". */
    public String getDateCreated() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeCreated));
    }

    public Bitmap getPreview() {
        return null;
    }

    public void fetchPreview(CommonCallbacks.CompletionCallback callback) {
        callback.onResult(new DJIError("No preview is kept.") {
        });
    }

    public void fetchFileByteData(long offset, DownloadListener<String> listener) {
        listener.onFailure(new DJIError("No file data is kept.") {
        });
    }

    public enum MediaType {
        JPEG, MOV, MP4
    }

    public interface Callback {
        void onNewFile(MediaFile mediaFile);
    }
}
