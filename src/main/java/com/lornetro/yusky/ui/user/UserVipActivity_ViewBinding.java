/*
 * Binds a UserVipActivity's view fields to views in its layout with Butter Knife, routes clicks on
 * five of them to the activity's onViewClick, and undoes all of it in unbind. The constructor
 * finds each id under the given root view and casts it to the field's type. For each clickable
 * view it keeps the raw View in a field of this binding, so unbind can detach that listener later.
 * unbind may run only once: it clears target first, so a second call throws IllegalStateException.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class UserVipActivity_ViewBinding implements Unbinder {
  private UserVipActivity target;

  /**
   * Each of these click-view fields is held only so unbind can remove the listener set on that
   * view and drop the reference.
   */
  private View titleNameClick;

  private View titleLeftClick;

  private View destroyClick;

  private View invoiceClick;

  private View proApplyClick;

  /**
   * The window's decor view is used as the search root, so every id is looked up across the whole
   * activity window; the content view must already be set or the required lookups fail.
   */
  public UserVipActivity_ViewBinding(UserVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserVipActivity_ViewBinding(final UserVipActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_Layout, "field 'mTitleLayout'", RelativeLayout.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // View is also needed for the listener. The description names both the field and the method,
    // so the error for a missing id reports both uses.
    View titleNameView = Utils.findRequiredView(source, R.id.common_title_TextView_name, "field 'mTitleNameTv' and method 'onViewClick'");
    target.mTitleNameTv = Utils.castView(titleNameView, R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
    titleNameClick = titleNameView;
    // The debouncing listener drops a second click delivered before the first one has been
    // handled, so a double tap does not run onViewClick twice.
    titleNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    View titleLeftView = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
    target.mTitleLeftImv = Utils.castView(titleLeftView, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
    titleLeftClick = titleLeftView;
    titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only views get no listener, so no binding field is kept for them and unbind only
    // nulls the activity field.
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.user_vip_activity_TextView_level, "field 'mLevelTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.user_vip_activity_TextView_date, "field 'mDateTv'", TextView.class);
    target.mStorageTv = Utils.findRequiredViewAsType(source, R.id.user_vip_activity_TextView_storage, "field 'mStorageTv'", TextView.class);
    target.mPolitTv = Utils.findRequiredViewAsType(source, R.id.user_vip_activity_TextView_polit, "field 'mPolitTv'", TextView.class);
    target.mUserTv = Utils.findRequiredViewAsType(source, R.id.user_vip_activity_TextView_user, "field 'mUserTv'", TextView.class);
    target.mLiveTv = Utils.findRequiredViewAsType(source, R.id.user_vip_activity_TextView_live, "field 'mLiveTv'", TextView.class);
    target.mPointTv = Utils.findRequiredViewAsType(source, R.id.user_vip_activity_TextView_point, "field 'mPointTv'", TextView.class);
    View destroyView = Utils.findRequiredView(source, R.id.user_vip_activity_TextView_destroy, "field 'mDestroyTv' and method 'onViewClick'");
    target.mDestroyTv = Utils.castView(destroyView, R.id.user_vip_activity_TextView_destroy, "field 'mDestroyTv'", TextView.class);
    destroyClick = destroyView;
    destroyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    View invoiceView = Utils.findRequiredView(source, R.id.user_vip_activity_TextView_invoice, "field 'mInvoiceTv' and method 'onViewClick'");
    target.mInvoiceTv = Utils.castView(invoiceView, R.id.user_vip_activity_TextView_invoice, "field 'mInvoiceTv'", TextView.class);
    invoiceClick = invoiceView;
    invoiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mStandardLayout = Utils.findRequiredViewAsType(source, R.id.user_vip_activity_LinearLayout_standard, "field 'mStandardLayout'", LinearLayout.class);
    target.mProLayout = Utils.findRequiredViewAsType(source, R.id.user_vip_activity_LinearLayout_pro, "field 'mProLayout'", LinearLayout.class);
    View proApplyView = Utils.findRequiredView(source, R.id.user_vip_activity_TextView_pro_apply, "field 'mProApplyTv' and method 'onViewClick'");
    target.mProApplyTv = Utils.castView(proApplyView, R.id.user_vip_activity_TextView_pro_apply, "field 'mProApplyTv'", TextView.class);
    proApplyClick = proApplyView;
    proApplyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind fail at the check above instead
    // of touching already-cleared listener fields.
    this.target = null;

    target.mTitleLayout = null;
    target.mTitleNameTv = null;
    target.mTitleLeftImv = null;
    target.mLevelTv = null;
    target.mDateTv = null;
    target.mStorageTv = null;
    target.mPolitTv = null;
    target.mUserTv = null;
    target.mLiveTv = null;
    target.mPointTv = null;
    target.mDestroyTv = null;
    target.mInvoiceTv = null;
    target.mStandardLayout = null;
    target.mProLayout = null;
    target.mProApplyTv = null;

    // Removing each listener stops the view from holding an anonymous listener that still
    // references the activity.
    titleNameClick.setOnClickListener(null);
    titleNameClick = null;
    titleLeftClick.setOnClickListener(null);
    titleLeftClick = null;
    destroyClick.setOnClickListener(null);
    destroyClick = null;
    invoiceClick.setOnClickListener(null);
    invoiceClick = null;
    proApplyClick.setOnClickListener(null);
    proApplyClick = null;
  }
}
