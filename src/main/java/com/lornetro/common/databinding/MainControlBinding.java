/*
 * Binds the main_control layout, exposing nine RelativeLayout sections under a LinearLayout root.
 * Eight of the sections are required, and hangarLayout may be absent. inflate builds the tree and
 * hands it to bind, which resolves the ids in alphabetical order and throws on the first missing
 * required one. MainActivityBinding also calls bind on its nested section, so failures here
 * propagate through that class too.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class MainControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout deviceLayout;

  /**
   * hangarLayout is the only nullable field, and bind stores null when the tree lacks that id.
   * Callers must check it before use.
   */
  @Nullable
  public final RelativeLayout hangarLayout;

  @NonNull
  public final RelativeLayout personnelLayout;

  @NonNull
  public final RelativeLayout recordLayout;

  @NonNull
  public final RelativeLayout sessionLayout;

  @NonNull
  public final RelativeLayout situationLayout;

  @NonNull
  public final RelativeLayout trackLayout;

  @NonNull
  public final RelativeLayout userLayout;

  @NonNull
  public final RelativeLayout zoneLayout;

  /**
   * The parameters follow bind's lookup order, and hangarLayout is the only one allowed to be
   * null.
   */
  private MainControlBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout deviceLayout, @Nullable RelativeLayout hangarLayout,
      @NonNull RelativeLayout personnelLayout, @NonNull RelativeLayout recordLayout,
      @NonNull RelativeLayout sessionLayout, @NonNull RelativeLayout situationLayout,
      @NonNull RelativeLayout trackLayout, @NonNull RelativeLayout userLayout,
      @NonNull RelativeLayout zoneLayout) {
    this.rootView = rootView;
    this.deviceLayout = deviceLayout;
    this.hangarLayout = hangarLayout;
    this.personnelLayout = personnelLayout;
    this.recordLayout = recordLayout;
    this.sessionLayout = sessionLayout;
    this.situationLayout = situationLayout;
    this.trackLayout = trackLayout;
    this.userLayout = userLayout;
    this.zoneLayout = zoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. A true attachToParent then needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.main_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainControlBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error message.
    int id;
    // Required lookups assign id before searching, so a break reports the view that failed. For
    // example, if recordLayout and zoneLayout are both missing, the message names recordLayout.
    missingId: {
      id = R.id.deviceLayout;
      RelativeLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      RelativeLayout hangarLayout = ViewBindings.findChildViewById(rootView, R.id.hangarLayout);

      // The optional hangarLayout lookup just above does not write id, so a null result there is
      // kept rather than reported. id is reassigned here before the next required check.
      id = R.id.personnelLayout;
      RelativeLayout personnelLayout = ViewBindings.findChildViewById(rootView, id);
      if (personnelLayout == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      RelativeLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.sessionLayout;
      RelativeLayout sessionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionLayout == null) {
        break missingId;
      }

      id = R.id.situationLayout;
      RelativeLayout situationLayout = ViewBindings.findChildViewById(rootView, id);
      if (situationLayout == null) {
        break missingId;
      }

      id = R.id.trackLayout;
      RelativeLayout trackLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.userLayout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.zoneLayout;
      RelativeLayout zoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout. hangarLayout is passed through even when null, and the
      // eight required sections are already known to be non-null.
      return new MainControlBinding((LinearLayout) rootView, deviceLayout, hangarLayout,
          personnelLayout, recordLayout, sessionLayout, situationLayout, trackLayout, userLayout,
          zoneLayout);
    }
    // When bind is called from MainActivityBinding, this exception propagates out of that bind
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
