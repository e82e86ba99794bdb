/*
 * A full-width settings dialog with two switches whose states are read from and written back to
 * the cached Settings object. Each toggle updates the same Settings instance captured at
 * construction and saves the whole object, so a change to one switch keeps the other switch's
 * latest value. The back key and outside taps do not cancel it, and the close icon dismisses it.
 */
package com.lornetro.yusky.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.yusky.R;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.Settings;
import com.yz.base.ui.base.BaseDialog;

public class UserSettingsDialog extends BaseDialog {
	private SwitchButton mInfoSB;
	private SwitchButton mWriteSB;
	private ImageView mCloseImv;
	public UserSettingsDialog(@NonNull Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.user_settings_dialog, null);
		setContentView(view, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		setCancelable(false);

		Settings settings = MyCache.getSettings();

		mInfoSB = view.findViewById(R.id.user_settings_dialog_SwitchButton_info);
		mWriteSB = view.findViewById(R.id.user_settings_dialog_SwitchButton_write);
		// Listeners are attached before the initial states are set; setCheckedNoEvent below keeps
		// that initial setup from triggering a save.
		mInfoSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				settings.setInfo(isChecked);
				MyCache.setSettings(settings);
			}
		});
		mWriteSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				settings.setWrite(isChecked);
				MyCache.setSettings(settings);
			}
		});
		// Setting the states without firing listeners means merely opening the dialog does not
		// write the settings back to the cache.
		mInfoSB.setCheckedNoEvent(settings.isInfo());
		mWriteSB.setCheckedNoEvent(settings.isWrite());
		mCloseImv =view.findViewById(R.id.common_dialog_ImageView_close);
		mCloseImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}
}
