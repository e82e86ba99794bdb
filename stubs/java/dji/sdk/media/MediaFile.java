package dji.sdk.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dji.common.util.CommonCallbacks;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for dji.sdk.media.MediaFile of the DJI Mobile SDK v4, whose classes can't load on the
 * JVM here (see dji.common.error.DJIError): a file on the aircraft's camera, keeping its data. The
 * preview is decoded from the data when fetched; the data is fetched whole.
 */
public class MediaFile {
    private final String fileName;
    private final byte[] data;
    private final MediaType mediaType;
    private final long timeCreated;
    private Bitmap preview;

    public MediaFile(String fileName, byte[] data, MediaType mediaType, long timeCreated) {
        this.fileName = fileName;
        this.data = data;
        this.mediaType = mediaType;
        this.timeCreated = timeCreated;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return data.length;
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

    /** Null until fetchPreview. */
    public synchronized Bitmap getPreview() {
        return preview;
    }

    public synchronized void fetchPreview(CommonCallbacks.CompletionCallback callback) {
        preview = BitmapFactory.decodeByteArray(data, 0, data.length);
        callback.onResult(null);
    }

    /** The data from the offset on, in one piece. */
    public void fetchFileByteData(long offset, DownloadListener<String> listener) {
        listener.onStart();
        listener.onRealtimeDataUpdate(Arrays.copyOfRange(data, (int) offset, data.length), offset, true);
        listener.onProgress(data.length, data.length);
        listener.onSuccess(fileName);
    }

    public enum MediaType {
        JPEG, MOV, MP4
    }

    public interface Callback {
        void onNewFile(MediaFile mediaFile);
    }
}
