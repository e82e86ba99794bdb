/*
 * Looks up the fragment's grid, checkbox and pay button in the given layout, assigns the first two
 * to the fragment's fields and routes pay taps to onViewClick. unbind clears those fields and the
 * listener; one instance serves one fragment.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class UserVipUpStandardFragment_ViewBinding implements Unbinder {
  private UserVipUpStandardFragment target;

  /**
   * Kept only so unbind can remove the listener set on the pay button.
   */
  private View view7f0904fe;

  public UserVipUpStandardFragment_ViewBinding(final UserVipUpStandardFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_vip_up_standard_fragment_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAliPayCheckBox = Utils.findRequiredViewAsType(source, R.id.user_vip_up_standard_fragment_CheckBox_alipay, "field 'mAliPayCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.user_vip_up_standard_fragment_RTextView_pay, "method 'onViewClick'");
    view7f0904fe = view;
    // The debouncing listener forwards taps to onViewClick, which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserVipUpStandardFragment target = this.target;
    // Because target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAliPayCheckBox = null;

    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
  }
}
