/*
 * Connects the fragment's layout to its fields and click handler. The constructor looks up eight
 * views in the given root, stores the config and delete buttons in mConfigImv and mDelImv, and
 * routes a click on any of the eight to onViewClick. unbind undoes all of this and may run only
 * once per instance; the base binding is set up first and released last.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;
import com.lornetro.yusky.ui.base.BasePointFragment_ViewBinding;

public class FlyPointSettingsMapFragment_ViewBinding extends BasePointFragment_ViewBinding {
	/**
	 * Set to null by unbind, which is how a second unbind call is detected.
	 */
	private FlyPointSettingsMapFragment target;

	/**
	 * Each button view is kept so that unbind can detach its click listener.
	 */
	private View view7f0901a4;
	private View view7f0901a3;
	private View view7f0901a1;
	private View view7f0901a2;
	private View view7f0901a0;
	private View view7f0902e7;
	private View view7f0902e9;
	private View view7f0902e8;

	public FlyPointSettingsMapFragment_ViewBinding(final FlyPointSettingsMapFragment target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout, so binding fails unless
		// all eight views are present.
		view = Utils.findRequiredView(source, R.id.fly_point_settings_map_fragment_ImageView_config, "field 'mConfigImv' and method 'onViewClick'");
		target.mConfigImv = Utils.castView(view, R.id.fly_point_settings_map_fragment_ImageView_config, "field 'mConfigImv'", ImageView.class);
		view7f0901a1 = view;
		// DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
		// onViewClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.fly_point_settings_map_fragment_ImageView_del, "field 'mDelImv' and method 'onViewClick'");
		target.mDelImv = Utils.castView(view, R.id.fly_point_settings_map_fragment_ImageView_del, "field 'mDelImv'", ImageView.class);
		view7f0901a2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		// The remaining six views only need the click handler, so no fragment field is set for
		// them.
		view = Utils.findRequiredView(source, R.id.fly_point_settings_map_fragment_TextView_kml, "method 'onViewClick'");
		view7f0901a4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.fly_point_settings_map_fragment_ImageView_unify_config, "method 'onViewClick'");
		view7f0901a3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.fly_point_settings_map_fragment_ImageView_change, "method 'onViewClick'");
		view7f0901a0 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.map_control_ImageView_map, "method 'onViewClick'");
		view7f0902e7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.map_control_ImageView_zoom_up, "method 'onViewClick'");
		view7f0902e9 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.map_control_ImageView_zoom_down, "method 'onViewClick'");
		view7f0902e8 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		FlyPointSettingsMapFragment target = this.target;
		// Fails fast on a second unbind instead of touching views that were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fragment's view fields stops it from holding the views after they are
		// released.
		target.mConfigImv = null;
		target.mDelImv = null;

		// Listeners are detached so the views no longer reference the fragment through
		// onViewClick.
		view7f0901a1.setOnClickListener(null);
		view7f0901a1 = null;
		view7f0901a2.setOnClickListener(null);
		view7f0901a2 = null;
		view7f0901a4.setOnClickListener(null);
		view7f0901a4 = null;
		view7f0901a3.setOnClickListener(null);
		view7f0901a3 = null;
		view7f0901a0.setOnClickListener(null);
		view7f0901a0 = null;
		view7f0902e7.setOnClickListener(null);
		view7f0902e7 = null;
		view7f0902e9.setOnClickListener(null);
		view7f0902e9 = null;
		view7f0902e8.setOnClickListener(null);
		view7f0902e8 = null;

		// Base bindings are released last, mirroring the constructor, where super ran first.
		super.unbind();
	}
}
