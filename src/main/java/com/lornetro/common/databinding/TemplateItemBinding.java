/*
 * Gives typed access to eight child views of a layout whose root is a SwipeLayout: six TextViews,
 * an ImageView and a RelativeLayout. inflate builds the tree and defers to bind. bind finds every
 * child, throws naming the first one missing, and only then calls the private constructor, so the
 * public fields are all non-null for the life of an instance. getRoot returns the SwipeLayout
 * itself, typed as such, so callers can reach its own methods without a cast.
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

public final class TemplateItemBinding implements ViewBinding {
  /**
   * Typed as SwipeLayout rather than a plain view group; bind casts to it, so the layout's root
   * must be a SwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView commonItemImageViewDel;

  @NonNull
  public final ImageView templateItemImageViewPic;

  @NonNull
  public final RelativeLayout templateItemRelativeLayout;

  @NonNull
  public final TextView templateItemTextViewCount;

  @NonNull
  public final TextView templateItemTextViewDuration;

  @NonNull
  public final TextView templateItemTextViewMileage;

  @NonNull
  public final TextView templateItemTextViewName;

  @NonNull
  public final TextView templateItemTextViewType;

  /**
   * Six parameters share the TextView type, so swapping two of them compiles yet binds the wrong
   * views; the call in bind must keep this order.
   */
  private TemplateItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView commonItemImageViewDel, @NonNull ImageView templateItemImageViewPic,
      @NonNull RelativeLayout templateItemRelativeLayout,
      @NonNull TextView templateItemTextViewCount, @NonNull TextView templateItemTextViewDuration,
      @NonNull TextView templateItemTextViewMileage, @NonNull TextView templateItemTextViewName,
      @NonNull TextView templateItemTextViewType) {
    this.rootView = rootView;
    this.commonItemImageViewDel = commonItemImageViewDel;
    this.templateItemImageViewPic = templateItemImageViewPic;
    this.templateItemRelativeLayout = templateItemRelativeLayout;
    this.templateItemTextViewCount = templateItemTextViewCount;
    this.templateItemTextViewDuration = templateItemTextViewDuration;
    this.templateItemTextViewMileage = templateItemTextViewMileage;
    this.templateItemTextViewName = templateItemTextViewName;
    this.templateItemTextViewType = templateItemTextViewType;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the SwipeLayout root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the SwipeLayout itself rather than the parent. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in alphabetical order of id name; the first null ends the block with id naming
    // that view.
    missingId: {
      id = R.id.common_item_ImageView_del;
      // The lookup is generic, so a view of another class under this id passes the null check and
      // then throws ClassCastException on assignment.
      TextView commonItemImageViewDel = ViewBindings.findChildViewById(rootView, id);
      if (commonItemImageViewDel == null) {
        break missingId;
      }

      id = R.id.template_item_ImageView_pic;
      ImageView templateItemImageViewPic = ViewBindings.findChildViewById(rootView, id);
      if (templateItemImageViewPic == null) {
        break missingId;
      }

      id = R.id.template_item_RelativeLayout;
      RelativeLayout templateItemRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateItemRelativeLayout == null) {
        break missingId;
      }

      id = R.id.template_item_TextView_count;
      TextView templateItemTextViewCount = ViewBindings.findChildViewById(rootView, id);
      if (templateItemTextViewCount == null) {
        break missingId;
      }

      id = R.id.template_item_TextView_duration;
      TextView templateItemTextViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (templateItemTextViewDuration == null) {
        break missingId;
      }

      id = R.id.template_item_TextView_mileage;
      TextView templateItemTextViewMileage = ViewBindings.findChildViewById(rootView, id);
      if (templateItemTextViewMileage == null) {
        break missingId;
      }

      id = R.id.template_item_TextView_name;
      TextView templateItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (templateItemTextViewName == null) {
        break missingId;
      }

      id = R.id.template_item_TextView_type;
      TextView templateItemTextViewType = ViewBindings.findChildViewById(rootView, id);
      if (templateItemTextViewType == null) {
        break missingId;
      }

      return new TemplateItemBinding((SwipeLayout) rootView, commonItemImageViewDel,
          templateItemImageViewPic, templateItemRelativeLayout, templateItemTextViewCount,
          templateItemTextViewDuration, templateItemTextViewMileage, templateItemTextViewName,
          templateItemTextViewType);
    }
    // For example, if only the duration and name views are absent, id is
    // R.id.template_item_TextView_duration here, since the block stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
