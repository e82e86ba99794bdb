/*
 * Connects UserPersonnelActivity's back icon and its right title action to onViewClick. No fields
 * are assigned here. The two views are kept so that unbind can remove their click listeners.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class UserPersonnelActivity_ViewBinding implements Unbinder {
    private UserPersonnelActivity target;

    private View titleLeftView;
    private View titleRightView;

    public UserPersonnelActivity_ViewBinding(UserPersonnelActivity target) {
        // Without an explicit root, the views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UserPersonnelActivity_ViewBinding(UserPersonnelActivity target, View view) {
        this.target = target;

        // Each click runs through ButterKnife's debouncing listener before reaching onViewClick.
        View leftView = Utils.findRequiredView(view, R.id.common_title_ImageView_left, "method 'onViewClick'");
        this.titleLeftView = leftView;
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        View rightView = Utils.findRequiredView(view, R.id.common_title_TextView_right, "method 'onViewClick'");
        this.titleRightView = rightView;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The first call clears everything. A repeat call finds target null and throws.
        if (this.target != null) {
            this.target = null;
            this.titleLeftView.setOnClickListener(null);
            this.titleLeftView = null;
            this.titleRightView.setOnClickListener(null);
            this.titleRightView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
