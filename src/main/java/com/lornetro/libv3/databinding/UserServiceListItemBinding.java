/*
 * Binds the user_service_list_item layout. inflate builds the tree, and bind finds nameTv, time1Tv
 * and time2Tv by id, pairing them with the root in a binding or throwing a NullPointerException
 * naming the first id not found. rootLayout is the root view itself cast to LinearLayout, so it
 * always equals getRoot().
 */
package com.lornetro.libv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.libv3.R;

public final class UserServiceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView time1Tv;

  @NonNull
  public final TextView time2Tv;

  private UserServiceListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
      @NonNull LinearLayout rootLayout, @NonNull TextView time1Tv, @NonNull TextView time2Tv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.rootLayout = rootLayout;
    this.time1Tv = time1Tv;
    this.time2Tv = time2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserServiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserServiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout parameters from it; the later
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.user_service_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserServiceListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a failed lookup breaks out with it unchanged, so a layout
    // lacking time2Tv is reported as time2Tv.
    int id;
    missingId: {
      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it sits between the checks without ever
      // triggering a break.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.time1Tv;
      TextView time1Tv = ViewBindings.findChildViewById(rootView, id);
      if (time1Tv == null) {
        break missingId;
      }

      id = R.id.time2Tv;
      TextView time2Tv = ViewBindings.findChildViewById(rootView, id);
      if (time2Tv == null) {
        break missingId;
      }

      return new UserServiceListItemBinding((LinearLayout) rootView, nameTv, rootLayout, time1Tv,
          time2Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
