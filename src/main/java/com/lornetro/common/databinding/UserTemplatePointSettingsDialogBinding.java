/*
 * Binds the user_template_point_settings_dialog layout: a RelativeLayout root with sixteen child
 * views, including two RecyclerViews, six CheckBoxes, five TextViews and three ImageViews. inflate
 * hands the new root to bind, which looks the views up one by one in field order. bind calls the
 * private constructor only after every lookup succeeds, so each field of a returned binding is
 * non-null. If any view is missing, bind throws a NullPointerException naming the first absent ID,
 * and no binding is made.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class UserTemplatePointSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionAddImv;

  @NonNull
  public final ImageView actionDelImv;

  /**
   * One of two RecyclerViews here. pointRecyclerView is found by a separate ID, and each is bound
   * on its own.
   */
  @NonNull
  public final RecyclerView actionRecyclerView;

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
   * Private, so every instance comes from bind with all sixteen views already checked for null.
   * The views are stored as given and never replaced, because every field is final.
   */
  private UserTemplatePointSettingsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionAddImv, @NonNull ImageView actionDelImv,
      @NonNull RecyclerView actionRecyclerView, @NonNull ImageView closeImv,
      @NonNull CheckBox headingCheckBox, @NonNull CheckBox headingModeCheckBox,
      @NonNull TextView headingModeTv, @NonNull CheckBox heightCheckBox,
      @NonNull TextView interestTv, @NonNull RecyclerView pointRecyclerView,
      @NonNull CheckBox radiusCheckBox, @NonNull TextView radiusTv, @NonNull CheckBox speedCheckBox,
      @NonNull TextView titleTv, @NonNull CheckBox typeCheckBox, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.actionAddImv = actionAddImv;
    this.actionDelImv = actionDelImv;
    this.actionRecyclerView = actionRecyclerView;
    this.closeImv = closeImv;
    this.headingCheckBox = headingCheckBox;
    this.headingModeCheckBox = headingModeCheckBox;
    this.headingModeTv = headingModeTv;
    this.heightCheckBox = heightCheckBox;
    this.interestTv = interestTv;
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

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not resolved against
   * a container.
   */
  @NonNull
  public static UserTemplatePointSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTemplatePointSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned root the inflated view, so bind can cast it
    // to RelativeLayout. If the parent itself were returned, that cast would apply to the parent
    // instead. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_template_point_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTemplatePointSettingsDialogBinding bind(@NonNull View rootView) {
    // Holds the ID most recently searched for. Every break happens straight after its lookup, so
    // on failure it names the view that was absent.
    int id;
    missingId: {
      // The search order is fixed: action views first, then closeImv, the checkboxes and labels,
      // and typeTv last. For example, if both radiusTv and typeTv are missing, only radiusTv is
      // reported.
      id = R.id.actionAddImv;
      ImageView actionAddImv = ViewBindings.findChildViewById(rootView, id);
      if (actionAddImv == null) {
        break missingId;
      }

      id = R.id.actionDelImv;
      ImageView actionDelImv = ViewBindings.findChildViewById(rootView, id);
      if (actionDelImv == null) {
        break missingId;
      }

      id = R.id.actionRecyclerView;
      RecyclerView actionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.headingCheckBox;
      // Each found view is cast to its declared class. A view with this ID that is not a CheckBox
      // or a subclass fails with ClassCastException, not the missing-view error.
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

      // Reached only after all sixteen lookups returned non-null views.
      return new UserTemplatePointSettingsDialogBinding((RelativeLayout) rootView, actionAddImv,
          actionDelImv, actionRecyclerView, closeImv, headingCheckBox, headingModeCheckBox,
          headingModeTv, heightCheckBox, interestTv, pointRecyclerView, radiusCheckBox, radiusTv,
          speedCheckBox, titleTv, typeCheckBox, typeTv);
    }
    // The message joins the fixed text with the package:type/entry resource name of the failed ID,
    // which makes the missing view plain in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
