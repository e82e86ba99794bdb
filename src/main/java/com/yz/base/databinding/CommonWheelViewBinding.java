/*
 * Binds the common_wheel_view layout: a LinearLayout root holding a ListView, a RelativeLayout,
 * and two plain Views named as top and bottom shadows. bind looks up the four children and builds
 * an instance only when every one of them exists. inflate creates the tree and hands its root to
 * bind. The four fields are final and set once in the constructor, so a binding never changes
 * which views it points to.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yz.base.R;

public final class CommonWheelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View wheelBottomShadowView;

  @NonNull
  public final ListView wheelLv;

  @NonNull
  public final RelativeLayout wheelRl;

  @NonNull
  public final View wheelTopShadowView;

  private CommonWheelViewBinding(@NonNull LinearLayout rootView,
      @NonNull View wheelBottomShadowView, @NonNull ListView wheelLv, @NonNull RelativeLayout wheelRl,
      @NonNull View wheelTopShadowView) {
    this.rootView = rootView;
    this.wheelBottomShadowView = wheelBottomShadowView;
    this.wheelLv = wheelLv;
    this.wheelRl = wheelRl;
    this.wheelTopShadowView = wheelTopShadowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWheelViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order bottom shadow, list, layout, top shadow, and the first null stops
      // the rest. If both shadows are missing, the message names wheelBottomShadowView.
      id = R.id.wheelBottomShadowView;
      View wheelBottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (wheelBottomShadowView == null) {
        break missingId;
      }

      id = R.id.wheelLv;
      ListView wheelLv = ViewBindings.findChildViewById(rootView, id);
      if (wheelLv == null) {
        break missingId;
      }

      id = R.id.wheelRl;
      RelativeLayout wheelRl = ViewBindings.findChildViewById(rootView, id);
      if (wheelRl == null) {
        break missingId;
      }

      id = R.id.wheelTopShadowView;
      View wheelTopShadowView = ViewBindings.findChildViewById(rootView, id);
      if (wheelTopShadowView == null) {
        break missingId;
      }

      return new CommonWheelViewBinding((LinearLayout) rootView, wheelBottomShadowView, wheelLv,
          wheelRl, wheelTopShadowView);
    }
    // Whichever child broke out of the block is reported through a NullPointerException, so a
    // partially filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
