/*
 * Binds the user_template_interest_settings_item layout: a RelativeLayout root with a content
 * LinearLayout, a height NumberPicker and a TextView. inflate leads into bind, which finds the
 * three views in that order and builds the binding only when all are present. Otherwise it throws,
 * naming the first view it could not find.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.common.R;

public final class UserTemplateInterestSettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout userTemplateInterestSettingsItemLinearLayoutContent;

  /**
   * Typed as com.shawnlin.numberpicker.NumberPicker, not android.widget.NumberPicker, so its
   * methods come from that library. bind fails with ClassCastException if the layout declares the
   * other class under this ID.
   */
  @NonNull
  public final NumberPicker userTemplateInterestSettingsItemNumberPickerHeight;

  @NonNull
  public final TextView userTemplateInterestSettingsItemTextView;

  private UserTemplateInterestSettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout userTemplateInterestSettingsItemLinearLayoutContent,
      @NonNull NumberPicker userTemplateInterestSettingsItemNumberPickerHeight,
      @NonNull TextView userTemplateInterestSettingsItemTextView) {
    this.rootView = rootView;
    this.userTemplateInterestSettingsItemLinearLayoutContent = userTemplateInterestSettingsItemLinearLayoutContent;
    this.userTemplateInterestSettingsItemNumberPickerHeight = userTemplateInterestSettingsItemNumberPickerHeight;
    this.userTemplateInterestSettingsItemTextView = userTemplateInterestSettingsItemTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent and false mean the item's root layout params are not resolved against any
   * container.
   */
  @NonNull
  public static UserTemplateInterestSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTemplateInterestSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params for the root, while attaching
    // is left to addView. When attachToParent is true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.user_template_interest_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTemplateInterestSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so the exception below reports whichever of the
      // three IDs failed first. For example, a missing NumberPicker is reported even if the
      // TextView is also absent.
      id = R.id.user_template_interest_settings_item_LinearLayout_content;
      LinearLayout userTemplateInterestSettingsItemLinearLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (userTemplateInterestSettingsItemLinearLayoutContent == null) {
        break missingId;
      }

      id = R.id.user_template_interest_settings_item_NumberPicker_height;
      NumberPicker userTemplateInterestSettingsItemNumberPickerHeight = ViewBindings.findChildViewById(rootView, id);
      if (userTemplateInterestSettingsItemNumberPickerHeight == null) {
        break missingId;
      }

      id = R.id.user_template_interest_settings_item_TextView;
      TextView userTemplateInterestSettingsItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (userTemplateInterestSettingsItemTextView == null) {
        break missingId;
      }

      // Reached only if all three lookups succeeded. The cast requires the root to be a
      // RelativeLayout.
      return new UserTemplateInterestSettingsItemBinding((RelativeLayout) rootView,
          userTemplateInterestSettingsItemLinearLayoutContent,
          userTemplateInterestSettingsItemNumberPickerHeight, userTemplateInterestSettingsItemTextView);
    }
    // Resolves the failed ID to its resource name so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
