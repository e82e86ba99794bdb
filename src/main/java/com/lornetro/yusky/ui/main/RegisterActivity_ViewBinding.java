/*
 * Binds RegisterActivity's views through ButterKnife. Five edit fields are looked up with no
 * listeners, and three views are both stored and given click listeners. The back text and the
 * register button get listeners only. Every listener forwards to the activity's onViewClick, which
 * switches on the view id. The five clicked views are held here so unbind can remove their
 * listeners after clearing the eight activity fields, and a second unbind throws.
 */
package com.lornetro.yusky.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here marks the bindings as already released.
   */
  private RegisterActivity target;

  /**
   * There is one field per clicked view, used only so unbind can detach listeners, and this
   * includes the back and register views the activity has no field for.
   */
  private View view2131296626;

  private View view2131296341;

  private View view2131296590;

  private View view2131296342;

  private View view2131296585;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The lookup searches the decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.register_activity_EditText_name, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.register_activity_EditText_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.register_activity_EditText_code, "field 'mCodeEt'", EditText.class);
    // The get-code view is found once and used both for the mGetCodeTv field and for its listener.
    view = Utils.findRequiredView(source, R.id.register_activity_TextView_get_code, "field 'mGetCodeTv' and method 'onViewClick'");
    target.mGetCodeTv = Utils.castView(view, R.id.register_activity_TextView_get_code, "field 'mGetCodeTv'", TextView.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPassword1Et = Utils.findRequiredViewAsType(source, R.id.register_activity_EditText_password1, "field 'mPassword1Et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_activity_ImageView_eye1, "field 'mEye1Imv' and method 'onViewClick'");
    target.mEye1Imv = Utils.castView(view, R.id.register_activity_ImageView_eye1, "field 'mEye1Imv'", ImageView.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPassword2Et = Utils.findRequiredViewAsType(source, R.id.register_activity_EditText_password2, "field 'mPassword2Et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_activity_ImageView_eye2, "field 'mEye2Imv' and method 'onViewClick'");
    target.mEye2Imv = Utils.castView(view, R.id.register_activity_ImageView_eye2, "field 'mEye2Imv'", ImageView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back and register views are looked up only to attach clicks, but a missing one still
    // fails the required lookup with this description.
    view = Utils.findRequiredView(source, R.id.register_activity_TextView_back, "method 'onViewClick'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_activity_Button_register, "method 'onViewClick'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A repeated call fails here rather than touching fields and views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mGetCodeTv = null;
    target.mPassword1Et = null;
    target.mEye1Imv = null;
    target.mPassword2Et = null;
    target.mEye2Imv = null;

    // Removing each listener drops the reference it keeps to the activity through target.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
  }
}
