/*
 * Gives typed access to eleven child views of a layout rooted at a RelativeLayout: seven
 * NumberPickers, two TextViews, an ImageView and a LinearLayout. inflate builds the tree and
 * passes its root to bind. bind resolves each child in alphabetical order of id name and throws
 * naming the first one absent; only when all eleven are found does it call the private
 * constructor. The binding holds references only and sets no picker ranges or values.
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

import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.common.R;

public final class TemplatePointSettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final ImageView addImv;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The seven NumberPicker fields share one type, so the compiler cannot tell them apart; their
   * meaning comes only from the id each was looked up under in bind.
   */
  @NonNull
  public final NumberPicker flightModeNumberPicker;

  @NonNull
  public final NumberPicker headingNumberPicker;

  @NonNull
  public final NumberPicker heightNumberPicker;

  @NonNull
  public final NumberPicker interestNumberPicker;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NumberPicker radiusNumberPicker;

  @NonNull
  public final NumberPicker speedNumberPicker;

  @NonNull
  public final NumberPicker yawModeNumberPicker;

  /**
   * Seven NumberPicker parameters sit in this list, so swapping two still compiles but binds each
   * picker to the other's field; bind's call must keep this order.
   */
  private TemplatePointSettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionTv, @NonNull ImageView addImv,
      @NonNull LinearLayout contentLayout, @NonNull NumberPicker flightModeNumberPicker,
      @NonNull NumberPicker headingNumberPicker, @NonNull NumberPicker heightNumberPicker,
      @NonNull NumberPicker interestNumberPicker, @NonNull TextView nameTv,
      @NonNull NumberPicker radiusNumberPicker, @NonNull NumberPicker speedNumberPicker,
      @NonNull NumberPicker yawModeNumberPicker) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.addImv = addImv;
    this.contentLayout = contentLayout;
    this.flightModeNumberPicker = flightModeNumberPicker;
    this.headingNumberPicker = headingNumberPicker;
    this.heightNumberPicker = heightNumberPicker;
    this.interestNumberPicker = interestNumberPicker;
    this.nameTv = nameTv;
    this.radiusNumberPicker = radiusNumberPicker;
    this.speedNumberPicker = speedNumberPicker;
    this.yawModeNumberPicker = yawModeNumberPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatePointSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatePointSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind rather than the parent. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.template_point_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatePointSettingsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first miss, so for a layout lacking heightNumberPicker the lookups from
    // interestNumberPicker onward never run.
    missingId: {
      id = R.id.actionTv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.addImv;
      ImageView addImv = ViewBindings.findChildViewById(rootView, id);
      if (addImv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.flightModeNumberPicker;
      // The lookup is generic; a view of another class under this id passes the null check and
      // throws ClassCastException on assignment.
      NumberPicker flightModeNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (flightModeNumberPicker == null) {
        break missingId;
      }

      id = R.id.headingNumberPicker;
      NumberPicker headingNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (headingNumberPicker == null) {
        break missingId;
      }

      id = R.id.heightNumberPicker;
      NumberPicker heightNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (heightNumberPicker == null) {
        break missingId;
      }

      id = R.id.interestNumberPicker;
      NumberPicker interestNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (interestNumberPicker == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.radiusNumberPicker;
      NumberPicker radiusNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (radiusNumberPicker == null) {
        break missingId;
      }

      id = R.id.speedNumberPicker;
      NumberPicker speedNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (speedNumberPicker == null) {
        break missingId;
      }

      id = R.id.yawModeNumberPicker;
      NumberPicker yawModeNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (yawModeNumberPicker == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of another class throws
      // ClassCastException even though every child was found.
      return new TemplatePointSettingsItemBinding((RelativeLayout) rootView, actionTv, addImv,
          contentLayout, flightModeNumberPicker, headingNumberPicker, heightNumberPicker,
          interestNumberPicker, nameTv, radiusNumberPicker, speedNumberPicker, yawModeNumberPicker);
    }
    // id is the id of the lookup that failed, and getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
