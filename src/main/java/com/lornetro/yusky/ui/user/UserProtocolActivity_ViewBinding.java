/*
 * Binds the protocol screen's title bar views and text view to its fields and forwards back-icon
 * clicks to onViewClick; unbind clears those fields and the single listener. The one-argument
 * constructor searches the activity's decor view, so the layout must already be inflated. The
 * two-argument constructor does the lookups and throws if any required ID is missing or has the
 * wrong type. Only view2131296505 is kept as a field, because it is the only view whose listener
 * must be removed later.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class UserProtocolActivity_ViewBinding implements Unbinder {
    private UserProtocolActivity target;

    private View view2131296505;

    @UiThread
    public UserProtocolActivity_ViewBinding(UserProtocolActivity target) {
        // Relies on the content view being set already, otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProtocolActivity_ViewBinding(UserProtocolActivity target, View source) {
        this.target = target;

        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_Layout, "field 'mTitleLayout'", RelativeLayout.class);
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
        view2131296505 = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
        target.mTitleLeftImv = Utils.castView(view2131296505, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
        // Debouncing ignores quick repeat taps, so a double tap on back calls onViewClick, and
        // with it finish, only once.
        view2131296505.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.user_protocol_activity_TextView, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProtocolActivity target = this.target;
        // A second unbind throws here instead of failing on the already-null view field below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLayout = null;
        target.mTitleNameTv = null;
        target.mTitleLeftImv = null;
        target.mTextView = null;

        view2131296505.setOnClickListener(null);
        view2131296505 = null;
    }
}
