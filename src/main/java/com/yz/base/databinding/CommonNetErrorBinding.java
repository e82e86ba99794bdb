/*
 * Wraps the common_net_error layout, which has a LinearLayout root and no children looked up by
 * id. inflate passes the inflated root to bind. bind keeps it in both the private rootView and the
 * public commonNetErrorLinearLayoutRoot field, and the two names reach one view object.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yz.base.R;

public final class CommonNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonNetErrorLinearLayoutRoot;

  private CommonNetErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonNetErrorLinearLayoutRoot) {
    this.rootView = rootView;
    this.commonNetErrorLinearLayoutRoot = commonNetErrorLinearLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the branch below, so the
    // returned view is the layout root whether or not it gets attached.
    View root = inflater.inflate(R.layout.common_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNetErrorBinding bind(@NonNull View rootView) {
    // Explicit null check, because the casts below would otherwise let a null root into the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout commonNetErrorLinearLayoutRoot = (LinearLayout) rootView;

    return new CommonNetErrorBinding((LinearLayout) rootView, commonNetErrorLinearLayoutRoot);
  }
}
