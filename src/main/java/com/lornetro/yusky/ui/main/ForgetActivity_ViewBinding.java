/*
 * Connects ForgetActivity's annotated fields and click handler to views of its layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it in the
 * activity. The five clickable views also get a DebouncingOnClickListener that forwards to
 * onViewClick, and they are kept in this class's own fields. unbind reverses this: it clears the
 * activity's view fields, removes each listener it set, and may run only once.
 */
package com.lornetro.yusky.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View view7f090368;

  private View view7f090364;

  private View view7f090365;

  private View view7f090367;

  private View view7f09035e;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout; the
    // quoted text names the field or method in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.register_activity_TextView_title, "field 'mTitleTv'", TextView.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.register_activity_LinearLayout_name, "field 'mNameLayout'", LinearLayout.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.register_activity_EditText_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.register_activity_EditText_code, "field 'mCodeEt'", EditText.class);
    // This view is both a field and a click target, so it is fetched once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.register_activity_TextView_get_code, "field 'mGetCodeTv' and method 'onViewClick'");
    target.mGetCodeTv = Utils.castView(view, R.id.register_activity_TextView_get_code, "field 'mGetCodeTv'", TextView.class);
    view7f090368 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before its re-enable step has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPassword1Et = Utils.findRequiredViewAsType(source, R.id.register_activity_EditText_password1, "field 'mPassword1Et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_activity_ImageView_eye1, "field 'mEye1Imv' and method 'onViewClick'");
    target.mEye1Imv = Utils.castView(view, R.id.register_activity_ImageView_eye1, "field 'mEye1Imv'", ImageView.class);
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPassword2Et = Utils.findRequiredViewAsType(source, R.id.register_activity_EditText_password2, "field 'mPassword2Et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_activity_ImageView_eye2, "field 'mEye2Imv' and method 'onViewClick'");
    target.mEye2Imv = Utils.castView(view, R.id.register_activity_ImageView_eye2, "field 'mEye2Imv'", ImageView.class);
    view7f090365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back and submit views have no field in the activity; they are held only here, so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.register_activity_TextView_back, "method 'onViewClick'");
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_activity_Button_register, "method 'onViewClick'");
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is undone at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mNameLayout = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mGetCodeTv = null;
    target.mPassword1Et = null;
    target.mEye1Imv = null;
    target.mPassword2Et = null;
    target.mEye2Imv = null;

    // Listeners are removed from the views themselves; nulling each field afterwards drops this
    // binding's reference to it.
    view7f090368.setOnClickListener(null);
    view7f090368 = null;
    view7f090364.setOnClickListener(null);
    view7f090364 = null;
    view7f090365.setOnClickListener(null);
    view7f090365 = null;
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
  }
}
