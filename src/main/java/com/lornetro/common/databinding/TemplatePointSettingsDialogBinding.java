/*
 * Gives typed access to the twenty child views of a layout rooted at a RelativeLayout: four
 * ImageViews, six CheckBoxes, six TextViews, two RecyclerViews, a RelativeLayout and a
 * LinearLayout. The binding only holds references and sets no visibility, text or checked state,
 * so callers own all of that. inflate builds the tree and calls bind. bind resolves every child in
 * turn and throws on the first gap, so an instance always carries all twenty.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class TemplatePointSettingsDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor from bind's lookups, so it points
   * at the same view for as long as the binding lives.
   */
  @NonNull
  public final ImageView actionAddImv;

  @NonNull
  public final ImageView actionBackImv;

  @NonNull
  public final ImageView actionDelImv;

  /**
   * Declared RelativeLayout, so bind needs a view of that class or a subclass under
   * R.id.actionLayout.
   */
  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RecyclerView actionRecyclerView;

  @NonNull
  public final TextView actionTitleTv;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final CheckBox headingCheckBox;

  @NonNull
  public final CheckBox headingModeCheckBox;

  @NonNull
  public final TextView headingModeTv;

  @NonNull
  public final CheckBox heightCheckBox;

  @NonNull
  public final TextView interestTv;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final RecyclerView pointRecyclerView;

  @NonNull
  public final CheckBox radiusCheckBox;

  @NonNull
  public final TextView radiusTv;

  @NonNull
  public final CheckBox speedCheckBox;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CheckBox typeCheckBox;

  @NonNull
  public final TextView typeTv;

  /**
   * Many parameters share a type, six CheckBoxes and six TextViews among them, so a swapped
   * argument still compiles but wires the wrong view; bind's call must match this order exactly.
   */
  private TemplatePointSettingsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionAddImv, @NonNull ImageView actionBackImv,
      @NonNull ImageView actionDelImv, @NonNull RelativeLayout actionLayout,
      @NonNull RecyclerView actionRecyclerView, @NonNull TextView actionTitleTv,
      @NonNull ImageView closeImv, @NonNull CheckBox headingCheckBox,
      @NonNull CheckBox headingModeCheckBox, @NonNull TextView headingModeTv,
      @NonNull CheckBox heightCheckBox, @NonNull TextView interestTv,
      @NonNull LinearLayout pointLayout, @NonNull RecyclerView pointRecyclerView,
      @NonNull CheckBox radiusCheckBox, @NonNull TextView radiusTv,
      @NonNull CheckBox speedCheckBox, @NonNull TextView titleTv, @NonNull CheckBox typeCheckBox,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.actionAddImv = actionAddImv;
    this.actionBackImv = actionBackImv;
    this.actionDelImv = actionDelImv;
    this.actionLayout = actionLayout;
    this.actionRecyclerView = actionRecyclerView;
    this.actionTitleTv = actionTitleTv;
    this.closeImv = closeImv;
    this.headingCheckBox = headingCheckBox;
    this.headingModeCheckBox = headingModeCheckBox;
    this.headingModeTv = headingModeTv;
    this.heightCheckBox = heightCheckBox;
    this.interestTv = interestTv;
    this.pointLayout = pointLayout;
    this.pointRecyclerView = pointRecyclerView;
    this.radiusCheckBox = radiusCheckBox;
    this.radiusTv = radiusTv;
    this.speedCheckBox = speedCheckBox;
    this.titleTv = titleTv;
    this.typeCheckBox = typeCheckBox;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatePointSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_ attributes on the root are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatePointSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own root, which the cast in
    // bind needs. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.template_point_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatePointSettingsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Twenty lookups in alphabetical order of id name. The first one that returns null breaks out
    // with id still set to it, and later views are never looked up.
    missingId: {
      id = R.id.actionAddImv;
      // A view of another class under this id would pass the null check and throw
      // ClassCastException when assigned, since the lookup is generic.
      ImageView actionAddImv = ViewBindings.findChildViewById(rootView, id);
      if (actionAddImv == null) {
        break missingId;
      }

      id = R.id.actionBackImv;
      ImageView actionBackImv = ViewBindings.findChildViewById(rootView, id);
      if (actionBackImv == null) {
        break missingId;
      }

      id = R.id.actionDelImv;
      ImageView actionDelImv = ViewBindings.findChildViewById(rootView, id);
      if (actionDelImv == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.actionRecyclerView;
      RecyclerView actionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionRecyclerView == null) {
        break missingId;
      }

      id = R.id.actionTitleTv;
      TextView actionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleTv == null) {
        break missingId;
      }

      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.headingCheckBox;
      CheckBox headingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (headingCheckBox == null) {
        break missingId;
      }

      id = R.id.headingModeCheckBox;
      CheckBox headingModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (headingModeCheckBox == null) {
        break missingId;
      }

      id = R.id.headingModeTv;
      TextView headingModeTv = ViewBindings.findChildViewById(rootView, id);
      if (headingModeTv == null) {
        break missingId;
      }

      id = R.id.heightCheckBox;
      CheckBox heightCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (heightCheckBox == null) {
        break missingId;
      }

      id = R.id.interestTv;
      TextView interestTv = ViewBindings.findChildViewById(rootView, id);
      if (interestTv == null) {
        break missingId;
      }

      id = R.id.pointLayout;
      LinearLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.pointRecyclerView;
      RecyclerView pointRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pointRecyclerView == null) {
        break missingId;
      }

      id = R.id.radiusCheckBox;
      CheckBox radiusCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (radiusCheckBox == null) {
        break missingId;
      }

      id = R.id.radiusTv;
      TextView radiusTv = ViewBindings.findChildViewById(rootView, id);
      if (radiusTv == null) {
        break missingId;
      }

      id = R.id.speedCheckBox;
      CheckBox speedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (speedCheckBox == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.typeCheckBox;
      CheckBox typeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (typeCheckBox == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout; reaching it
      // means all twenty lookups succeeded.
      return new TemplatePointSettingsDialogBinding((RelativeLayout) rootView, actionAddImv,
          actionBackImv, actionDelImv, actionLayout, actionRecyclerView, actionTitleTv, closeImv,
          headingCheckBox, headingModeCheckBox, headingModeTv, heightCheckBox, interestTv,
          pointLayout, pointRecyclerView, radiusCheckBox, radiusTv, speedCheckBox, titleTv,
          typeCheckBox, typeTv);
    }
    // Example: with headingModeCheckBox and typeTv both missing, the block stops at
    // headingModeCheckBox, so only that name appears in the message; typeTv shows up only once
    // headingModeCheckBox exists.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and inflate need no throws clause;
    // the failure surfaces at binding time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
