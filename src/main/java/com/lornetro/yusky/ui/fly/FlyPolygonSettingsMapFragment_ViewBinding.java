/*
 * Wires five views of the polygon settings layout to the fragment's onViewClick through debouncing
 * click listeners. Each view is kept so that unbind can detach its listener and drop the reference
 * before the base bindings are cleared.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;
import com.lornetro.yusky.ui.base.BasePointFragment_ViewBinding;

public class FlyPolygonSettingsMapFragment_ViewBinding extends BasePointFragment_ViewBinding {
    /**
     * Set to null by unbind; a second unbind then finds it null and throws.
     */
    private FlyPolygonSettingsMapFragment target;
    private View view7f0901a5;
    private View view7f0901a6;
    private View view7f0902e7;
    private View view7f0902e9;
    private View view7f0902e8;

    public FlyPolygonSettingsMapFragment_ViewBinding(final FlyPolygonSettingsMapFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an exception naming the bound method when the id is missing from
        // the layout, so every stored view is non-null.
        view = Utils.findRequiredView(source, R.id.fly_polygon_settings_map_fragment_ImageView_config, "method 'onViewClick'");
        view7f0901a5 = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fly_polygon_settings_map_fragment_ImageView_del, "method 'onViewClick'");
        view7f0901a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.map_control_ImageView_map, "method 'onViewClick'");
        view7f0902e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.map_control_ImageView_zoom_up, "method 'onViewClick'");
        view7f0902e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.map_control_ImageView_zoom_down, "method 'onViewClick'");
        view7f0902e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FlyPolygonSettingsMapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed so the views no longer hold the fragment through them.
        view7f0901a5.setOnClickListener(null);
        view7f0901a5 = null;
        view7f0901a6.setOnClickListener(null);
        view7f0901a6 = null;
        view7f0902e7.setOnClickListener(null);
        view7f0902e7 = null;
        view7f0902e9.setOnClickListener(null);
        view7f0902e9 = null;
        view7f0902e8.setOnClickListener(null);
        view7f0902e8 = null;

        // The base binding is cleared last, after this class's own views.
        super.unbind();
    }
}
