/*
 * Attaches debouncing click listeners for the back icon and the net-error retry text, both
 * forwarding to UserInvoiceActivity.onViewClick. It binds no fields and removes both listeners on
 * unbind.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class UserInvoiceActivity_ViewBinding implements Unbinder {
  private UserInvoiceActivity target;

  private View view2131296492;

  private View view2131296505;

  public UserInvoiceActivity_ViewBinding(UserInvoiceActivity target) {
    // Binds against the activity's decor view, so both ids must exist in the content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInvoiceActivity_ViewBinding(final UserInvoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "method 'onViewClick'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_net_error_TextView_retry, "method 'onViewClick'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInvoiceActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only listeners are cleared, because this binding assigns no fields on the activity.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
