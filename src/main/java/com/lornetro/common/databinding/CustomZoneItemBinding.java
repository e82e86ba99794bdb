/*
 * Wraps the views of the custom_zone_item layout, whose root is a SwipeLayout, in one object with
 * a typed, non-null field for each of its seven child views. inflate builds the layout and passes
 * its root to bind, and bind can also be called on an existing root. bind checks the ids in a
 * fixed order and either returns a complete instance or throws, naming the first id it could not
 * find, so no field is ever left null.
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

import com.daimajia.swipe.SwipeLayout;
import com.lornetro.common.R;

public final class CustomZoneItemBinding implements ViewBinding {
  /**
   * Typed as SwipeLayout, so getRoot can return the swipe container without the caller having to
   * cast it.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Declared as a TextView, so the view with id common_item_ImageView_del must be a TextView or a
   * subclass of it, because bind assigns the lookup result to this type.
   */
  @NonNull
  public final TextView commonItemImageViewDel;

  @NonNull
  public final ImageView customZoneItemImageViewPic;

  @NonNull
  public final RelativeLayout customZoneItemRelativeLayout;

  @NonNull
  public final TextView customZoneItemTextViewHeight;

  @NonNull
  public final TextView customZoneItemTextViewMode;

  @NonNull
  public final TextView customZoneItemTextViewName;

  @NonNull
  public final TextView customZoneItemTextViewType;

  private CustomZoneItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView commonItemImageViewDel, @NonNull ImageView customZoneItemImageViewPic,
      @NonNull RelativeLayout customZoneItemRelativeLayout,
      @NonNull TextView customZoneItemTextViewHeight, @NonNull TextView customZoneItemTextViewMode,
      @NonNull TextView customZoneItemTextViewName, @NonNull TextView customZoneItemTextViewType) {
    this.rootView = rootView;
    this.commonItemImageViewDel = commonItemImageViewDel;
    this.customZoneItemImageViewPic = customZoneItemImageViewPic;
    this.customZoneItemRelativeLayout = customZoneItemRelativeLayout;
    this.customZoneItemTextViewHeight = customZoneItemTextViewHeight;
    this.customZoneItemTextViewMode = customZoneItemTextViewMode;
    this.customZoneItemTextViewName = customZoneItemTextViewName;
    this.customZoneItemTextViewType = customZoneItemTextViewType;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent, so the row's root receives no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater derive layout params from
    // the parent without adding the view. Attaching is done afterwards with addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_zone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomZoneItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.common_item_ImageView_del;
      // findChildViewById returns null rather than throwing when nothing matches, which is what
      // lets each step test the result and break out.
      TextView commonItemImageViewDel = ViewBindings.findChildViewById(rootView, id);
      if (commonItemImageViewDel == null) {
        break missingId;
      }

      id = R.id.custom_zone_item_ImageView_pic;
      ImageView customZoneItemImageViewPic = ViewBindings.findChildViewById(rootView, id);
      if (customZoneItemImageViewPic == null) {
        break missingId;
      }

      id = R.id.custom_zone_item_RelativeLayout;
      RelativeLayout customZoneItemRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customZoneItemRelativeLayout == null) {
        break missingId;
      }

      id = R.id.custom_zone_item_TextView_height;
      TextView customZoneItemTextViewHeight = ViewBindings.findChildViewById(rootView, id);
      if (customZoneItemTextViewHeight == null) {
        break missingId;
      }

      id = R.id.custom_zone_item_TextView_mode;
      TextView customZoneItemTextViewMode = ViewBindings.findChildViewById(rootView, id);
      if (customZoneItemTextViewMode == null) {
        break missingId;
      }

      id = R.id.custom_zone_item_TextView_name;
      TextView customZoneItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (customZoneItemTextViewName == null) {
        break missingId;
      }

      id = R.id.custom_zone_item_TextView_type;
      TextView customZoneItemTextViewType = ViewBindings.findChildViewById(rootView, id);
      if (customZoneItemTextViewType == null) {
        break missingId;
      }

      // Every local here has passed its null check; the cast requires the root to be a SwipeLayout
      // and otherwise throws ClassCastException.
      return new CustomZoneItemBinding((SwipeLayout) rootView, commonItemImageViewDel,
          customZoneItemImageViewPic, customZoneItemRelativeLayout, customZoneItemTextViewHeight,
          customZoneItemTextViewMode, customZoneItemTextViewName, customZoneItemTextViewType);
    }
    // id holds the last id assigned before the break. If only custom_zone_item_TextView_type is
    // absent, all six earlier lookups succeed and the message names
    // id/custom_zone_item_TextView_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
