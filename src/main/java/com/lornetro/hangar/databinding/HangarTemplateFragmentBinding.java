/*
 * Binds the hangar_template_fragment layout to typed fields: two image views, a title TextView, an
 * ItemLayout and a RefreshLayout under a RelativeLayout root. Callers inflate the layout or pass
 * an already inflated root to bind. bind resolves the five ids in a fixed order and throws on the
 * first one that is absent.
 */
package com.lornetro.hangar.databinding;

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

import com.lornetro.hangar.R;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.RefreshLayout;

public final class HangarTemplateFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImv;

  @NonNull
  public final ImageView closeImv;

  /**
   * ItemLayout and RefreshLayout come from the project's base UI library; bind only checks that
   * views with these ids exist and can be assigned to those types.
   */
  @NonNull
  public final ItemLayout itemLayout;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView titleTv;

  private HangarTemplateFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addImv, @NonNull ImageView closeImv, @NonNull ItemLayout itemLayout,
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
  public static HangarTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HangarTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters while attachment is deferred to addView, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.hangar_template_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HangarTemplateFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup records its id first, so a break out of this block leaves id pointing at the
    // missing view for the error below.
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

      // The cast requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new HangarTemplateFragmentBinding((RelativeLayout) rootView, addImv, closeImv,
          itemLayout, refreshLayout, titleTv);
    }
    // The numeric id is turned into its full resource name, for example one ending in
    // id/refreshLayout, and reported through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
