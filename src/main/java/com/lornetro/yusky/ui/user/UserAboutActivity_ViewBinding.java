/*
 * Binds UserAboutActivity's title layout, title text and back icon fields from its layout. It
 * sends clicks on the back icon and the two link texts to onViewClick through debouncing
 * listeners. The one-argument constructor binds against the activity's window decor view, and
 * unbind clears the fields and listeners once.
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

public class UserAboutActivity_ViewBinding implements Unbinder {
  private UserAboutActivity target;

  private View view2131297416;

  private View view2131297415;

  private View view2131296505;

  public UserAboutActivity_ViewBinding(UserAboutActivity target) {
    // The decor view is used as the lookup root, so the activity's content must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserAboutActivity_ViewBinding(final UserAboutActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_Layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
    // The back icon is both a bound field and a click target, so one lookup serves both the field
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
    // castView fails with a message naming the field if the view is not an ImageView.
    target.mTitleLeftImv = Utils.castView(view, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_about_activity_TextView_protocol, "method 'onViewClick'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_about_activity_TextView_privacy, "method 'onViewClick'");
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAboutActivity target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mTitleNameTv = null;
    target.mTitleLeftImv = null;

    // Detaching each listener releases the activity that the anonymous listeners capture.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
  }
}
