/*
 * Binds the warn_msg_layout view tree, a LinearLayout root holding a text view and a
 * RefreshLayout. inflate builds the tree and passes its root to bind. bind looks both children up
 * by id, cleanTv first, and throws a NullPointerException with the resource name of the first one
 * missing.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.RefreshLayout;

/**
 * 预警信息布局
 */
public final class WarnMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cleanTv;

  @NonNull
  public final RefreshLayout refreshLayout;

  private WarnMsgLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cleanTv,
      @NonNull RefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.cleanTv = cleanTv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarnMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for layout params but is not attached by the inflater, so
   * root is the layout's own view. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static WarnMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warn_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarnMsgLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break skips construction and falls through to the error path, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.cleanTv;
      TextView cleanTv = ViewBindings.findChildViewById(rootView, id);
      if (cleanTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws a
      // ClassCastException.
      return new WarnMsgLayoutBinding((LinearLayout) rootView, cleanTv, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
