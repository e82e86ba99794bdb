/*
 * Wires FlyMainFragment to its layout. The constructor looks up each view in the source view,
 * stores four of them in the fragment's fields, and gives the four clickable views debounced
 * listeners that all forward to onViewClick. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;
import com.youth.banner.Banner;

public class FlyMainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also uses it as the already-unbound flag.
     */
    private FlyMainFragment target;
    /**
     * These four fields keep the clickable views so unbind can detach their listeners; the free
     * and mission views have no fragment field.
     */
    private View            view2131296656;
    private View            view2131296657;
    private View            view2131296658;
    private View            view2131296659;

    public FlyMainFragment_ViewBinding(final FlyMainFragment target, View source) {
        this.target = target;

        // The required lookups throw, using the quoted description, when a view is missing or of
        // the wrong type, so a layout without these ids fails at binding time.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.fly_main_fragment_Banner, "field 'mBanner'", Banner.class);
        target.mModeLayout = Utils.findRequiredViewAsType(source, R.id.fly_main_fragment_LinearLayout_mode, "field 'mModeLayout'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.fly_main_fragment_TextView_biu, "field 'mBiuTv' and method 'onViewClick'");
        target.mBiuTv = Utils.castView(view, R.id.fly_main_fragment_TextView_biu, "field 'mBiuTv'", TextView.class);
        view2131296656 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.fly_main_fragment_Button_dji_login, "field 'mDjiLoginBtn' and method 'onViewClick'");
        target.mDjiLoginBtn = Utils.castView(view, R.id.fly_main_fragment_Button_dji_login, "field 'mDjiLoginBtn'", Button.class);
        view2131296658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });


        // Listener only: the fragment has no field for this view, so it is kept only in
        // view2131296657.
        view = Utils.findRequiredView(source, R.id.fly_main_fragment_TextView_free, "method 'onViewClick'");
        view2131296657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.fly_main_fragment_TextView_mission, "method 'onViewClick'");
        view2131296659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        FlyMainFragment target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBanner = null;
        target.mModeLayout = null;
        target.mBiuTv = null;
        target.mDjiLoginBtn = null;

        // Detaching the listeners stops clicks from reaching a fragment whose view fields are
        // already null.
        view2131296656.setOnClickListener(null);
        view2131296656 = null;
        view2131296658.setOnClickListener(null);
        view2131296658 = null;
        view2131296657.setOnClickListener(null);
        view2131296657 = null;
        view2131296659.setOnClickListener(null);
        view2131296659 = null;
    }
}
