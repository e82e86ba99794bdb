/*
 * Provides a view binding for ctrl_msg_layout. A LinearLayout root holds a cleanTv TextView and a
 * RefreshLayout, which bind finds by id. inflate builds the layout and then passes its root to
 * bind. Both ids must be present, or bind throws instead of building the binding.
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

public final class CtrlMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cleanTv;

  @NonNull
  public final RefreshLayout refreshLayout;

  private CtrlMsgLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cleanTv,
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
  public static CtrlMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtrlMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so that inflate returns the layout root. The optional attach follows below.
    View root = inflater.inflate(R.layout.ctrl_msg_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtrlMsgLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id being searched, so a break reports the missing view. cleanTv is checked
    // first, then refreshLayout.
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

      // The unchecked cast requires the layout's root to be a LinearLayout.
      return new CtrlMsgLayoutBinding((LinearLayout) rootView, cleanTv, refreshLayout);
    }
    // Only reached through a break. The message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
