/*
 * Stand-in for LFilePicker (com.leon.lfilepickerlibrary), which no registry here serves. Only what
 * the project calls: open the file list at a start path and hand the picked file back as the
 * "paths" extra of the caller's onActivityResult.
 */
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
    private boolean mutilyMode = true;
    private long fileSize;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withSupportFragment(Fragment fragment) {
        this.fragment = fragment;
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

    public LFilePicker withMutilyMode(boolean mutilyMode) {
        this.mutilyMode = mutilyMode;
        return this;
    }

    public LFilePicker withFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public void start() {
        Activity from = fragment != null ? fragment.requireActivity() : activity;
        Intent intent = new Intent(from, LFilePickerActivity.class)
                .putExtra(LFilePickerActivity.START_PATH, startPath)
                .putExtra(LFilePickerActivity.IS_GREATER, isGreater)
                .putExtra(LFilePickerActivity.MUTILY_MODE, mutilyMode)
                .putExtra(LFilePickerActivity.FILE_SIZE, fileSize);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
