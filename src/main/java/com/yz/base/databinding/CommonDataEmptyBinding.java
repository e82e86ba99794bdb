/*
 * Wraps the common_data_empty layout, whose root is a LinearLayout; no child views are looked up.
 * inflate builds the tree and passes it to bind. bind stores the root twice, as the private root
 * returned by getRoot and as the public commonDataEmptyLinearLayoutRoot field, so both refer to
 * the same view object.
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

public final class CommonDataEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonDataEmptyLinearLayoutRoot;

  private CommonDataEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonDataEmptyLinearLayoutRoot) {
    this.rootView = rootView;
    this.commonDataEmptyLinearLayoutRoot = commonDataEmptyLinearLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataEmptyBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail here with a named message; otherwise the cast
    // below would accept null and the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout commonDataEmptyLinearLayoutRoot = (LinearLayout) rootView;

    return new CommonDataEmptyBinding((LinearLayout) rootView, commonDataEmptyLinearLayoutRoot);
  }
}
