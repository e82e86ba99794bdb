/*
 * Wires LoginActivity's views and click handling for butterknife. The constructor looks up the
 * phone field, password field and eye icon by id and assigns them to the activity. It then routes
 * clicks on the eye, login, register and forgot views to onViewClick through debouncing listeners.
 * The clicked views are kept in fields so unbind can detach their listeners and null every
 * reference.
 */
package com.lornetro.yusky.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View mEyeView;
  private View mLoginView;
  private View mRegisterView;
  private View mForgetView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails fast when an id is absent from the layout or has the wrong
    // type.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_activity_EditText_phone, "field 'mPhoneEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_activity_EditText_password, "field 'mPasswordEt'", EditText.class);
    // The eye view is bound both as the mEyeImv field and as a click source, hence the combined
    // description.
    view = Utils.findRequiredView(source, R.id.login_activity_ImageView_eye, "field 'mEyeImv' and method 'onViewClick'");
    target.mEyeImv = Utils.castView(view, R.id.login_activity_ImageView_eye, "field 'mEyeImv'", ImageView.class);
    mEyeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_activity_Button_login, "method 'onViewClick'");
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_activity_Button_register, "method 'onViewClick'");
    mRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_activity_TextView_forget, "method 'onViewClick'");
    mForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mPasswordEt = null;
    target.mEyeImv = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    mEyeView.setOnClickListener(null);
    mEyeView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mRegisterView.setOnClickListener(null);
    mRegisterView = null;
    mForgetView.setOnClickListener(null);
    mForgetView = null;
  }
}
