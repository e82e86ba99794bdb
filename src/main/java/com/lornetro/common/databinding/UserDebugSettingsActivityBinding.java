/*
 * Gives typed access to the views of the user_debug_settings_activity layout: four EditText
 * inputs, four ItemLayout rows, a GridLayout and the TitleLayout. inflate creates the tree and
 * forwards it to bind. bind resolves the ten children by id in a fixed order and then either
 * builds the binding through the private constructor or throws at the first one that is absent.
 * Nothing here reads or writes the views' contents; that is left to whoever holds the binding.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.TitleLayout;

public final class UserDebugSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText apiEt;

  @NonNull
  public final ItemLayout assignPointLayout;

  @NonNull
  public final EditText boxEt;

  /**
   * Typed as the platform android.widget.GridLayout. If the view with this id has another class,
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final GridLayout hostGridLayout;

  @NonNull
  public final ItemLayout hostLayout;

  @NonNull
  public final ItemLayout imageLayout;

  @NonNull
  public final EditText shareEt;

  @NonNull
  public final ItemLayout simulatorLayout;

  @NonNull
  public final EditText socketEt;

  @NonNull
  public final TitleLayout titleLayout;

  private UserDebugSettingsActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText apiEt,
      @NonNull ItemLayout assignPointLayout, @NonNull EditText boxEt,
      @NonNull GridLayout hostGridLayout, @NonNull ItemLayout hostLayout,
      @NonNull ItemLayout imageLayout, @NonNull EditText shareEt,
      @NonNull ItemLayout simulatorLayout, @NonNull EditText socketEt,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.apiEt = apiEt;
    this.assignPointLayout = assignPointLayout;
    this.boxEt = boxEt;
    this.hostGridLayout = hostGridLayout;
    this.hostLayout = hostLayout;
    this.imageLayout = imageLayout;
    this.shareEt = shareEt;
    this.simulatorLayout = simulatorLayout;
    this.socketEt = socketEt;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDebugSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDebugSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout root itself. Passing
    // parent still lets the inflater create layout params suited to it.
    View root = inflater.inflate(R.layout.user_debug_settings_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDebugSettingsActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The ten lookups run in field order, and id is overwritten before each. When one returns
    // null, the break leaves id at that view's resource id, and views after it are never looked
    // up.
    missingId: {
      id = R.id.apiEt;
      // findChildViewById returns null rather than throwing when no descendant has the id, which
      // every check below relies on.
      EditText apiEt = ViewBindings.findChildViewById(rootView, id);
      if (apiEt == null) {
        break missingId;
      }

      id = R.id.assignPointLayout;
      ItemLayout assignPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignPointLayout == null) {
        break missingId;
      }

      id = R.id.boxEt;
      EditText boxEt = ViewBindings.findChildViewById(rootView, id);
      if (boxEt == null) {
        break missingId;
      }

      id = R.id.hostGridLayout;
      GridLayout hostGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostGridLayout == null) {
        break missingId;
      }

      id = R.id.hostLayout;
      ItemLayout hostLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostLayout == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ItemLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.shareEt;
      EditText shareEt = ViewBindings.findChildViewById(rootView, id);
      if (shareEt == null) {
        break missingId;
      }

      id = R.id.simulatorLayout;
      ItemLayout simulatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (simulatorLayout == null) {
        break missingId;
      }

      id = R.id.socketEt;
      EditText socketEt = ViewBindings.findChildViewById(rootView, id);
      if (socketEt == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // All ten references are non-null here, matching the @NonNull fields. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new UserDebugSettingsActivityBinding((LinearLayout) rootView, apiEt, assignPointLayout,
          boxEt, hostGridLayout, hostLayout, imageLayout, shareEt, simulatorLayout, socketEt,
          titleLayout);
    }
    // Only reached by a break; the resource name makes the exception point at the layout entry to
    // change rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
