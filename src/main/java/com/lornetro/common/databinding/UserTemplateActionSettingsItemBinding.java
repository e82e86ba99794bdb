/*
 * Gives typed access to the three views of the user_template_action_settings_item layout, whose
 * root is a SwipeLayout and which includes a NumberPicker from the numberpicker library. Both
 * inflate overloads inflate without attaching, optionally add the root to a parent, and pass it to
 * bind. bind looks up the children in a fixed order and builds the object only after all three are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.common.R;

public final class UserTemplateActionSettingsItemBinding implements ViewBinding {
  /**
   * bind casts the root to SwipeLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * This is a TextView despite its name, and R.id.common_item_ImageView_del is shared with the
   * device and personnel item bindings.
   */
  @NonNull
  public final TextView commonItemImageViewDel;

  /**
   * The view found under this id must be the library's NumberPicker type, because the generic
   * lookup result is assigned to this declared type.
   */
  @NonNull
  public final NumberPicker userTemplateActionSettingsItemNumberPicker;

  @NonNull
  public final TextView userTemplateActionSettingsItemTextView;

  private UserTemplateActionSettingsItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView commonItemImageViewDel,
      @NonNull NumberPicker userTemplateActionSettingsItemNumberPicker,
      @NonNull TextView userTemplateActionSettingsItemTextView) {
    this.rootView = rootView;
    this.commonItemImageViewDel = commonItemImageViewDel;
    this.userTemplateActionSettingsItemNumberPicker = userTemplateActionSettingsItemNumberPicker;
    this.userTemplateActionSettingsItemTextView = userTemplateActionSettingsItemTextView;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTemplateActionSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTemplateActionSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the root itself; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.user_template_action_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTemplateActionSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break carries it to the throw. For example, if the
    // NumberPicker id is missing, the delete view lookup passes and the message names
    // R.id.user_template_action_settings_item_NumberPicker.
    missingId: {
      id = R.id.common_item_ImageView_del;
      TextView commonItemImageViewDel = ViewBindings.findChildViewById(rootView, id);
      if (commonItemImageViewDel == null) {
        break missingId;
      }

      id = R.id.user_template_action_settings_item_NumberPicker;
      NumberPicker userTemplateActionSettingsItemNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (userTemplateActionSettingsItemNumberPicker == null) {
        break missingId;
      }

      id = R.id.user_template_action_settings_item_TextView;
      TextView userTemplateActionSettingsItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (userTemplateActionSettingsItemTextView == null) {
        break missingId;
      }

      return new UserTemplateActionSettingsItemBinding((SwipeLayout) rootView,
          commonItemImageViewDel, userTemplateActionSettingsItemNumberPicker,
          userTemplateActionSettingsItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
