/*
 * Builds a non-cancelable settings dialog for one task with three panels (camera auto-shoot and
 * upload, home point with go-home height, and a share title), switched by three icon tabs. The
 * task must be set before show(), because show() builds every panel and initCamera reads the task
 * id while initShare writes the task title. Camera choices are saved through MyCache keyed by task
 * id. Home-point choices go to MyDjiFlightControlManager, and on success the mode is cached per
 * start point and a FlyHomePointUpdateEvent is posted. The phone option first asks for location
 * permission, then a single AMap fix reaches onLocationChanged, which calls setGoHomeHeight.
 */
package com.lornetro.yusky.ui.fly;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.yusky.R;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.dji.MyDjiCallback;
import com.lornetro.yusky.dji.MyDjiFlightControlManager;
import com.lornetro.yusky.entity.CameraSettings;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.event.FlyHomePointUpdateEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.permission.MyPermissionHelper;
import com.yz.base.permission.ZbPermission;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyGPSUtils;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.util.HashMap;
import java.util.Map;

public class FlyTaskSettingsDialog extends BaseDialog implements AMapLocationListener {

    /**
     * Holds the context and task; build() creates the dialog and passes the task in, so setTask
     * has to be called before build() for show() to have a task to read.
     */
    public static class Builder{
        public Context context;
        public Task task;

        public Builder(Context context) {
            this.context = context;
        }
        public Builder setTask(Task task){
            this.task = task;
            return this;
        }

        private void construct(FlyTaskSettingsDialog dialog)
        {
            dialog.setTask(task);
        }

        public FlyTaskSettingsDialog build() {
            FlyTaskSettingsDialog dialog = new FlyTaskSettingsDialog( context) ;
            construct(dialog);
            return dialog;
        }
    }

    private ImageView mCloseImv;
    private TextView mTitleTv;
    private ImageView mCameraImv;
    private ImageView mHomePointImv;
    private ImageView mShareImv;
    private LinearLayout mCameraLayout;
    private LinearLayout mHomePointLayout;
    private LinearLayout mShareLayout;

    /**
     * Maps each tab icon to the panel it reveals; initView fills it and changeLayout walks these
     * three pairs so only the clicked tab's panel stays visible.
     */
    private Map<View, View>mMap = new HashMap<>();

    private Task mTask;

    private CameraSettings mCameraSettings;

    private EditText mShootIntervalEt;
    private SwitchButton mAutoUploadSB;
    private SwitchButton mAutoShootSB;

    private EditText mShareEt;

    public void setTask(Task task) {
        mTask = task;
    }

