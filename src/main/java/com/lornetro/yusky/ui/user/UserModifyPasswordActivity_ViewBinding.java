/*
 * Connects the password change activity to its layout. Ten views are found and stored into the
 * activity's fields, and five of them also get a debouncing click listener that forwards to the
 * activity's onViewClick. The five clickable views are kept in view7f… fields so unbind can remove
 * their listeners after nulling the activity's fields. A binding can be unbound only once.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class UserModifyPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it and uses null to detect a repeated call.
     */
    private UserModifyPasswordActivity target;

    public UserModifyPasswordActivity_ViewBinding(UserModifyPasswordActivity target) {
        // The activity is bound against its window's decor view, so its content view must already
        // be set when this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public UserModifyPasswordActivity_ViewBinding(UserModifyPasswordActivity target, View source) {
        this.target = target;
        View view;
        // Views without a listener are looked up and cast in a single expression, so no view7f…
        // field is kept for them.
        target.mTitleLayout = Utils.castView(Utils.findRequiredView(source, R.id.common_title_Layout, "field 'mTitleLayout'"), R.id.common_title_Layout, "field 'mTitleLayout'", RelativeLayout.class);
        target.mTitleNameTv = Utils.castView(Utils.findRequiredView(source, R.id.common_title_TextView_name, "field 'mTitleNameTv'"), R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
        // A failing lookup throws with "field 'mTitleLeftImv' and method 'onViewClick'" in its
        // message, naming both bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
        target.mTitleLeftImv = Utils.castView(view, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
        view7f0900f9 = view;
        // The listener captures target and hands the clicked view on unchanged. onViewClick then
        // tells the back icon, the save label and the eye icons apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_title_TextView_right, "field 'mTitleRightTv' and method 'onViewClick'");
        target.mTitleRightTv = Utils.castView(view, R.id.common_title_TextView_right, "field 'mTitleRightTv'", TextView.class);
        view7f0900fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The three password fields must be EditText in the layout, since castView checks the type
        // and fails otherwise.
        target.mPassword1Et = Utils.castView(Utils.findRequiredView(source, R.id.user_modify_password_activity_EditText_password1, "field 'mPassword1Et'"), R.id.user_modify_password_activity_EditText_password1, "field 'mPassword1Et'", EditText.class);
        target.mPassword2Et = Utils.castView(Utils.findRequiredView(source, R.id.user_modify_password_activity_EditText_password2, "field 'mPassword2Et'"), R.id.user_modify_password_activity_EditText_password2, "field 'mPassword2Et'", EditText.class);
        target.mPassword3Et = Utils.castView(Utils.findRequiredView(source, R.id.user_modify_password_activity_EditText_password3, "field 'mPassword3Et'"), R.id.user_modify_password_activity_EditText_password3, "field 'mPassword3Et'", EditText.class);
        // Each eye icon is both stored and made clickable; the activity toggles the matching
        // password field from onViewClick.
        view = Utils.findRequiredView(source, R.id.user_modify_password_activity_ImageView_eye1, "field 'mEye1Imv' and method 'onViewClick'");
        target.mEye1Imv = Utils.castView(view, R.id.user_modify_password_activity_ImageView_eye1, "field 'mEye1Imv'", ImageView.class);
        view7f0904b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_modify_password_activity_ImageView_eye2, "field 'mEye2Imv' and method 'onViewClick'");
        target.mEye2Imv = Utils.castView(view, R.id.user_modify_password_activity_ImageView_eye2, "field 'mEye2Imv'", ImageView.class);
        view7f0904b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_modify_password_activity_ImageView_eye3, "field 'mEye3Imv' and method 'onViewClick'");
        target.mEye3Imv = Utils.castView(view, R.id.user_modify_password_activity_ImageView_eye3, "field 'mEye3Imv'", ImageView.class);
        view7f0904b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Nulls target first, then the ten activity fields, then removes the five listeners. Calling
     * it again throws IllegalStateException with "Bindings already cleared.".
     */
    public void unbind() {
        UserModifyPasswordActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mTitleLayout = null;
            target.mTitleNameTv = null;
            target.mTitleLeftImv = null;
            target.mTitleRightTv = null;
            target.mPassword1Et = null;
            target.mPassword2Et = null;
            target.mPassword3Et = null;
            target.mEye1Imv = null;
            target.mEye2Imv = null;
            target.mEye3Imv = null;
            // Each listener holds the activity through its captured target, so clearing it from
            // the view drops that reference before the field itself is nulled.
            view7f0900f9.setOnClickListener(null);
            view7f0900f9 = null;
            view7f0900fd.setOnClickListener(null);
            view7f0900fd = null;
            view7f0904b6.setOnClickListener(null);
            view7f0904b6 = null;
            view7f0904b7.setOnClickListener(null);
            view7f0904b7 = null;
            view7f0904b8.setOnClickListener(null);
            view7f0904b8 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
    /**
     * One field per view that received a listener, set in the constructor and nulled in unbind in
     * the same order.
     */
    private View view7f0900f9;
    private View view7f0900fd;
    private View view7f0904b6;
    private View view7f0904b7;
    private View view7f0904b8;
}
