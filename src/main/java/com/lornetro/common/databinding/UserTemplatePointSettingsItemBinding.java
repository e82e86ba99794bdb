/*
 * Inflates or attaches the point-settings item layout and holds typed references to its add icon,
 * content container, name label and seven NumberPicker children. Callers use one of the two
 * inflate methods, which both end in bind, or call bind directly on a view tree they already have.
 * bind looks up all ten children under the given root and builds an instance through the private
 * constructor only when each one is found. Every public field is therefore set once and is never
 * null afterwards. A missing child, or a root that is not a RelativeLayout, stops construction
 * with an exception instead.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.common.R;

/**
 * Instances come only from bind, so holding one means all ten child lookups succeeded and the root
 * was a RelativeLayout.
 */
public final class UserTemplatePointSettingsItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userTemplatePointSettingsItemImageViewAdd;

  @NonNull
  public final LinearLayout userTemplatePointSettingsItemLinearLayoutContent;

  /**
   * These pickers are com.shawnlin.numberpicker widgets, not android.widget.NumberPicker, so the
   * methods available on them are that library's.
   */
  @NonNull
  public final NumberPicker userTemplatePointSettingsItemNumberPickerHeading;

  @NonNull
  public final NumberPicker userTemplatePointSettingsItemNumberPickerHeadingMode;

  @NonNull
  public final NumberPicker userTemplatePointSettingsItemNumberPickerHeight;

  @NonNull
  public final NumberPicker userTemplatePointSettingsItemNumberPickerInterest;

  @NonNull
  public final NumberPicker userTemplatePointSettingsItemNumberPickerRadius;

  @NonNull
  public final NumberPicker userTemplatePointSettingsItemNumberPickerSpeed;

  @NonNull
  public final NumberPicker userTemplatePointSettingsItemNumberPickerType;

  @NonNull
  public final TextView userTemplatePointSettingsItemTextViewName;

  /**
   * Private so that every instance passes through bind's checks first; each argument is stored as
   * given.
   */
  private UserTemplatePointSettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userTemplatePointSettingsItemImageViewAdd,
      @NonNull LinearLayout userTemplatePointSettingsItemLinearLayoutContent,
      @NonNull NumberPicker userTemplatePointSettingsItemNumberPickerHeading,
      @NonNull NumberPicker userTemplatePointSettingsItemNumberPickerHeadingMode,
      @NonNull NumberPicker userTemplatePointSettingsItemNumberPickerHeight,
      @NonNull NumberPicker userTemplatePointSettingsItemNumberPickerInterest,
      @NonNull NumberPicker userTemplatePointSettingsItemNumberPickerRadius,
      @NonNull NumberPicker userTemplatePointSettingsItemNumberPickerSpeed,
      @NonNull NumberPicker userTemplatePointSettingsItemNumberPickerType,
      @NonNull TextView userTemplatePointSettingsItemTextViewName) {
    this.rootView = rootView;
    this.userTemplatePointSettingsItemImageViewAdd = userTemplatePointSettingsItemImageViewAdd;
    this.userTemplatePointSettingsItemLinearLayoutContent = userTemplatePointSettingsItemLinearLayoutContent;
    this.userTemplatePointSettingsItemNumberPickerHeading = userTemplatePointSettingsItemNumberPickerHeading;
    this.userTemplatePointSettingsItemNumberPickerHeadingMode = userTemplatePointSettingsItemNumberPickerHeadingMode;
    this.userTemplatePointSettingsItemNumberPickerHeight = userTemplatePointSettingsItemNumberPickerHeight;
    this.userTemplatePointSettingsItemNumberPickerInterest = userTemplatePointSettingsItemNumberPickerInterest;
    this.userTemplatePointSettingsItemNumberPickerRadius = userTemplatePointSettingsItemNumberPickerRadius;
    this.userTemplatePointSettingsItemNumberPickerSpeed = userTemplatePointSettingsItemNumberPickerSpeed;
    this.userTemplatePointSettingsItemNumberPickerType = userTemplatePointSettingsItemNumberPickerType;
    this.userTemplatePointSettingsItemTextViewName = userTemplatePointSettingsItemTextViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTemplatePointSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_* attributes are not turned into LayoutParams on the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTemplatePointSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: a non-null parent is still used to build matching
    // LayoutParams, and the addView below does the attaching, so root is the inflated view rather
    // than the parent.
    View root = inflater.inflate(R.layout.user_template_point_settings_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if an id is missing the exception is thrown
    // while the inflated view is already inside parent.
    return bind(root);
  }

  @NonNull
  public static UserTemplatePointSettingsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path
    // while id still holds the id that failed; the block can't end normally because it finishes
    // with a return.
    missingId: {
      // Ids are checked in alphabetical order, which decides which one gets reported: if both the
      // heading picker and the name label are absent, the error names the heading picker, because
      // it is checked third and the label last.
      id = R.id.user_template_point_settings_item_ImageView_add;
      ImageView userTemplatePointSettingsItemImageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (userTemplatePointSettingsItemImageViewAdd == null) {
        break missingId;
      }

      id = R.id.user_template_point_settings_item_LinearLayout_content;
      LinearLayout userTemplatePointSettingsItemLinearLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (userTemplatePointSettingsItemLinearLayoutContent == null) {
        break missingId;
      }

      id = R.id.user_template_point_settings_item_NumberPicker_heading;
      NumberPicker userTemplatePointSettingsItemNumberPickerHeading = ViewBindings.findChildViewById(rootView, id);
      if (userTemplatePointSettingsItemNumberPickerHeading == null) {
        break missingId;
      }

      id = R.id.user_template_point_settings_item_NumberPicker_heading_mode;
      NumberPicker userTemplatePointSettingsItemNumberPickerHeadingMode = ViewBindings.findChildViewById(rootView, id);
      if (userTemplatePointSettingsItemNumberPickerHeadingMode == null) {
        break missingId;
      }

      id = R.id.user_template_point_settings_item_NumberPicker_height;
      NumberPicker userTemplatePointSettingsItemNumberPickerHeight = ViewBindings.findChildViewById(rootView, id);
      if (userTemplatePointSettingsItemNumberPickerHeight == null) {
        break missingId;
      }

      id = R.id.user_template_point_settings_item_NumberPicker_interest;
      NumberPicker userTemplatePointSettingsItemNumberPickerInterest = ViewBindings.findChildViewById(rootView, id);
      if (userTemplatePointSettingsItemNumberPickerInterest == null) {
        break missingId;
      }

      id = R.id.user_template_point_settings_item_NumberPicker_radius;
      NumberPicker userTemplatePointSettingsItemNumberPickerRadius = ViewBindings.findChildViewById(rootView, id);
      if (userTemplatePointSettingsItemNumberPickerRadius == null) {
        break missingId;
      }

      id = R.id.user_template_point_settings_item_NumberPicker_speed;
      NumberPicker userTemplatePointSettingsItemNumberPickerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (userTemplatePointSettingsItemNumberPickerSpeed == null) {
        break missingId;
      }

      id = R.id.user_template_point_settings_item_NumberPicker_type;
      NumberPicker userTemplatePointSettingsItemNumberPickerType = ViewBindings.findChildViewById(rootView, id);
      if (userTemplatePointSettingsItemNumberPickerType == null) {
        break missingId;
      }

      id = R.id.user_template_point_settings_item_TextView_name;
      TextView userTemplatePointSettingsItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (userTemplatePointSettingsItemTextViewName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root throws
      // ClassCastException here, even after all child lookups passed.
      return new UserTemplatePointSettingsItemBinding((RelativeLayout) rootView,
          userTemplatePointSettingsItemImageViewAdd, userTemplatePointSettingsItemLinearLayoutContent,
          userTemplatePointSettingsItemNumberPickerHeading, userTemplatePointSettingsItemNumberPickerHeadingMode,
          userTemplatePointSettingsItemNumberPickerHeight, userTemplatePointSettingsItemNumberPickerInterest,
          userTemplatePointSettingsItemNumberPickerRadius, userTemplatePointSettingsItemNumberPickerSpeed,
          userTemplatePointSettingsItemNumberPickerType, userTemplatePointSettingsItemTextViewName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if those resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without the speed picker gives this prefix followed by the resource name
    // of user_template_point_settings_item_NumberPicker_speed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
