/*
 * Gives typed access to the situation_label_fragment layout, a LinearLayout root holding two time
 * TextViews, a LinearLayout named timeLayout, an ItemLayout and a RefreshLayout. inflate creates
 * the tree and bind resolves the five children by id, in alphabetical order of field name. bind
 * returns a binding only if all five are present and otherwise throws for the first one absent.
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
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.RefreshLayout;

public final class SituationLabelFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final ItemLayout switchLayout;

  @NonNull
  public final LinearLayout timeLayout;

  private SituationLabelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTimeTv, @NonNull RefreshLayout refreshLayout,
      @NonNull TextView startTimeTv, @NonNull ItemLayout switchLayout,
      @NonNull LinearLayout timeLayout) {
    this.rootView = rootView;
    this.endTimeTv = endTimeTv;
    this.refreshLayout = refreshLayout;
    this.startTimeTv = startTimeTv;
    this.switchLayout = switchLayout;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SituationLabelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root takes no layout parameters
    // from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SituationLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.situation_label_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SituationLabelFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run from endTimeTv first to timeLayout last, so a layout missing both startTimeTv
      // and timeLayout reports startTimeTv.
      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      // ItemLayout and RefreshLayout come from the com.yz.base.ui.view package. The view found
      // under this id must be of that class, or the assignment fails with ClassCastException.
      ItemLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      // timeLayout is a separate LinearLayout from the root. Both are kept, with the root held
      // privately behind getRoot.
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      return new SituationLabelFragmentBinding((LinearLayout) rootView, endTimeTv, refreshLayout,
          startTimeTv, switchLayout, timeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
