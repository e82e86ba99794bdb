/*
 * Wraps an inflated fly_label_fragment view tree, exposing its LinearLayout root and three child
 * views as fields. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order and only then calls the private constructor, so no instance exists with a view missing.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;
import com.yz.base.ui.view.RefreshLayout;

/**
 * Holds the views of fly_label_fragment: the close button, the show switch and the refreshable
 * list. Once bind returns, every field is non-null.
 */
public final class FlyLabelFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private FlyLabelFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImv,
      @NonNull RefreshLayout refreshLayout, @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.closeImv = closeImv;
    this.refreshLayout = refreshLayout;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyLabelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to become layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; with true, inflate would return the parent
    // and bind would search that instead. Here the parent only supplies layout params, and
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fly_label_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyLabelFragmentBinding bind(@NonNull View rootView) {
    // The first missing view ends the block and is reported by its id.
    int id;
    // The order matters only for the error: with both closeImv and switchButton absent, closeImv
    // is the id reported.
    missingId: {
      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new FlyLabelFragmentBinding((LinearLayout) rootView, closeImv, refreshLayout,
          switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