    public FlyTaskSettingsDialog(Context context) {
        super(context);
        // Width is the d1500 dimension converted to pixels and height wraps content; views are not
        // looked up here but in show().
        setContentView(LayoutInflater.from(context).inflate(R.layout.fly_task_settings_dialog, null), (int) mContext.getResources().getDimension(R.dimen.d1500), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back press and outside touches do not cancel the dialog; the close icon wired in
        // initView calls dismiss().
        setCancelable(false);
    }

    /**
     * Matches by view id rather than by reference; the pair whose key has the clicked id is
     * selected and every other pair is deselected, so HashMap iteration order does not matter.
     */
    private void changeLayout(View v) {
        for (View key : mMap.keySet()) {
            changePrsss(key,mMap.get(key), key.getId() == v.getId());
        }
    }

    /**
     * Picks the blue icon when selected and the white one otherwise, by the view's id, then shows
     * the paired panel or hides it with GONE so it takes no space; ids other than the three tabs
     * only get the visibility change.
     */
    private void changePrsss(View v,View layout, boolean isSelect) {
        switch (v.getId()) {
            case R.id.fly_task_settings_dialog_ImageView_camera:
                if (v instanceof ImageView) {
                    ((ImageView) v).setImageResource(isSelect ? R.mipmap.fly_icon_camera_blue : R.mipmap.fly_icon_camera_white);
                }
                break;
            case R.id.fly_task_settings_dialog_ImageView_home_point:
                if (v instanceof ImageView) {
                    ((ImageView) v).setImageResource(isSelect ? R.mipmap.fly_icon_home_point_blue : R.mipmap.fly_icon_home_point_white);
                }
                break;
            case R.id.fly_task_settings_dialog_ImageView_share:
                if (v instanceof ImageView) {
                    ((ImageView) v).setImageResource(isSelect ? R.mipmap.fly_icon_share_blue : R.mipmap.fly_icon_share_white);
                }
                break;
            default:
                break;
        }
        layout.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // Views are found and listeners attached on every show(), so showing again reloads the
        // cached settings, and mMap.put with the same view keys replaces entries rather than
        // adding new ones.
        initView();

        initCamera();
        initHomePoint();
        initShare();
        super.show();
    }

    private void initView() {
        mCloseImv = findViewById(R.id.common_dialog_ImageView_close);
        mCloseImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTitleTv = findViewById(R.id.fly_task_settings_dialog_TextView_title);

        mCameraImv = findViewById(R.id.fly_task_settings_dialog_ImageView_camera);
        mHomePointImv = findViewById(R.id.fly_task_settings_dialog_ImageView_home_point);
        mShareImv = findViewById(R.id.fly_task_settings_dialog_ImageView_share);

        mCameraLayout = findViewById(R.id.fly_task_settings_dialog_LinearLayout_camera);
        mHomePointLayout = findViewById(R.id.fly_task_settings_dialog_LinearLayout_home_point);
        mShareLayout = findViewById(R.id.fly_task_settings_dialog_LinearLayout_share);

        // Each tab click selects its panel and sets its title; show() selects no tab itself, so
        // which panel is visible at first comes from the layout.
        mCameraImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLayout(v);
                mTitleTv.setText("自动拍照上传设置");
            }
        });
        mHomePointImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLayout(v);
                mTitleTv.setText("动态更新返航点设置");
            }
        });
        mShareImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLayout(v);
                mTitleTv.setText("直播分享页设置");
            }
        });

        mMap.put(mCameraImv,mCameraLayout);
        mMap.put(mHomePointImv,mHomePointLayout);
        mMap.put(mShareImv,mShareLayout);
    }

    private void initCamera(){
        mShootIntervalEt = findViewById(R.id.fly_task_settings_dialog_EditText_shoot_interval);
        mAutoUploadSB = findViewById(R.id.fly_task_settings_dialog_SwitchButton_auto_upload);
        mAutoShootSB = findViewById(R.id.fly_task_settings_dialog_SwitchButton_auto_shoot);

        // Settings are stored per task id; when none are stored, a new CameraSettings supplies the
        // defaults, which are saved only once a switch changes.
        mCameraSettings = MyCache.getCameraSettings(mTask.getTaskId());
        if(mCameraSettings == null){
            // 创建默认设置
            mCameraSettings = new CameraSettings();
        }
        // Only fills the field with the stored interval; edits are not written back until auto
        // shoot is switched on.
        mShootIntervalEt.setText(mCameraSettings.getInterval() + "");
        mAutoUploadSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCameraSettings.setAutoUpload(isChecked);
                // Each toggle saves the whole settings object, so the stored interval and
                // auto-shoot flag are written again as they stand.
                MyCache.setCameraSettings(mCameraSettings,mTask.getTaskId());
            }
        });
        // Restores the stored state without calling the listener above, so opening the dialog
        // saves nothing.
        mAutoUploadSB.setCheckedNoEvent(mCameraSettings.isAutoUpload());

        mAutoShootSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on checks the typed interval: empty or 0 shows a warning, turns the
                // switch back off and leaves the stored settings unchanged; for example "5" stores
                // interval 5 with autoShoot true, while switching off keeps the last interval.
                if(isChecked){
                    String s = mShootIntervalEt.getText().toString().trim();
                    if (TextUtils.isEmpty(s)){
                        MyToastHelper.warning("拍摄间隔不能为空");
                        mAutoShootSB.setCheckedNoEvent(false);
                        return;
                    }else if(Integer.parseInt(s) == 0){
                        MyToastHelper.warning("拍摄间隔不能为0秒");
                        mAutoShootSB.setCheckedNoEvent(false);
                        return;
                    }
                    mCameraSettings.setInterval(Integer.parseInt(s));
                }
                mCameraSettings.setAutoShoot(isChecked);
                MyCache.setCameraSettings(mCameraSettings,mTask.getTaskId());
            }
        });
        // Set after the listener, the same way as the upload switch, so restoring does not save.
        mAutoShootSB.setCheckedNoEvent(mCameraSettings.isAutoShoot());
    }
    private Point mPhonePoint;
    private Point mStartPoint;
    /**
     * Last go-home height known to the dialog, in meters; the seek bar listener uses it to skip
     * values that repeat it.
     */
    private int mHigh = 0;
    // 0 起飞点 1 飞机当前位置 2 手机
    private int mode = 0;

    private void initHomePoint() {
        // The cached mode is keyed by the start point; with no start point, mode keeps whatever
        // value it already has, which is 0 before any choice.
        mStartPoint = MyDjiFlightControlManager.getInstance().getStartPoint();
        if (mStartPoint != null) {
            mode = MyCache.getHomePointMode(mStartPoint);
        }
        RadioGroup homePoint = findViewById(R.id.fly_task_settings_dialog_RadioGroup_home_point);
        // A mode outside 0 to 2 leaves the group with no button checked from here.
        switch (mode) {
            case 0:
                homePoint.check(R.id.fly_task_settings_dialog_RadioButton_home_point_1);
                break;
            case 1:
                homePoint.check(R.id.fly_task_settings_dialog_RadioButton_home_point_2);
                break;
            case 2:
                homePoint.check(R.id.fly_task_settings_dialog_RadioButton_home_point_3);
                break;
            default:
                break;
        }
        // Registered after check(), so showing the dialog does not send the stored home point
        // again; only the user's choice does.
        homePoint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Options 0 and 1 send the request at once; option 2 only starts a location
                // request, and the home point is sent later from onLocationChanged.
                switch (checkedId) {
                    case R.id.fly_task_settings_dialog_RadioButton_home_point_1:
                        mode = 0;
                        setGoHomeHeight();
                        break;
                    case R.id.fly_task_settings_dialog_RadioButton_home_point_2:
                        mode = 1;
                        setGoHomeHeight();
                        break;
                    case R.id.fly_task_settings_dialog_RadioButton_home_point_3:
                        mode = 2;
                        location();
                        break;
                    default:
                        break;
                }
            }
        });
        SignSeekBar mGohomeHighSeekBar = findViewById(R.id.fly_task_settings_dialog_SignSeekBar_home_point_height);
        mGohomeHighSeekBar.getConfigBuilder().setUnit("m").build();
        mGohomeHighSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Because the read below assigns mHigh before calling setProgress, a progress
                // callback from that call equals mHigh and sends nothing; a drag through 30, 31
                // and 32 sends one request for each new value.
                if (mHigh != (progress)) {
                    mHigh = (progress);
                    setGoHomeHeightInMeters((progress));
                }
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
        // Reads the current height asynchronously to fill the bar; on failure only the message is
        // shown and the bar keeps its layout value.
        MyDjiFlightControlManager.getInstance().getGoHomeHeightInMeters(new MyDjiCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                mHigh = integer;
                mGohomeHighSeekBar.setProgress(integer);
            }
            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }
        });
    }

    /**
     * Sends the height exactly as given, with no range check here, and reports the result only as
     * a toast.
     */
    private void setGoHomeHeightInMeters(int high) {
        MyDjiFlightControlManager.getInstance().setGoHomeHeightInMeters(high, new MyDjiCallback() {
            @Override
            public void onSuccess(Object o) {
                MyToastHelper.success("返航高度设置成功");
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }
        });
    }
    /**
     * Chooses the home location by mode: 0 the start point, 1 the aircraft's current position, 2
     * the phone fix; with mode 0 and no start point, or mode 2 and no fix yet, nothing is sent and
     * no message appears.
     */
    private void setGoHomeHeight() {
        MyDjiCallback callback = new MyDjiCallback() {
            @Override
            public void onSuccess(Object o) {
                MyToastHelper.success("返航点设置成功");
                // 缓存点和mode
                if (mStartPoint != null) {
                    // The mode is stored only after success and only when a start point exists,
                    // which is the key initHomePoint reads back.
                    MyCache.setHomePointMode(mStartPoint, mode);
                }

                MyEventBus.postDelayed(new FlyHomePointUpdateEvent(), 1000);
            }
            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }
        };
        switch (mode) {
            case 0:
                if (mStartPoint != null) {
                    MyDjiFlightControlManager.getInstance().setHomeLocation(mStartPoint, callback);
                }
                break;
            case 1:
                MyDjiFlightControlManager.getInstance().setHomeLocationUsingAircraftCurrentLocation(callback);
                break;
            case 2:
                if (mPhonePoint != null) {
                    MyDjiFlightControlManager.getInstance().setHomeLocation(mPhonePoint, callback);
                }
                break;
            default:
                break;
        }
    }

    private void initShare(){
        // The field starts empty rather than showing the task's title.
        mShareEt = findViewById(R.id.fly_task_settings_dialog_EditText_share);
        mShareEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit writes straight into the title of the Task held by this dialog;
                // nothing is saved here.
                mTask.setTitle(s.toString());
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The AMap fix is converted with change2Goodle before use. Latitude comes first in and
        // out. The current mode is read when the fix arrives, not when it was requested. A failed
        // fix (nonzero error code) carries no position and is not used.
        if (aMapLocation.getErrorCode() != 0) {
            return;
        }
        double[] doubles = MyGPSUtils.change2Goodle(new double[]{aMapLocation.getLatitude(), aMapLocation.getLongitude()});
        // Any earlier phone point is replaced, so each fix sends the newest position.
        mPhonePoint = new Point(doubles[0], doubles[1]);
        setGoHomeHeight();
    }

    /**
     * Casts the context to BaseActivity, so the dialog has to be created from one. Each granted
     * call creates a new client for one high-accuracy fix, delivered to this dialog's
     * onLocationChanged.
     */
    public void location() {
        // 动态申请定位权限
        MyPermissionHelper.location((BaseActivity) mContext, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int i) {
                //可以定位
                AMapLocationClient mLocationClient = new AMapLocationClient(mContext);
                AMapLocationClientOption mLocationOption;
                mLocationOption = new AMapLocationClientOption();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setOnceLocation(true);
                // 给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                // 设置定位回调监听
                // 得到的经纬度是国测局的
                mLocationClient.setLocationListener(FlyTaskSettingsDialog.this);
                //启动定位
                mLocationClient.startLocation();
            }

            @Override
            public void permissionFail(int i) {
                // On denial, mode stays 2 and the third button stays checked, but no fix arrives,
                // so no home point is sent.
                MyToastHelper.warning("位置权限申请失败");
            }
        });
    }
}
