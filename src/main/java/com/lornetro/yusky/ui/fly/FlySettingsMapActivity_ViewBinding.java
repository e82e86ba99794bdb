/*
 * Connects FlySettingsMapActivity's annotated view fields to views in its layout and sends clicks
 * from six views to onViewClick. The one-argument constructor searches the activity's window decor
 * view, while the two-argument one accepts any root view. Each click source is kept in a field so
 * unbind can later remove its listener and clear the activity's view references.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.yusky.R;

public class FlySettingsMapActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and then used as a guard, so a second unbind is detected.
   */
  private FlySettingsMapActivity target;

  private View view2131296505;

  private View view2131296684;

  private View view2131296682;

  private View view2131296688;

  private View view2131296687;

  private View view2131296686;

  @UiThread
  public FlySettingsMapActivity_ViewBinding(FlySettingsMapActivity target) {
    // Binds against the whole window, so every id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlySettingsMapActivity_ViewBinding(final FlySettingsMapActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes binding fail, with the quoted field name
    // in the error message.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_Layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
    // The title arrow is both a bound field and a click source, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
    target.mTitleLeftImv = Utils.castView(view, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
    // Kept only so unbind can detach the listener from this exact view.
    view2131296505 = view;
    // DebouncingOnClickListener drops a click that arrives in quick succession after another one,
    // shared across all such listeners, so a double tap cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.fly_settings_map_activity_TextView_time, "field 'mTimeTv'", TextView.class);
    target.mKmTv = Utils.findRequiredViewAsType(source, R.id.fly_settings_map_activity_TextView_km, "field 'mKmTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fly_settings_map_activity_TextView_end_action, "field 'mEndActionTv' and method 'onViewClick'");
    target.mEndActionTv = Utils.castView(view, R.id.fly_settings_map_activity_TextView_end_action, "field 'mEndActionTv'", TextView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mHeightPicker = Utils.findRequiredViewAsType(source, R.id.fly_settings_map_activity_NumberPicker_height, "field 'mHeightPicker'", NumberPicker.class);
    // The next, template, save and mode views are bound only for clicks and have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.fly_settings_map_activity_ImageView_next, "method 'onViewClick'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_settings_map_activity_TextView_template, "method 'onViewClick'");
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_settings_map_activity_TextView_save, "method 'onViewClick'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_settings_map_activity_TextView_mode, "method 'onViewClick'");
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlySettingsMapActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mTitleNameTv = null;
    target.mTitleLeftImv = null;
    target.mTimeTv = null;
    target.mKmTv = null;
    target.mEndActionTv = null;
    target.mHeightPicker = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // click callbacks.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
  }
}
