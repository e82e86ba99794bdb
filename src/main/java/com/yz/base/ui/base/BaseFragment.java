package com.yz.base.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.yz.base.api.APIBase;
import com.yz.base.utils.MyEventBus;

/**
 * Base of the fragments: it inflates the binding VB the subclass names and calls initView and
 * onViewClick. mActivity is the host, mBundle the arguments. The request in mRequest is cancelled
 * when the view goes; the binding stays, as a cancelled request still reaches its listener.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements IBaseViewBind {
    protected VB binding;
    protected FragmentActivity mActivity;
    protected Bundle mBundle;
    protected Object mRequest;

    private BaseDialog mLoadingDialog;
    private String mPagerTitle;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewBindingUtils.inflate(getClass(), inflater, container);
        return binding != null ? binding.getRoot() : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBundle = getArguments();
        mLoadingDialog = initLoading();
        MyEventBus.registerSubscriber(this);
        initView(savedInstanceState);
        onViewClick();
    }

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * The dialog showLoading shows; none unless a subclass gives one.
     */
    public BaseDialog initLoading() {
        return null;
    }

    @Override
    public void onViewClick() {
    }

    @Override
    public void onDestroy() {
        MyEventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        APIBase.cancel(mRequest);
        dismissLoading();
        super.onDestroyView();
    }

    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Title of the fragment's page in a pager.
     */
    public String getPagerTitle() {
        return mPagerTitle;
    }

    public void setPagerTitle(String title) {
        this.mPagerTitle = title;
    }

    /**
     * Puts fragment in the host's container.
     */
    public void replace(int containerViewId, Fragment fragment, String tag) {
        replace(containerViewId, fragment, tag, false, false);
    }

    /**
     * Puts fragment in the host's container; with isAnim it slides in, with isAddToBackStack the
     * back key (or popBackStack) brings the previous one back.
     */
    public void replace(int containerViewId, Fragment fragment, String tag, boolean isAnim, boolean isAddToBackStack) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        if (isAnim) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        transaction.replace(containerViewId, fragment, tag);
        if (isAddToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    public void popBackStack() {
        popBackStack(false);
    }

    /**
     * Goes back to the fragment before this one; isImmediate does it now instead of on the next
     * frame.
     */
    public void popBackStack(boolean isImmediate) {
        if (isImmediate) {
            getParentFragmentManager().popBackStackImmediate();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }

    /**
     * Pops the back stack entry named name, and those above it, if there is one.
     */
    public void popBackStack(String name) {
        getParentFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void inputHidden(View view) {
        Activity activity = getActivity();
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
