/*
 * Binds the user_service_list_item layout's LinearLayout root and its three text views to fields.
 * inflate creates the view tree and then calls bind. bind checks nameTv, time1Tv and time2Tv in
 * that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class UserServiceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  /**
   * Same object as the private rootView, also exposed under the layout's own id.
   */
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

  /**
   * attachToRoot is passed as false so the inflater returns the item root, not parent, while
   * parent still supplies layout params. If attachToParent is true, parent must not be null.
   */
  @NonNull
  public static UserServiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_service_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserServiceListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is taken as rootLayout by a cast instead of an id lookup, so it needs no null
      // check. A root that is not a LinearLayout fails here with a ClassCastException.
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
    // id still holds the id of the failed lookup. For example, if only time1Tv is absent, it is
    // R.id.time1Tv, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
