package com.yz.base.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.yz.base.api.APIBase;
import com.yz.base.utils.MyEventBus;

/**
 * Base of the screens. It inflates the binding VB that the subclass names, turns the screen as
 * the int extra "orientation" asks (an ActivityInfo.SCREEN_ORIENTATION_* value, landscape when
 * absent), then calls initView and onViewClick. The request kept in mRequest is cancelled and the
 * loading dialog closed when the screen goes.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity implements IBaseViewBind {
    protected VB binding;
    /**
     * The request in flight, as APIBase.enqueue returned it.
     */
    protected Object mRequest;
    protected FragmentManager mFragmentManager;

    private BaseDialog mLoadingDialog;
    private boolean isSetOrientation = true;
    private boolean isForeground;

    /**
     * false leaves the orientation to the manifest; call before super.onCreate.
     */
    protected void setRequestedOrientation(boolean isSet) {
        this.isSetOrientation = isSet;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (isSetOrientation) {
            setRequestedOrientation(getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE));
        }
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        binding = ViewBindingUtils.inflate(getClass(), getLayoutInflater(), null);
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        mLoadingDialog = initLoading();
        MyEventBus.registerSubscriber(this);
        initView(savedInstanceState);
        onViewClick();
    }

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * The dialog showLoading shows; none unless a subclass gives one.
     */
    protected BaseDialog initLoading() {
        return null;
    }

    @Override
    public void onViewClick() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        MyEventBus.unregister(this);
        APIBase.cancel(mRequest);
        dismissLoading();
        super.onDestroy();
    }

    public boolean isForeground() {
        return isForeground;
    }

    public boolean isLand() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Shows the loading dialog on the UI thread, whichever thread calls it. */
    public void showLoading() {
        runOnUiThread(() -> {
            if (mLoadingDialog != null && !isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        });
    }

    public void dismissLoading() {
        runOnUiThread(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Puts fragment in the container, in place of what was there.
     */
    public void replace(int containerViewId, Fragment fragment, String tag) {
        mFragmentManager.beginTransaction().replace(containerViewId, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * Hides the soft keyboard that view opened.
     */
    public void inputHidden(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
