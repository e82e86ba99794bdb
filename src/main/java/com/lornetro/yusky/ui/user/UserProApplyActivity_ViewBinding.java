/*
 * Wires an activity's title bar and form views to its fields and routes four clickable views to
 * its onViewClick handler, then undoes all of it in unbind. One constructor uses the window's
 * decor view as the search root and delegates to the other. That constructor looks up each view by
 * resource ID and casts it to the field's type. For each clickable view it also installs a
 * debouncing listener. The view fields keep the clickable views so unbind can detach their
 * listeners, and unbind works once per binding, since a second call finds target cleared and
 * throws.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class UserProApplyActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so the listeners and the cleanup can reach the activity; null marks the
     * binding as already released.
     */
    private UserProApplyActivity target;

    /**
     * Kept only so unbind can remove the listener installed on it; the other three view fields
     * below serve the same purpose.
     */
    private View view2131296505;

    private View view2131296509;

    private View view2131297492;

    private View view2131297491;

    @UiThread
    public UserProApplyActivity_ViewBinding(UserProApplyActivity target) {
        // Searches the whole window hierarchy, so the activity's content view must already be set
        // before this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProApplyActivity_ViewBinding(UserProApplyActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the ID is missing or the view has the wrong type, and the
        // quoted text names the field in that error.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_Layout, "field 'mTitleLayout'", RelativeLayout.class);
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
        // Found as a plain View first because the same object is both cast into the field and
        // given the click listener.
        view2131296505 = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
        target.mTitleLeftImv = Utils.castView(view2131296505, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the back icon
        // reaches onViewClick once.
        view2131296505.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view2131296509 = Utils.findRequiredView(source, R.id.common_title_TextView_right, "field 'mTitleRightTv' and method 'onViewClick'");
        target.mTitleRightTv = Utils.castView(view2131296509, R.id.common_title_TextView_right, "field 'mTitleRightTv'", TextView.class);
        view2131296509.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.user_pro_apply_activity_EditText_name, "field 'mNameEt'", EditText.class);
        view2131297492 = Utils.findRequiredView(source, R.id.user_pro_apply_activity_TextView_business, "field 'mBusinessTv' and method 'onViewClick'");
        target.mBusinessTv = Utils.castView(view2131297492, R.id.user_pro_apply_activity_TextView_business, "field 'mBusinessTv'", TextView.class);
        view2131297492.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view2131297491 = Utils.findRequiredView(source, R.id.user_pro_apply_activity_TextView_address, "field 'mAddressTv' and method 'onViewClick'");
        target.mAddressTv = Utils.castView(view2131297491, R.id.user_pro_apply_activity_TextView_address, "field 'mAddressTv'", TextView.class);
        view2131297491.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProApplyActivity target = this.target;
        // Stops a second unbind here, which would otherwise reach the already-null view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLayout = null;
        target.mTitleNameTv = null;
        target.mTitleLeftImv = null;
        target.mTitleRightTv = null;
        target.mNameEt = null;
        target.mBusinessTv = null;
        target.mAddressTv = null;

        // Listeners are detached before the references are dropped so the views no longer hold
        // anonymous classes that capture the activity.
        view2131296505.setOnClickListener(null);
        view2131296505 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131297492.setOnClickListener(null);
        view2131297492 = null;
        view2131297491.setOnClickListener(null);
        view2131297491 = null;
    }
}
