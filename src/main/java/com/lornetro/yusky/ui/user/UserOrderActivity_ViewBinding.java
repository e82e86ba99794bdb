/*
 * Connects UserOrderActivity to its layout. It looks up the title bar, title text, back icon,
 * count label and money label and stores them in the activity's fields. It routes clicks on the
 * back icon, the retry text and the commit button to onViewClick. The clickable views are kept in
 * fields so that unbind can detach their listeners and clear every reference.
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

public class UserOrderActivity_ViewBinding implements Unbinder {
    private UserOrderActivity target;

    private View titleLeftView;
    private View retryView;
    private View commitView;

    public UserOrderActivity_ViewBinding(UserOrderActivity target) {
        // Without an explicit root, the views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UserOrderActivity_ViewBinding(UserOrderActivity target, View source) {
        this.target = target;

        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_Layout, "field 'mTitleLayout'", RelativeLayout.class);
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
        // One lookup serves both the mTitleLeftImv field and the click handler. The view is then
        // cast to ImageView and also kept for unbind.
        View view = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
        target.mTitleLeftImv = Utils.castView(view, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
        titleLeftView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while another is
        // still being handled, which stops double taps from opening a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.user_order_activity_TextView_count, "field 'mCountTv'", TextView.class);
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.user_order_activity_TextView_money, "field 'mMoneyTv'", TextView.class);

        // The retry and commit views only carry click handlers, so they are stored in this class
        // and not in the activity.
        view = Utils.findRequiredView(source, R.id.common_net_error_TextView_retry, "method 'onViewClick'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.user_order_activity_Button_commit, "method 'onViewClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

        UserOrderActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLayout = null;
        target.mTitleNameTv = null;
        target.mTitleLeftImv = null;
        target.mCountTv = null;
        target.mMoneyTv = null;

        // The listeners are detached so the views stop holding anonymous classes that point back
        // to the activity.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;

        retryView.setOnClickListener(null);
        retryView = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
