/*
 * Holds typed references to the views of the user_template_edit_activity layout, so callers use
 * fields instead of looking each view up. Both inflate methods end in bind, and callers with an
 * already inflated root call bind directly. bind finds all thirteen child views by ID before it
 * calls the private constructor. A binding therefore either exists with every field non-null, or
 * it is never made because bind throws at the first missing view.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

public final class UserTemplateEditActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot. bind casts whatever root it is given to
   * RelativeLayout, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText autoSpeedEt;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView ecoTv;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final EditText gohomeHeightEt;

  @NonNull
  public final ImageView gridImv;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final TextView kmTv;

  @NonNull
  public final TextView lostTv;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Private, so bind is the only way to build an instance. It stores the views unchecked and
   * relies on bind having rejected nulls.
   */
  private UserTemplateEditActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText autoSpeedEt, @NonNull TextView countTv, @NonNull TextView ecoTv,
      @NonNull TextView endTv, @NonNull EditText gohomeHeightEt, @NonNull ImageView gridImv,
      @NonNull GridLayout gridLayout, @NonNull TextView kmTv, @NonNull TextView lostTv,
      @NonNull FrameLayout mapLayout, @NonNull EditText nameEt, @NonNull TextView timeTv,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.autoSpeedEt = autoSpeedEt;
    this.countTv = countTv;
    this.ecoTv = ecoTv;
    this.endTv = endTv;
    this.gohomeHeightEt = gohomeHeightEt;
    this.gridImv = gridImv;
    this.gridLayout = gridLayout;
    this.kmTv = kmTv;
    this.lostTv = lostTv;
    this.mapLayout = mapLayout;
    this.nameEt = nameEt;
    this.timeTv = timeTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container. Use the three-argument
   * form when the root's future parent is known.
   */
  @NonNull
  public static UserTemplateEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater.inflate and adds the root itself, so the binding's root
   * is the inflated view and never the parent. A given parent still supplies layout params.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static UserTemplateEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_template_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTemplateEditActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.autoSpeedEt;
      EditText autoSpeedEt = ViewBindings.findChildViewById(rootView, id);
      if (autoSpeedEt == null) {
        // Leaves the labelled block and skips the return, falling through to the throw. For
        // example, if autoSpeedEt and countTv exist but ecoTv does not, the message names ecoTv
        // and no later view is searched.
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.ecoTv;
      TextView ecoTv = ViewBindings.findChildViewById(rootView, id);
      if (ecoTv == null) {
        break missingId;
      }

      id = R.id.endTv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.gohomeHeightEt;
      EditText gohomeHeightEt = ViewBindings.findChildViewById(rootView, id);
      if (gohomeHeightEt == null) {
        break missingId;
      }

      id = R.id.gridImv;
      ImageView gridImv = ViewBindings.findChildViewById(rootView, id);
      if (gridImv == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.kmTv;
      TextView kmTv = ViewBindings.findChildViewById(rootView, id);
      if (kmTv == null) {
        break missingId;
      }

      id = R.id.lostTv;
      TextView lostTv = ViewBindings.findChildViewById(rootView, id);
      if (lostTv == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new UserTemplateEditActivityBinding((RelativeLayout) rootView, autoSpeedEt, countTv,
          ecoTv, endTv, gohomeHeightEt, gridImv, gridLayout, kmTv, lostTv, mapLayout, nameEt,
          timeTv, titleLayout);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
