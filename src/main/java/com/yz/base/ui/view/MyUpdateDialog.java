/*
 * Shows release notes in an alert dialog whose frame also holds a hidden progress bar. The Builder
 * sets the text, url and force flag after construct. setForce decides whether the dialog can be
 * cancelled and which buttons show. download() reveals the bar and writes the package to
 * update.apk in the app's external cache. It posts progress to the main thread and on success
 * opens the system installer for the saved path. The downloading flag blocks a second start in the
 * meantime.
 */
package com.yz.base.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;
import com.yz.base.api.APIDownload;
import com.yz.base.databinding.CommonProgressItemBinding;
import com.yz.base.http.MyResultProgressListener;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.io.File;

/**
 * Offers a new version: shows what changed, and download() fetches the package from url with a
 * progress bar and opens the installer. A forced update has no "later" button and can't be
 * dismissed.
 */
public class MyUpdateDialog extends BaseAlertDialog {
    private CommonProgressItemBinding progressBinding;
    private String url;
    private boolean force;
    private boolean downloading;

    private MyUpdateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View getFrameLayoutView() {
        progressBinding = CommonProgressItemBinding.inflate(LayoutInflater.from(getContext()), null, false);
        // The bar stays hidden until a download starts, so the dialog first reads as plain notes.
        progressBinding.commonProgressItemProgressBar.setVisibility(View.GONE);
        return progressBinding.getRoot();
    }

    public void setContent(String content) {
        progressBinding.commonProgressItemTextView.setText(content);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setForce(boolean force) {
        this.force = force;
        // A forced dialog can't be cancelled, and a null left text drops the "later" button. The
        // right button text is set either way.
        setCancelable(!force);
        setLeft(force ? null : "以后再说");
        setRight("立即更新");
    }

    /**
     * Downloads the package once at a time; a failure is shown and the button may be pressed again.
     */
    public void download() {
        // Returns at once while a download runs or when there is no url, so repeated taps don't
        // start parallel downloads.
        if (downloading || url == null) {
            return;
        }
        downloading = true;
        progressBinding.commonProgressItemProgressBar.setVisibility(View.VISIBLE);
        // With a maximum of 100, the values passed to onProgress are read on a 0..100 scale.
        progressBinding.commonProgressItemProgressBar.setMax(100);
        File file = new File(PathUtils.getExternalAppCachePath(), "update.apk");
        APIDownload.download(url, file, new MyResultProgressListener<String>() {
            @Override
            public void onProgress(int progress) {
                // The update is posted through MyMainHandler, so the bar is changed on the main
                // thread whatever thread reports progress.
                MyMainHandler.post(() -> progressBinding.commonProgressItemProgressBar.setProgress(progress));
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String path) {
                MyMainHandler.post(() -> {
                    // The flag is cleared on the main thread before the installer opens, so a
                    // later tap can start another download.
                    downloading = false;
                    AppUtils.installApp(path);
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                downloading = false;
                MyToastHelper.error(errorMsg);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static class Builder extends BaseAlertDialog.Builder {
        private String content;
        private String url;
        private boolean force;

        public Builder(Context context) {
            super(context);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setForce(boolean force) {
            this.force = force;
            return this;
        }

        @Override
        public MyUpdateDialog build() {
            MyUpdateDialog dialog = new MyUpdateDialog(context);
            construct(dialog);
            dialog.setContent(content);
            dialog.setUrl(url);
            dialog.setForce(force);
            return dialog;
        }
    }
}
