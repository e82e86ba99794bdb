package cc.dagger.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the PhotoPicker library, which no registry here serves. It starts
 * {@link PhotoPickerActivity}, which lets the system pick one picture, and answers request 201 with
 * the picture's path in the "select_result" list, as the library does.
 */
public class PhotoPicker {
    public static final int REQUEST_SELECTED = 201;
    public static final String EXTRA_RESULT = "select_result";

    public static PhotoPicker load() {
        return new PhotoPicker();
    }

    public PhotoPicker gridColumns(int columns) {
        return this;
    }

    public PhotoPicker showCamera(boolean showCamera) {
        return this;
    }

    public PhotoPicker single() {
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class), REQUEST_SELECTED);
    }
}
