/*
 * Binds the hms_msg_layout tree, exposing its clean text view and refresh layout as typed fields.
 * inflate builds the tree and hands it to bind, which looks up each required child in order and
 * throws on the first one missing. The root must be a LinearLayout.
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

public final class HmsMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cleanTv;

  @NonNull
  public final RefreshLayout refreshLayout;

  private HmsMsgLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cleanTv,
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
  public static HmsMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HmsMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. Attaching is a separate step, so
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hms_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmsMsgLayoutBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cleanTv;
      TextView cleanTv = ViewBindings.findChildViewById(rootView, id);
      if (cleanTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The generic lookup is typed by this variable. If a view with this id exists but is not a
      // RefreshLayout, the assignment throws ClassCastException instead of breaking out.
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new HmsMsgLayoutBinding((LinearLayout) rootView, cleanTv, refreshLayout);
    }
    // id is left at the failed lookup, so cleanTv is reported ahead of refreshLayout when both are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
