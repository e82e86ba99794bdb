/*
 * Binds the polygon settings dialog layout: a close icon, three EditText inputs, and two
 * RadioGroups with four RadioButtons. bind finds all ten children under the root in alphabetical
 * order of their ids. It constructs the instance only when each one is present. The first absent
 * id ends the process with a NullPointerException naming it. Both inflate overloads end by calling
 * bind, so the same checks apply however the layout is obtained.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class UserTemplatePolygonSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImv;

  /**
   * Groups and buttons are bound as separate fields; nothing here ties a button to a group, so
   * membership comes only from how the layout nests them.
   */
  @NonNull
  public final RadioGroup directionRadioGroup;

  /**
   * Only the EditText views are held; reading or parsing their text is left to whoever uses this
   * binding.
   */
  @NonNull
  public final EditText heightEt;

  @NonNull
  public final RadioButton leftRightRadioButton;

  @NonNull
  public final RadioButton mirrorLeftRadioButton;

  @NonNull
  public final RadioGroup mirrorRadioGroup;

  @NonNull
  public final RadioButton mirrorRightRadioButton;

  @NonNull
  public final EditText overlapEt;

  @NonNull
  public final EditText speedEt;

  @NonNull
  public final RadioButton topBottomRadioButton;

  /**
   * Private so instances exist only after bind has found every child; arguments are stored
   * unchanged.
   */
  private UserTemplatePolygonSettingsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImv, @NonNull RadioGroup directionRadioGroup,
      @NonNull EditText heightEt, @NonNull RadioButton leftRightRadioButton,
      @NonNull RadioButton mirrorLeftRadioButton, @NonNull RadioGroup mirrorRadioGroup,
      @NonNull RadioButton mirrorRightRadioButton, @NonNull EditText overlapEt,
      @NonNull EditText speedEt, @NonNull RadioButton topBottomRadioButton) {
    this.rootView = rootView;
    this.closeImv = closeImv;
    this.directionRadioGroup = directionRadioGroup;
    this.heightEt = heightEt;
    this.leftRightRadioButton = leftRightRadioButton;
    this.mirrorLeftRadioButton = mirrorLeftRadioButton;
    this.mirrorRadioGroup = mirrorRadioGroup;
    this.mirrorRightRadioButton = mirrorRightRadioButton;
    this.overlapEt = overlapEt;
    this.speedEt = speedEt;
    this.topBottomRadioButton = topBottomRadioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTemplatePolygonSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes don't become LayoutParams on the returned
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTemplatePolygonSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated dialog view itself, while a non-null parent still
    // supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.user_template_polygon_settings_dialog, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTemplatePolygonSettingsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves the block with id holding the id of the view that wasn't found; the normal
    // path returns from inside the block.
    missingId: {
      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      // Because ids are checked alphabetically, if directionRadioGroup and speedEt are both
      // missing, only directionRadioGroup is reported.
      id = R.id.directionRadioGroup;
      RadioGroup directionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (directionRadioGroup == null) {
        break missingId;
      }

      id = R.id.heightEt;
      EditText heightEt = ViewBindings.findChildViewById(rootView, id);
      if (heightEt == null) {
        break missingId;
      }

      id = R.id.leftRightRadioButton;
      RadioButton leftRightRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (leftRightRadioButton == null) {
        break missingId;
      }

      id = R.id.mirrorLeftRadioButton;
      RadioButton mirrorLeftRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (mirrorLeftRadioButton == null) {
        break missingId;
      }

      id = R.id.mirrorRadioGroup;
      RadioGroup mirrorRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mirrorRadioGroup == null) {
        break missingId;
      }

      id = R.id.mirrorRightRadioButton;
      RadioButton mirrorRightRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (mirrorRightRadioButton == null) {
        break missingId;
      }

      id = R.id.overlapEt;
      EditText overlapEt = ViewBindings.findChildViewById(rootView, id);
      if (overlapEt == null) {
        break missingId;
      }

      id = R.id.speedEt;
      EditText speedEt = ViewBindings.findChildViewById(rootView, id);
      if (speedEt == null) {
        break missingId;
      }

      id = R.id.topBottomRadioButton;
      RadioButton topBottomRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (topBottomRadioButton == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout or this cast throws ClassCastException after
      // every lookup has already succeeded.
      return new UserTemplatePolygonSettingsDialogBinding((RelativeLayout) rootView, closeImv,
          directionRadioGroup, heightEt, leftRightRadioButton, mirrorLeftRadioButton,
          mirrorRadioGroup, mirrorRightRadioButton, overlapEt, speedEt, topBottomRadioButton);
    }
    // getResourceName gives the full package:type/entry name for the message and throws
    // Resources.NotFoundException for an id the resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
