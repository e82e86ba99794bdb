/*
 * Connects UserInvoiceApplyActivity's @BindView fields and @OnClick handler to the views in its
 * layout, using ButterKnife's helpers. The constructor looks up each id under the given root and
 * assigns the matching activity field. The six clickable views each get a
 * DebouncingOnClickListener that forwards to onViewClick, and those views are also kept here.
 * unbind reverses this work: it clears the fields, detaches the listeners and drops the target,
 * and it can succeed only once.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class UserInvoiceApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value marks the binding as already cleared.
   */
  private UserInvoiceApplyActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners. The info and commit
   * views have no matching field in the activity.
   */
  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewTypeCompany;

  private View viewTypePerson;

  private View viewInfo;

  private View viewCommit;

  public UserInvoiceApplyActivity_ViewBinding(UserInvoiceApplyActivity target) {
    // The decor view is used as the lookup root, so this works only once the content view has been
    // set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserInvoiceApplyActivity_ViewBinding(final UserInvoiceApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or of another type.
    // The description string names the field in that error.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_Layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
    // The view is found and then cast as two steps because the same view is stored as a field,
    // kept for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
    target.mTitleLeftImv = Utils.castView(view, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_TextView_right, "field 'mTitleRightTv' and method 'onViewClick'");
    target.mTitleRightTv = Utils.castView(view, R.id.common_title_TextView_right, "field 'mTitleRightTv'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.user_invoice_apply_activity_TextView_money, "field 'mMoneyTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.user_invoice_apply_activity_TextView_content, "field 'mContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_invoice_apply_activity_TextView_type_company, "field 'mCompanyTv' and method 'onViewClick'");
    target.mCompanyTv = Utils.castView(view, R.id.user_invoice_apply_activity_TextView_type_company, "field 'mCompanyTv'", TextView.class);
    viewTypeCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_invoice_apply_activity_TextView_type_person, "field 'mPersonTv' and method 'onViewClick'");
    target.mPersonTv = Utils.castView(view, R.id.user_invoice_apply_activity_TextView_type_person, "field 'mPersonTv'", TextView.class);
    viewTypePerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mCompanyInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_invoice_apply_activity_LinearLayout_company_info, "field 'mCompanyInfoLayout'", LinearLayout.class);
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.user_invoice_apply_activity_EditText_title, "field 'mTitleEt'", EditText.class);
    target.mNumEt = Utils.findRequiredViewAsType(source, R.id.user_invoice_apply_activity_EditText_num, "field 'mNumEt'", EditText.class);
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.user_invoice_apply_activity_EditText_address, "field 'mAddressEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_invoice_apply_activity_EditText_phone, "field 'mPhoneEt'", EditText.class);
    target.mBankNameEt = Utils.findRequiredViewAsType(source, R.id.user_invoice_apply_activity_EditText_bank_name, "field 'mBankNameEt'", EditText.class);
    target.mBankAccountEt = Utils.findRequiredViewAsType(source, R.id.user_invoice_apply_activity_EditText_bank_account, "field 'mBankAccountEt'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.user_invoice_apply_activity_EditText_email, "field 'mEmailEt'", EditText.class);
    // This view is bound only for its click method, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.user_invoice_apply_activity_TextView_info, "method 'onViewClick'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_invoice_apply_activity_Button_commit, "method 'onViewClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserInvoiceApplyActivity target = this.target;
    // A second call throws here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the activity holds no view references after unbinding.
    target.mTitleLayout = null;
    target.mTitleNameTv = null;
    target.mTitleLeftImv = null;
    target.mTitleRightTv = null;
    target.mMoneyTv = null;
    target.mContentTv = null;
    target.mCompanyTv = null;
    target.mPersonTv = null;
    target.mCompanyInfoLayout = null;
    target.mTitleEt = null;
    target.mNumEt = null;
    target.mAddressEt = null;
    target.mPhoneEt = null;
    target.mBankNameEt = null;
    target.mBankAccountEt = null;
    target.mEmailEt = null;

    // Removing the listeners drops each view's reference to the target through the anonymous
    // listeners.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTypeCompany.setOnClickListener(null);
    viewTypeCompany = null;
    viewTypePerson.setOnClickListener(null);
    viewTypePerson = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
