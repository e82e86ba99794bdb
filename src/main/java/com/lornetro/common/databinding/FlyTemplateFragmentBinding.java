/*
 * Wraps the template screen's root RelativeLayout and its five required children as final fields:
 * two images, a title text, and two library views, ItemLayout and RefreshLayout. Both inflate
 * overloads end in bind, which looks each child up once. bind then either returns a fully
 * populated holder or throws, so no field is ever left null.
 */
package com.lornetro.common.databinding;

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

import com.lornetro.common.R;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.RefreshLayout;

public final class FlyTemplateFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImv;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final ItemLayout itemLayout;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView titleTv;

  private FlyTemplateFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addImv,
      @NonNull ImageView closeImv, @NonNull ItemLayout itemLayout,
      @NonNull RefreshLayout refreshLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addImv = addImv;
    this.closeImv = closeImv;
    this.itemLayout = itemLayout;
    this.refreshLayout = refreshLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated detached and only
   * then added, so the parent's layout params still apply.
   */
  @NonNull
  public static FlyTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_template_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyTemplateFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order: addImv, closeImv, itemLayout, refreshLayout, titleTv. Only the
    // first absent one is reported, so fixing one missing ID can reveal the next.
    missingId: {
      id = R.id.addImv;
      ImageView addImv = ViewBindings.findChildViewById(rootView, id);
      if (addImv == null) {
        break missingId;
      }

      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      // The found view is typed as ItemLayout by this assignment. A child with this ID but of
      // another class fails with ClassCastException rather than the missing-view error.
      ItemLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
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

      // Reached only after all five lookups succeed; the root must be a RelativeLayout for this
      // cast to succeed.
      return new FlyTemplateFragmentBinding((RelativeLayout) rootView, addImv, closeImv, itemLayout,
          refreshLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
