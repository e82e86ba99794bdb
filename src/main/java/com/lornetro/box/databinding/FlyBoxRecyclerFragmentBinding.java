/*
 * Exposes the close button, the title text and the RefreshLayout of the fly_box_recycler_fragment
 * layout under a RelativeLayout root. inflate builds the view tree. bind fills the binding by
 * looking up closeImv, refreshLayout and titleTv in that order, stopping at the first absent id
 * and reporting it by resource name.
 */
package com.lornetro.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.box.R;
import com.yz.base.ui.view.RefreshLayout;

public final class FlyBoxRecyclerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView titleTv;

  private FlyBoxRecyclerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImv, @NonNull RefreshLayout refreshLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeImv = closeImv;
    this.refreshLayout = refreshLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyBoxRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBoxRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets bind receive the layout root. attachToParent true
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fly_box_recycler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBoxRecyclerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each search follows its own id assignment. For example, if closeImv and refreshLayout are
    // found but titleTv is missing, the break leaves id as R.id.titleTv for the error below.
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

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a RelativeLayout.
      return new FlyBoxRecyclerFragmentBinding((RelativeLayout) rootView, closeImv, refreshLayout,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
