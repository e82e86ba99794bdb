/*
 * Typed holder for a layout made of one TextView, created by inflate or by bind on an existing
 * view.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetro.common.R;

public final class FlyGuideGimbalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FlyGuideGimbalBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyGuideGimbalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload, equivalent to inflate with a null parent and attachToParent false, so
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyGuideGimbalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_guide_gimbal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyGuideGimbalBinding bind(@NonNull View rootView) {
    // bind does no resource lookups; it only rejects null and casts. Handing it a view that is not
    // a TextView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FlyGuideGimbalBinding((TextView) rootView);
  }
}
