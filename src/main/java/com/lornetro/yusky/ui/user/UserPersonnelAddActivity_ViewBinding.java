/*
 * Binds UserPersonnelAddActivity's views and clicks. The constructor looks up each required view
 * under source and stores it in the activity's package-private fields. It gives six clickable
 * views a DebouncingOnClickListener that forwards to onViewClick. It also keeps its own references
 * to those six views, so unbind can detach their listeners after clearing the activity's fields.
 * unbind may run once; a second call throws.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class UserPersonnelAddActivity_ViewBinding implements Unbinder {
  private UserPersonnelAddActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners; the non-clickable
   * views need no such copy.
   */
  private View mTitleLeftView;
  private View mTitleRightView;
  private View mTypeView;
  private View mGetCodeView;
  private View mEye1View;
  private View mEye2View;

  public UserPersonnelAddActivity_ViewBinding(UserPersonnelAddActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserPersonnelAddActivity_ViewBinding(final UserPersonnelAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_Layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
    // findRequiredView fails with an exception naming this field and method if the id is missing.
    // castView then checks the found view's type before it is stored.
    view = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
    target.mTitleLeftImv = Utils.castView(view, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
    mTitleLeftView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap on save or get-code reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_TextView_right, "field 'mTitleRightTv' and method 'onViewClick'");
    target.mTitleRightTv = Utils.castView(view, R.id.common_title_TextView_right, "field 'mTitleRightTv'", TextView.class);
    mTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_personnel_add_activity_TextView_type, "field 'mTypeTv' and method 'onViewClick'");
    target.mTypeTv = Utils.castView(view, R.id.user_personnel_add_activity_TextView_type, "field 'mTypeTv'", TextView.class);
    mTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one call and need no listener.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.user_personnel_add_activity_EditText_name, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_personnel_add_activity_EditText_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.user_personnel_add_activity_EditText_code, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_personnel_add_activity_TextView_get_code, "field 'mGetCodeTv' and method 'onViewClick'");
    target.mGetCodeTv = Utils.castView(view, R.id.user_personnel_add_activity_TextView_get_code, "field 'mGetCodeTv'", TextView.class);
    mGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mPassword1Et = Utils.findRequiredViewAsType(source, R.id.user_personnel_add_activity_EditText_password1, "field 'mPassword1Et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_personnel_add_activity_ImageView_eye1, "field 'mEye1Imv' and method 'onViewClick'");
    target.mEye1Imv = Utils.castView(view, R.id.user_personnel_add_activity_ImageView_eye1, "field 'mEye1Imv'", ImageView.class);
    mEye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mPassword2Et = Utils.findRequiredViewAsType(source, R.id.user_personnel_add_activity_EditText_password2, "field 'mPassword2Et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_personnel_add_activity_ImageView_eye2, "field 'mEye2Imv' and method 'onViewClick'");
    target.mEye2Imv = Utils.castView(view, R.id.user_personnel_add_activity_ImageView_eye2, "field 'mEye2Imv'", ImageView.class);
    mEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserPersonnelAddActivity target = this.target;
    // A null target means unbind already ran; throwing here makes a second unbind fail loudly
    // rather than repeat the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the guard above trips on any later call.
    this.target = null;

    target.mTitleLayout = null;
    target.mTitleNameTv = null;
    target.mTitleLeftImv = null;
    target.mTitleRightTv = null;
    target.mTypeTv = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mGetCodeTv = null;
    target.mPassword1Et = null;
    target.mEye1Imv = null;
    target.mPassword2Et = null;
    target.mEye2Imv = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // listeners that point back to the activity.
    mTitleLeftView.setOnClickListener(null);
    mTitleLeftView = null;
    mTitleRightView.setOnClickListener(null);
    mTitleRightView = null;
    mTypeView.setOnClickListener(null);
    mTypeView = null;
    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    mEye1View.setOnClickListener(null);
    mEye1View = null;
    mEye2View.setOnClickListener(null);
    mEye2View = null;
  }
}
