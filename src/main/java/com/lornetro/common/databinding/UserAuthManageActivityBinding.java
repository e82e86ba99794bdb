/*
 * Holds typed references to the views of the user_auth_manage_activity layout. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each required child by id and
 * hands them all to the private constructor, and callers may also call bind directly on a tree
 * inflated elsewhere. The root stays private behind getRoot, while the children are public final
 * fields fixed at construction.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.TitleLayout;

public final class UserAuthManageActivityBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemLayout aopaAuthLayout;

  @NonNull
  public final ItemLayout asfcAuthLayout;

  @NonNull
  public final ItemLayout chalpaAuthLayout;

  @NonNull
  public final ItemLayout realAuthLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final ItemLayout utcAuthLayout;

  private UserAuthManageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ItemLayout aopaAuthLayout, @NonNull ItemLayout asfcAuthLayout,
      @NonNull ItemLayout chalpaAuthLayout, @NonNull ItemLayout realAuthLayout,
      @NonNull TitleLayout titleLayout, @NonNull ItemLayout utcAuthLayout) {
    this.rootView = rootView;
    this.aopaAuthLayout = aopaAuthLayout;
    this.asfcAuthLayout = asfcAuthLayout;
    this.chalpaAuthLayout = chalpaAuthLayout;
    this.realAuthLayout = realAuthLayout;
    this.titleLayout = titleLayout;
    this.utcAuthLayout = utcAuthLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAuthManageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAuthManageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, but passes parent so LayoutInflater can build matching layout
    // params. With true, inflate would return parent instead of the layout root that bind and
    // getRoot need.
    View root = inflater.inflate(R.layout.user_auth_manage_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent or this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAuthManageActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the first view not found
    // in this order. For example, if aopaAuthLayout is found but asfcAuthLayout is not, the error
    // names asfcAuthLayout's resource.
    missingId: {
      id = R.id.aopaAuthLayout;
      ItemLayout aopaAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (aopaAuthLayout == null) {
        break missingId;
      }

      id = R.id.asfcAuthLayout;
      ItemLayout asfcAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (asfcAuthLayout == null) {
        break missingId;
      }

      id = R.id.chalpaAuthLayout;
      ItemLayout chalpaAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (chalpaAuthLayout == null) {
        break missingId;
      }

      id = R.id.realAuthLayout;
      ItemLayout realAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (realAuthLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.utcAuthLayout;
      ItemLayout utcAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (utcAuthLayout == null) {
        break missingId;
      }

      return new UserAuthManageActivityBinding((LinearLayout) rootView, aopaAuthLayout,
          asfcAuthLayout, chalpaAuthLayout, realAuthLayout, titleLayout, utcAuthLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
