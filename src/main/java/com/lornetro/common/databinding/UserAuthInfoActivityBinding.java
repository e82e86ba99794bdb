/*
 * Binds the user_auth_info_activity layout, giving typed access to two EditTexts, an ImageView,
 * three text views, three LinearLayout containers and a TitleLayout. inflate builds the tree and
 * calls bind, which checks ten children in order. bind builds the holder only if every child is
 * present; otherwise it throws with the resource name of the first absent one. Fields are final
 * and public, so callers read the same view objects for the life of the holder.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

public final class UserAuthInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final LinearLayout expireLayout;

  @NonNull
  public final TextView expireTypeTv;

  /**
   * The generic lookup result is cast on assignment to EditText, so if the layout puts this id on
   * a different view type, bind throws ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText numEt;

  @NonNull
  public final ImageView picImv;

  @NonNull
  public final LinearLayout picLayout;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Parameter order matches the field declarations; the three TextViews and the three child
   * LinearLayouts are easy to swap because type checks cannot tell them apart.
   */
  private UserAuthInfoActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView endTimeTv,
      @NonNull LinearLayout expireLayout, @NonNull TextView expireTypeTv, @NonNull EditText nameEt,
      @NonNull EditText numEt, @NonNull ImageView picImv, @NonNull LinearLayout picLayout,
      @NonNull TextView startTimeTv, @NonNull LinearLayout timeLayout,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.endTimeTv = endTimeTv;
    this.expireLayout = expireLayout;
    this.expireTypeTv = expireTypeTv;
    this.nameEt = nameEt;
    this.numEt = numEt;
    this.picImv = picImv;
    this.picLayout = picLayout;
    this.startTimeTv = startTimeTv;
    this.timeLayout = timeLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAuthInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null; since inflate is called with false,
   * the parent only supplies layout params.
   */
  @NonNull
  public static UserAuthInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_auth_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAuthInfoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    // Every lookup writes id before searching, so after a break id names exactly the failed
    // lookup.
    missingId: {
      id = R.id.endTimeTv;
      // A null here, e.g. when the layout in use has no endTimeTv, skips all nine later lookups.
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.expireLayout;
      LinearLayout expireLayout = ViewBindings.findChildViewById(rootView, id);
      if (expireLayout == null) {
        break missingId;
      }

      id = R.id.expireTypeTv;
      TextView expireTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (expireTypeTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.numEt;
      EditText numEt = ViewBindings.findChildViewById(rootView, id);
      if (numEt == null) {
        break missingId;
      }

      id = R.id.picImv;
      ImageView picImv = ViewBindings.findChildViewById(rootView, id);
      if (picImv == null) {
        break missingId;
      }

      id = R.id.picLayout;
      LinearLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Argument order mirrors the constructor parameters and must change in step with them
      // whenever a view is added or removed.
      return new UserAuthInfoActivityBinding((LinearLayout) rootView, endTimeTv, expireLayout,
          expireTypeTv, nameEt, numEt, picImv, picLayout, startTimeTv, timeLayout, titleLayout);
    }
    // Example: with the first eight views present and timeLayout missing, the titleLayout lookup
    // never runs and the message is the prefix followed by the package:id/timeLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
