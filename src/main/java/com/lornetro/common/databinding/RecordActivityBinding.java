/*
 * Binds the record_activity layout. inflate builds the view tree, and bind finds the eight
 * required children by id, in field order, before constructing the holder. A missing child stops
 * the search at once and raises a NullPointerException naming that id, so a returned binding
 * always has every field set. The root must be a LinearLayout, because bind casts it.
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

import com.ruffian.library.widget.RLinearLayout;
import com.lornetro.common.R;
import com.yz.base.ui.view.RefreshLayout;

public final class RecordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView kmTv;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final RLinearLayout timeLayout;

  @NonNull
  public final TextView timeTv;

  private RecordActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImv,
      @NonNull TextView countTv, @NonNull TextView endTimeTv, @NonNull TextView kmTv,
      @NonNull RefreshLayout refreshLayout, @NonNull TextView startTimeTv,
      @NonNull RLinearLayout timeLayout, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.backImv = backImv;
    this.countTv = countTv;
    this.endTimeTv = endTimeTv;
    this.kmTv = kmTv;
    this.refreshLayout = refreshLayout;
    this.startTimeTv = startTimeTv;
    this.timeLayout = timeLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_ attributes get no container
    // to become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; attaching is done below
    // only when asked, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and reaches the throw with id still set to the
    // failed lookup. For example, with kmTv absent, backImv, countTv and endTimeTv are found, and
    // refreshLayout onward is never searched.
    missingId: {
      id = R.id.backImv;
      ImageView backImv = ViewBindings.findChildViewById(rootView, id);
      if (backImv == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.kmTv;
      TextView kmTv = ViewBindings.findChildViewById(rootView, id);
      if (kmTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Typed as RefreshLayout, so a view of another class under this id makes the assignment
      // throw ClassCastException instead of breaking out.
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      RLinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new RecordActivityBinding((LinearLayout) rootView, backImv, countTv, endTimeTv, kmTv,
          refreshLayout, startTimeTv, timeLayout, timeTv);
    }
    // Builds the message from the resource name of the id left by the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
