/*
 * Wraps the third_mode_fragment layout so callers reach its nine child views through typed public
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind resolves every child by id in a fixed order and constructs the holder only once
 * all nine are present. The constructor is private, so bind is the only path to an instance, and
 * every field is final, so a holder stays tied to the view tree it was made from.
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

import com.lornetro.common.R;

public final class ThirdModeFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout, which relies on the cast done in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareImv;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView thirdNameTv;

  @NonNull
  public final ImageView thirdTaskImv;

  @NonNull
  public final RelativeLayout thirdTaskLayout;

  @NonNull
  public final TextView thirdTaskTv;

  @NonNull
  public final TextView thirdTimeTv;

  @NonNull
  public final TextView thirdUrlTv;

  @NonNull
  public final TextView titleTv;

  private ThirdModeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareImv,
      @NonNull LinearLayout thirdLayout, @NonNull TextView thirdNameTv,
      @NonNull ImageView thirdTaskImv, @NonNull RelativeLayout thirdTaskLayout,
      @NonNull TextView thirdTaskTv, @NonNull TextView thirdTimeTv, @NonNull TextView thirdUrlTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.shareImv = shareImv;
    this.thirdLayout = thirdLayout;
    this.thirdNameTv = thirdNameTv;
    this.thirdTaskImv = thirdTaskImv;
    this.thirdTaskLayout = thirdTaskLayout;
    this.thirdTaskTv = thirdTaskTv;
    this.thirdTimeTv = thirdTimeTv;
    this.thirdUrlTv = thirdUrlTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container supplies layout params and nothing is attached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater from attaching, so attaching happens only through the
    // explicit addView below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.third_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdModeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.shareImv;
      // ViewBindings.findChildViewById searches the views under rootView; a null result jumps past
      // the return while id still holds this lookup's id.
      ImageView shareImv = ViewBindings.findChildViewById(rootView, id);
      if (shareImv == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.thirdNameTv;
      TextView thirdNameTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdNameTv == null) {
        break missingId;
      }

      id = R.id.thirdTaskImv;
      ImageView thirdTaskImv = ViewBindings.findChildViewById(rootView, id);
      if (thirdTaskImv == null) {
        break missingId;
      }

      id = R.id.thirdTaskLayout;
      RelativeLayout thirdTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdTaskLayout == null) {
        break missingId;
      }

      id = R.id.thirdTaskTv;
      TextView thirdTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdTaskTv == null) {
        break missingId;
      }

      id = R.id.thirdTimeTv;
      TextView thirdTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdTimeTv == null) {
        break missingId;
      }

      id = R.id.thirdUrlTv;
      TextView thirdUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdUrlTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout,
      // even when all nine children were found.
      return new ThirdModeFragmentBinding((LinearLayout) rootView, shareImv, thirdLayout,
          thirdNameTv, thirdTaskImv, thirdTaskLayout, thirdTaskTv, thirdTimeTv, thirdUrlTv,
          titleTv);
    }
    // Reached only through a break, so id names the first missing child. For example, if
    // thirdTaskImv is absent after shareImv, thirdLayout and thirdNameTv were found, the message
    // ends with its package:id/thirdTaskImv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
