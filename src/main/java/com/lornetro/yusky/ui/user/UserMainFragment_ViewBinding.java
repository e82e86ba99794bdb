/*
 * Looks up the user main fragment's views inside the given source view and stores eleven of them
 * into the fragment's fields. It also attaches a debouncing click listener to twelve views, and
 * every listener forwards to the fragment's single onViewClick, which has to tell the views apart
 * by id. The view7f… fields keep each clicked view so that unbind can detach its listener. unbind
 * also nulls the fragment's fields and works only once per binding.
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

public class UserMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the binding is live; unbind sets it to null and uses that null to detect a
     * second call.
     */
    private UserMainFragment target;

    /**
     * The caller supplies the root view to search, so the fragment's layout must already be
     * inflated. Each required lookup throws when its id is absent, with the description string
     * naming the field and method in the message, so a layout missing any of these ids fails here
     * rather than on first use.
     */
    public UserMainFragment_ViewBinding(UserMainFragment target, View source) {
        this.target = target;
        // Scratch reference reused for every lookup that also gets a listener; it is copied into
        // the matching view7f… field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.user_main_fragment_ImageView_avatar, "field 'mAvatarImv' and method 'onViewClick'");
        // castView checks the found view against ImageView and fails if the layout uses another
        // widget type for this id.
        target.mAvatarImv = Utils.castView(view, R.id.user_main_fragment_ImageView_avatar, "field 'mAvatarImv'", ImageView.class);
        view7f0904a3 = view;
        // The debouncing listener hands only the first of a burst of rapid clicks on to doClick,
        // so a double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures target and passes the clicked view on unchanged, so
                // onViewClick can switch on the id of the view actually tapped.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_main_fragment_TextView_nick, "field 'mNickTv' and method 'onViewClick'");
        target.mNickTv = Utils.castView(view, R.id.user_main_fragment_TextView_nick, "field 'mNickTv'", TextView.class);
        view7f0904ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_main_fragment_TextView_version, "field 'mVersionTv' and method 'onViewClick'");
        target.mVersionTv = Utils.castView(view, R.id.user_main_fragment_TextView_version, "field 'mVersionTv'", TextView.class);
        view7f0904b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_main_fragment_TextView_dji_account, "field 'mDjiAccountTv' and method 'onViewClick'");
        target.mDjiAccountTv = Utils.castView(view, R.id.user_main_fragment_TextView_dji_account, "field 'mDjiAccountTv'", TextView.class);
        view7f0904a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_main_fragment_TextView_live_mode, "field 'mLiveModeTv' and method 'onViewClick'");
        target.mLiveModeTv = Utils.castView(view, R.id.user_main_fragment_TextView_live_mode, "field 'mLiveModeTv'", TextView.class);
        view7f0904aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_main_fragment_TextView_map_mode, "field 'mMapModeTv' and method 'onViewClick'");
        target.mMapModeTv = Utils.castView(view, R.id.user_main_fragment_TextView_map_mode, "field 'mMapModeTv'", TextView.class);
        view7f0904ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The personnel container gets a field but no listener, so it has no view7f… field and
        // unbind only nulls the fragment's field for it.
        target.mPersonnelLayout = Utils.findRequiredViewAsType(source, R.id.user_main_fragment_LinearLayout_personnel, "field 'mPersonnelLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.user_main_fragment_RelativeLayout_vip_up, "field 'mVipUpLayout' and method 'onViewClick'");
        target.mVipUpLayout = Utils.castView(view, R.id.user_main_fragment_RelativeLayout_vip_up, "field 'mVipUpLayout'", RelativeLayout.class);
        view7f0904a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The title and intro texts of the vip upgrade area are bound for display only; clicks on
        // that area arrive through mVipUpLayout instead.
        target.mVipUpTitleTv = Utils.findRequiredViewAsType(source, R.id.user_main_fragment_TextView_vip_up_title, "field 'mVipUpTitleTv'", TextView.class);
        target.mVipUpIntoTv = Utils.findRequiredViewAsType(source, R.id.user_main_fragment_TextView_vip_up_into, "field 'mVipUpIntoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_main_fragment_TextView_level, "field 'mLevelTv' and method 'onViewClick'");
        target.mLevelTv = Utils.castView(view, R.id.user_main_fragment_TextView_level, "field 'mLevelTv'", TextView.class);
        view7f0904a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // From here on, four views get only a click listener and no fragment field; their view7f…
        // fields are the binding's only reference to them, needed later by unbind.
        view = Utils.findRequiredView(source, R.id.user_main_fragment_TextView_password, "method 'onViewClick'");
        view7f0904ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_main_fragment_TextView_personnel, "method 'onViewClick'");
        view7f0904af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_main_fragment_TextView_about, "method 'onViewClick'");
        view7f0904a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_main_fragment_TextView_logout, "method 'onViewClick'");
        view7f0904ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Detaches the fragment first by nulling target, then clears each of its 11 bound view fields
     * and removes each of the 12 listeners. A second call finds target null and throws
     * IllegalStateException.
     */
    public void unbind() {
        UserMainFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mAvatarImv = null;
            target.mNickTv = null;
            target.mVersionTv = null;
            target.mDjiAccountTv = null;
            target.mLiveModeTv = null;
            target.mMapModeTv = null;
            target.mPersonnelLayout = null;
            target.mVipUpLayout = null;
            target.mVipUpTitleTv = null;
            target.mVipUpIntoTv = null;
            target.mLevelTv = null;
            // Each listener captured target, so clearing it from the view drops the view's
            // reference to the fragment; the field is nulled afterwards so the binding holds no
            // view either.
            view7f0904a3.setOnClickListener(null);
            view7f0904a3 = null;
            view7f0904ad.setOnClickListener(null);
            view7f0904ad = null;
            view7f0904b0.setOnClickListener(null);
            view7f0904b0 = null;
            view7f0904a8.setOnClickListener(null);
            view7f0904a8 = null;
            view7f0904aa.setOnClickListener(null);
            view7f0904aa = null;
            view7f0904ac.setOnClickListener(null);
            view7f0904ac = null;
            view7f0904a6.setOnClickListener(null);
            view7f0904a6 = null;
            view7f0904a9.setOnClickListener(null);
            view7f0904a9 = null;
            view7f0904ae.setOnClickListener(null);
            view7f0904ae = null;
            view7f0904af.setOnClickListener(null);
            view7f0904af = null;
            view7f0904a7.setOnClickListener(null);
            view7f0904a7 = null;
            view7f0904ab.setOnClickListener(null);
            view7f0904ab = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
    /**
     * One field per view that received a listener in the constructor, twelve in all, cleared in
     * unbind in the same order.
     */
    private View view7f0904a3;
    private View view7f0904ad;
    private View view7f0904b0;
    private View view7f0904a8;
    private View view7f0904aa;
    private View view7f0904ac;
    private View view7f0904a6;
    private View view7f0904a9;
    private View view7f0904ae;
    private View view7f0904af;
    private View view7f0904a7;
    private View view7f0904ab;
}
