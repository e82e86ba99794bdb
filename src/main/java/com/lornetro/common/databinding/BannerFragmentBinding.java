/*
 * Provides a view binding for banner_fragment, whose root view is itself the Banner. The same
 * object therefore fills both rootView and banner, and bind needs no child lookup.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetro.common.R;
import com.youth.banner.Banner;

public final class BannerFragmentBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner banner;

  private BannerFragmentBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerFragmentBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java. Without this check, a null root would produce
    // a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a Banner. Any other view type throws ClassCastException here.
    Banner banner = (Banner) rootView;

    return new BannerFragmentBinding((Banner) rootView, banner);
  }
}
