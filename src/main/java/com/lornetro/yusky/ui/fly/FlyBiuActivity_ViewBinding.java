/*
 * Wires six clickable views in the activity's layout to the activity's single onViewClick handler,
 * and tears that wiring down again in unbind. The one-argument constructor searches the window's
 * decor view and hands off to the two-argument one, which lets the parent binding run first and
 * then looks up each view by id, keeps a reference to it and installs a debouncing click listener.
 * unbind may run only once: it clears the target, detaches every listener, drops the view
 * references and finishes with the parent's unbind.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class FlyBiuActivity_ViewBinding extends FlyBaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind uses null here as the "already cleared" marker.
   */
  private FlyBiuActivity target;

  private View viewLeft;

  private View viewSave;

  private View viewConfig;

  private View viewDel;

  private View viewPoint;

  private View viewAction;

  public FlyBiuActivity_ViewBinding(FlyBiuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlyBiuActivity_ViewBinding(final FlyBiuActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the source view; the text names the handler
    // in that error message.
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_ImageView_left, "method 'onViewClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_ImageView_save, "method 'onViewClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_ImageView_config, "method 'onViewClick'");
    viewConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_ImageView_del, "method 'onViewClick'");
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_TextView_point, "method 'onViewClick'");
    viewPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_TextView_action, "method 'onViewClick'");
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewConfig.setOnClickListener(null);
    viewConfig = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewPoint.setOnClickListener(null);
    viewPoint = null;
    viewAction.setOnClickListener(null);
    viewAction = null;

    // The parent clears its own bindings only after this class has released its views.
    super.unbind();
  }
}
