/*
 * Gives typed access to a LinearLayout, a NumberPicker and a TextView inside a layout rooted at a
 * RelativeLayout. inflate builds the view tree without attaching it, optionally adds it to the
 * parent, and passes the root to bind. bind finds each required child before building the
 * instance.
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

public final class TemplateInterestSettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout templateInterestSettingsItemLinearLayoutContent;

  @NonNull
  public final NumberPicker templateInterestSettingsItemNumberPickerHeight;

  @NonNull
  public final TextView templateInterestSettingsItemTextView;

  private TemplateInterestSettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout templateInterestSettingsItemLinearLayoutContent,
      @NonNull NumberPicker templateInterestSettingsItemNumberPickerHeight,
      @NonNull TextView templateInterestSettingsItemTextView) {
    this.rootView = rootView;
    this.templateInterestSettingsItemLinearLayoutContent =
        templateInterestSettingsItemLinearLayoutContent;
    this.templateInterestSettingsItemNumberPickerHeight =
        templateInterestSettingsItemNumberPickerHeight;
    this.templateInterestSettingsItemTextView = templateInterestSettingsItemTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateInterestSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root are not applied, since there is
    // no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateInterestSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params even though attachToRoot is false. Attaching
    // by hand keeps root as the layout's own root for bind, whereas inflating with true would
    // return the parent.
    View root = inflater.inflate(R.layout.template_interest_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateInterestSettingsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are missing the message
    // names the first of them in that order.
    missingId: {
      id = R.id.template_interest_settings_item_LinearLayout_content;
      LinearLayout templateInterestSettingsItemLinearLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (templateInterestSettingsItemLinearLayoutContent == null) {
        break missingId;
      }

      id = R.id.template_interest_settings_item_NumberPicker_height;
      NumberPicker templateInterestSettingsItemNumberPickerHeight = ViewBindings.findChildViewById(rootView, id);
      if (templateInterestSettingsItemNumberPickerHeight == null) {
        break missingId;
      }

      id = R.id.template_interest_settings_item_TextView;
      TextView templateInterestSettingsItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (templateInterestSettingsItemTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new TemplateInterestSettingsItemBinding((RelativeLayout) rootView,
          templateInterestSettingsItemLinearLayoutContent,
          templateInterestSettingsItemNumberPickerHeight, templateInterestSettingsItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
