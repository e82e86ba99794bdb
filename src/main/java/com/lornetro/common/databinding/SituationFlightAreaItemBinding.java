/*
 * Gives typed access to the views of the situation_flight_area_item layout, a LinearLayout holding
 * lineView, nameTv, picImv and refreshLayout. The inflate overloads build the view tree and pass
 * its root to bind. bind finds each child by id in a fixed order, then either returns a binding
 * holding all of them or throws on the first one absent.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.RefreshLayout;

public final class SituationFlightAreaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picImv;

  @NonNull
  public final RefreshLayout refreshLayout;

  private SituationFlightAreaItemBinding(@NonNull LinearLayout rootView,
      @NonNull View lineView, @NonNull TextView nameTv, @NonNull ImageView picImv,
      @NonNull RefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.nameTv = nameTv;
    this.picImv = picImv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SituationFlightAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from any container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SituationFlightAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the attach step inside this method, while
    // parent still supplies layout parameters. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.situation_flight_area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SituationFlightAreaItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.lineView;
      // id is set before each lookup so that after a break it still names the view that failed.
      // For example, it holds R.id.picImv when picImv is absent.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.picImv;
      ImageView picImv = ViewBindings.findChildViewById(rootView, id);
      if (picImv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new SituationFlightAreaItemBinding((LinearLayout) rootView, lineView, nameTv, picImv,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
