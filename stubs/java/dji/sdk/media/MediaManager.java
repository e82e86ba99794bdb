package dji.sdk.media;

import android.graphics.Bitmap;
import android.graphics.Color;

import dji.common.camera.SettingsDefinitions;
import dji.common.error.DJICameraError;
import dji.common.util.CommonCallbacks;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for dji.sdk.media.MediaManager of the DJI Mobile SDK v4, whose classes can't load on
 * the JVM here (see dji.common.error.DJIError): the plain camera's SD card (nothing in internal
 * storage). Each photo the camera takes is kept here as a small plain JPEG; a refresh takes the
 * snapshot of what is kept, and deleted files are gone.
 */
public class MediaManager {
    private final List<MediaFile> files = new ArrayList<>();
    private List<MediaFile> snapshot = Collections.emptyList();

    /** Keeps the camera's photo of the given number, a small JPEG of one grey. */
    public synchronized MediaFile shootPhoto(int number) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(number % 256, 128, 128));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        MediaFile photo = new MediaFile(String.format(Locale.US, "DJI_%04d.JPG", number), jpeg.toByteArray(),
                MediaFile.MediaType.JPEG, System.currentTimeMillis());
        files.add(photo);
        return photo;
    }

    /** Answers on a thread of its own, as the camera does. */
    public void refreshFileListOfStorageLocation(SettingsDefinitions.StorageLocation location,
                                                 CommonCallbacks.CompletionCallback callback) {
        new Thread(() -> {
            synchronized (this) {
                if (location == SettingsDefinitions.StorageLocation.SDCARD) {
                    snapshot = new ArrayList<>(files);
                }
            }
            callback.onResult(null);
        }, "media-refresh").start();
    }

    public synchronized List<MediaFile> getSDCardFileListSnapshot() {
        return snapshot;
    }

    public List<MediaFile> getInternalStorageFileListSnapshot() {
        return Collections.emptyList();
    }

    /** Answers the files it could not delete (none). */
    public synchronized void deleteFiles(List<MediaFile> deleted,
                                         CommonCallbacks.CompletionCallbackWithTwoParam<List<MediaFile>, DJICameraError> callback) {
        files.removeAll(deleted);
        callback.onSuccess(new ArrayList<>(), null);
    }
}
