/*
 * Provides a view binding for control_zone_popup_item. A RelativeLayout root holds a name TextView
 * and a SwitchButton, both found by id in bind. inflate creates the layout and then calls bind on
 * the root. Both views must exist, or bind throws.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;

public final class ControlZonePopupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final SwitchButton switchButton;

  private ControlZonePopupItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameTv,
      @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlZonePopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlZonePopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the return value is the RelativeLayout root. Attaching is handled explicitly
    // after this.
    View root = inflater.inflate(R.layout.control_zone_popup_item, parent, false);
    // Attaching needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlZonePopupItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so after a break it names the first view that was not found.
    // nameTv is checked before switchButton.
    missingId: {
      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's root must be a RelativeLayout.
      return new ControlZonePopupItemBinding((RelativeLayout) rootView, nameTv, switchButton);
    }
    // Reached only through a break. The missing id is looked up as a resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
