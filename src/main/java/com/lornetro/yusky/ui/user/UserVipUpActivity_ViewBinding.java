/*
 * Binds a UserVipUpActivity's view fields to its layout with Butter Knife and sends back-arrow
 * clicks to onViewClick. Only the back arrow gets a listener, so a single click-view field is kept
 * for unbind to detach. unbind nulls every bound field and may be called only once.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;
import com.yz.base.ui.view.MyNotScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserVipUpActivity_ViewBinding implements Unbinder {
  private UserVipUpActivity target;

  /**
   * Kept only so unbind can remove the back arrow's listener.
   */
  private View titleLeftClick;

  /**
   * Searches the whole window's decor view, so the content view must already be set.
   */
  public UserVipUpActivity_ViewBinding(UserVipUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserVipUpActivity_ViewBinding(final UserVipUpActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_Layout, "field 'mTitleLayout'", RelativeLayout.class);
    // The title text is bound without a click handler here, so taps on it do nothing.
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
    View titleLeftView = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
    target.mTitleLeftImv = Utils.castView(titleLeftView, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
    titleLeftClick = titleLeftView;
    // Debouncing ignores a second tap delivered before the first is handled, so finish is not
    // triggered twice in a row.
    titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mAvatarImv = Utils.findRequiredViewAsType(source, R.id.user_vip_up_activity_ImageView_avatar, "field 'mAvatarImv'", ImageView.class);
    target.mNickTv = Utils.findRequiredViewAsType(source, R.id.user_vip_up_activity_TextView_nick, "field 'mNickTv'", TextView.class);
    target.mVipTv = Utils.findRequiredViewAsType(source, R.id.user_vip_up_activity_TextView_vip, "field 'mVipTv'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.user_vip_up_activity_MagicIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.user_vip_up_activity_ViewPager, "field 'mViewPager'", MyNotScrollViewPager.class);
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.user_vip_up_activity_TextView_info, "field 'mInfoTv'", TextView.class);
    // The triangle markers are bound as plain View with no cast, since only their visibility is
    // changed.
    target.mTriangle1View = Utils.findRequiredView(source, R.id.user_vip_up_activity_View_triangle1, "field 'mTriangle1View'");
    target.mTriangle2View = Utils.findRequiredView(source, R.id.user_vip_up_activity_View_triangle2, "field 'mTriangle2View'");
  }

  @Override
  public void unbind() {
    UserVipUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above instead of
    // re-clearing fields.
    this.target = null;

    target.mTitleLayout = null;
    target.mTitleNameTv = null;
    target.mTitleLeftImv = null;
    target.mAvatarImv = null;
    target.mNickTv = null;
    target.mVipTv = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mInfoTv = null;
    target.mTriangle1View = null;
    target.mTriangle2View = null;

    // Detaching the listener keeps the back arrow from holding a reference to the activity through
    // it.
    titleLeftClick.setOnClickListener(null);
    titleLeftClick = null;
  }
}
