/*
 * Binds one item row laid out as a LinearLayout. The row holds a divider view, a name text, a
 * picture, a SwitchButton and a time text. bind finds five views by id and takes the root itself
 * as rootLayout. Both inflate overloads end in bind, which either returns a holder with every
 * field set or throws for the first missing id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;

public final class FlyDjiZoneSettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picImv;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView timeTv;

  private FlyDjiZoneSettingsItemBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull TextView nameTv, @NonNull ImageView picImv, @NonNull LinearLayout rootLayout,
      @NonNull SwitchButton switchButton, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.nameTv = nameTv;
    this.picImv = picImv;
    this.rootLayout = rootLayout;
    this.switchButton = switchButton;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyDjiZoneSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyDjiZoneSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fly_dji_zone_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyDjiZoneSettingsItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    // Each lookup first stores its id, so the code after the block can name the one that failed.
    // If lineView is missing, no later lookup runs.
    missingId: {
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.picImv;
      ImageView picImv = ViewBindings.findChildViewById(rootView, id);
      if (picImv == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast without any lookup, so rootLayout and getRoot() return
      // the same object. This step has no missing-view check, and id keeps picImv's value across
      // it.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.switchButton;
      // SwitchButton comes from an external library. A view with this id of another class throws
      // ClassCastException on assignment.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast twice, once into rootLayout and once here; both casts refer to the same
      // view.
      return new FlyDjiZoneSettingsItemBinding((LinearLayout) rootView, lineView, nameTv, picImv,
          rootLayout, switchButton, timeTv);
    }
    // getResourceName turns the id into its package:type/entry form and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
