/*
 * Lets the user choose how the home point is set and the go-home height, and sends both to the
 * flight control service obtained from RouterManager. The home point mode (0, 1 or 2) is read from
 * CommonCache to check the matching radio button. A later user choice sends the request through
 * setHomeLocation, which caches the mode only after the service reports success. The height bar,
 * limited to 20 to 500 m, is filled from a get request and writes changes back through a callback
 * it shares with that request.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.FlyDjiHomePointSettingsFragmentBinding;
import com.lornetro.common.router.RouterManager;
import com.yz.base.map.Point;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyToastHelper;
import com.zhouyou.view.seekbar.SignSeekBar;

public class FlyDjiHomePointSettingsFragment extends BaseFragment<FlyDjiHomePointSettingsFragmentBinding> {

    /**
     * Last height reported by the service; the bar's listener compares against it to tell a user
     * change from a programmatic one.
     */
    private int mHigh = 0;

    /**
     * 0 uses the start position, 1 the aircraft's current position, 2 the current location with
     * the remote controller's position as fallback.
     */
    private int mode = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        mode = CommonCache.getHomePointMode();
        // A cached value outside 0 to 2 leaves no button checked.
        switch (mode) {
            case 0:
                binding.pointRadioGroup.check(R.id.point1RadioButton);
                break;
            case 1:
                binding.pointRadioGroup.check(R.id.point2RadioButton);
                break;
            case 2:
                binding.pointRadioGroup.check(R.id.point3RadioButton);
                break;
        }
        // Registered after the cached selection is restored, so only the user's choice calls
        // setHomeLocation.
        binding.pointRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.point1RadioButton) {
                    //使用起始位置作为返航点
                    mode = 0;
                } else if (checkedId == R.id.point2RadioButton) {
                    //使用飞机当前位置作为返航点
                    mode = 1;
                } else if (checkedId == R.id.point3RadioButton) {
                    //使用当前定位作为返航点，无定位时使用遥控器位置
                    mode = 2;
                }
                setHomeLocation();
            }
        });

        // Shared by the get and set height requests: a success from either stores the value in
        // mHigh first and then moves the bar.
        final MyCallback callback = new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer high) {
                mHigh = high;
                binding.heightSeekBar.setProgress(high.intValue());
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }

        };
        binding.heightSeekBar.getConfigBuilder().min(20).max(500).setUnit("m").build();
        binding.heightSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {

            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Because mHigh is updated before setProgress, a fetched height of 120 moves the
                // bar to 120, the listener sees 120 equal to mHigh and sends nothing; dragging to
                // 150 differs and sends a set request.
                if (mHigh != progress) {
                    RouterManager.getDjiFlightControlService().setGoHomeHeightInMeters(progress, callback);
                }
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

        });

        // Runs after the listener is attached, so the fetched height reaches the bar through the
        // comparison above.
        RouterManager.getDjiFlightControlService().getGoHomeHeightInMeters(callback);
    }

    @Override
    public void onViewClick() {


    }

    /**
     * 按当前模式设置返航点
     */
    private void setHomeLocation() {
        MyCallback callback = new MyCallback<Point>() {

            @Override
            public void onSuccess(Point result) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_gohome_point_save_success));
                // The cache is written only on success, so the button restored next time reflects
                // the last mode the service accepted.
                CommonCache.setHomePointMode(mode);
            }

            @Override
            public void onFailure(String errorMessage) {
                MyToastHelper.warning(errorMessage);
            }

        };
        switch (mode) {
            case 0:
                //使用起始位置作为返航点
                RouterManager.getDjiFlightControlService().setHomeLocationForStart(callback);
                break;
            case 1:
                //使用飞机当前位置作为返航点
                RouterManager.getDjiFlightControlService().setHomeLocationForCurrentLocation(callback);
                break;
            case 2:
                //使用当前定位作为返航点，无定位时使用遥控器位置
                if (CommonApplication.mPoint.getLat() != 0) {
                    RouterManager.getDjiFlightControlService().setHomeLocation(CommonApplication.mPoint, callback);
                } else if (CommonApplication.mRcPoint.getLat() != 0) {
                    RouterManager.getDjiFlightControlService().setHomeLocation(CommonApplication.mRcPoint, callback);
                }
                break;
        }
    }

}
