/*
 * Holds the window setup the dialogs share and ties their lifetime to show and dismiss. show joins
 * MyEventBus; dismiss leaves it, cancels mRequest and closes any loading dialog before the window
 * goes. The binding is inflated in the constructor but only set as content when a setContentView
 * overload runs.
 */
package com.yz.base.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yz.base.api.APIBase;
import com.yz.base.utils.MyEventBus;

/**
 * Base of the dialogs: a window without title or background that shows the binding VB the
 * subclass names. A subclass calls one of the setContentView overloads in its constructor; that
 * sets the size and then calls onViewClick.
 */
public abstract class BaseDialog<VB extends ViewBinding> extends Dialog implements IBaseViewBind {
    protected Context mContext;
    protected VB binding;
    protected Object mRequest;

    private BaseDialog mLoadingDialog;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // Window features must be requested before any content is set, so this comes ahead of
        // every setContentView call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // May be null, which the setContentView overloads allow for.
        binding = ViewBindingUtils.inflate(getClass(), LayoutInflater.from(context), null);
    }

    /**
     * Content in its own size, centred.
     */
    public void setContentView() {
        setContentView(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setContentView(int width, int height) {
        setContentView(width, height, Gravity.CENTER);
    }

    public void setContentView(int width, int height, int gravity) {
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        Window window = getWindow();
        if (window != null) {
            // The transparent background lets the layout's own shape and corners show in place of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = gravity;
            window.setAttributes(params);
        }
        onViewClick();
    }

    @Override
    public void onViewClick() {
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    /**
     * The loading dialog shown over this one; none unless a subclass gives one.
     */
    public BaseDialog initLoading() {
        return null;
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            // initLoading is asked again on each call while it returns null; once it gives a
            // dialog, that one is kept.
            mLoadingDialog = initLoading();
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void show() {
        MyEventBus.registerSubscriber(this);
        super.show();
    }

    @Override
    public void dismiss() {
        // Runs for every dismiss, including one from the alert buttons or from cancel; the loading
        // dialog is closed before this window goes.
        MyEventBus.unregister(this);
        APIBase.cancel(mRequest);
        dismissLoading();
        super.dismiss();
    }
}
