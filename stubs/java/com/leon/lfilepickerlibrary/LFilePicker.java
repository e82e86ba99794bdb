// Stand-in for LFilePicker (com.leon.lfilepickerlibrary), which no registry here serves: starts
// LFilePickerActivity for a result, which hands back the chosen file under "paths".
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {
    private Activity activity;
    private Fragment fragment;
    private int requestCode;
    private String startPath;
    private boolean isGreater = true;
    private long fileSize;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The result then comes to the fragment's onActivityResult. */
    public LFilePicker withSupportFragment(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.requireActivity();
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withStartPath(String startPath) {
        this.startPath = startPath;
        return this;
    }

    public LFilePicker withIsGreater(boolean isGreater) {
        this.isGreater = isGreater;
        return this;
    }

    /** Only one file is ever picked here. */
    public LFilePicker withMutilyMode(boolean mutilyMode) {
        return this;
    }

    public LFilePicker withFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, LFilePickerActivity.class)
                .putExtra("path", startPath)
                .putExtra("isGreater", isGreater)
                .putExtra("fileSize", fileSize);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
