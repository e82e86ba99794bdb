/*
 * Hosts a swappable map fragment for planning a drone flight, either a waypoint route or a polygon
 * survey, and shows that fragment's estimated duration, distance, return height and end action
 * above it. The fragment reports changes through a callback that overwrites the four fields and
 * redraws the labels via updateData. The height picker and the end-action popup send edits to the
 * fragment instead of the fields, so the labels change only when the fragment calls back. The next
 * button runs account, connection, point-count and end-action checks before opening the task
 * screen with the fragment's task.
 */
package com.lornetro.yusky.ui.fly;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.R;
import com.lornetro.yusky.dji.MyDjiManager;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.ui.user.UserProApplyActivity;
import com.lornetro.yusky.ui.user.UserVipUpActivity;
import com.lornetro.yusky.utils.MyTimeUtils;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.entity.PopSelected;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyMainHandler;

import java.util.ArrayList;
import java.util.List;

public class FlySettingsMapActivity extends BaseActivity {

    @BindView(R.id.common_title_Layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.common_title_TextView_name)
    TextView mTitleNameTv;
    @BindView(R.id.common_title_ImageView_left)
    ImageView mTitleLeftImv;
    @BindView(R.id.fly_settings_map_activity_TextView_time)
    TextView mTimeTv;
    @BindView(R.id.fly_settings_map_activity_TextView_km)
    TextView mKmTv;
    @BindView(R.id.fly_settings_map_activity_TextView_end_action)
    TextView mEndActionTv;
    @BindView(R.id.fly_settings_map_activity_NumberPicker_height)
    NumberPicker mHeightPicker;

    /**
     * The current map fragment, replaced each time a mode is picked; the click handlers, picker,
     * save and back logic all act on whichever instance is current, so initView must create it
     * before any of them run.
     */
    private FlyBaseSettingsMapFragment mFlyBaseSettingsMapFragment;

    // 时间
    private long mSec;
    // 距离
    private double mKm;
    // 高度
    private int mGohomeHigh = 50;
    // 动作
    private int mEndAction = 100;
    // 任务模式
    private List<PopSelected> mModeSelecteds;
    // 结束动作
    private List<PopSelected> mEndActionSelecteds;

    /**
     * Routes the six bound views' clicks here; the last four cases either forward to the fragment
     * or gate on its state.
     */
    @OnClick({R.id.common_title_ImageView_left, R.id.fly_settings_map_activity_TextView_template, R.id.fly_settings_map_activity_TextView_save
            , R.id.fly_settings_map_activity_ImageView_next, R.id.fly_settings_map_activity_TextView_end_action, R.id.fly_settings_map_activity_TextView_mode})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_ImageView_left:
                back();
                break;
            case R.id.fly_settings_map_activity_TextView_template:
                // The template dialog is opened with no route data passed to it.
                new FlyTemplateDialog.Builder(this).build().show();
                break;
            case R.id.fly_settings_map_activity_TextView_save:
                save();
                break;
            case R.id.fly_settings_map_activity_ImageView_next:
                into();
                break;
            case R.id.fly_settings_map_activity_TextView_end_action:
                showPopForEndAction();
                break;
            case R.id.fly_settings_map_activity_TextView_mode:
                showPopForMode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same discard confirmation as the title arrow.
        back();
    }

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fly_settings_map_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // updateData runs before any fragment exists, so the labels first show the field defaults,
        // 0 s, 0.000 km, end action 100 and height 50, until the fragment's first callback.
        initTitle();
        initPicker();
        updateData();
        // The screen always starts in waypoint route mode, type 0.
        initMapFragment(0);
    }

    private void initTitle() {
        mTitleLayout.setBackgroundResource(R.color.white);
        mTitleNameTv.setText("航线模式");
        mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_black);
    }

    /**
     * Type 0 builds a waypoint fragment and type 1 a polygon fragment, the same ids showPopForMode
     * offers; any other value creates nothing and rebinds the existing fragment.
     */
    private void initMapFragment(int type) {
        switch (type) {
            case 0:
                mTitleNameTv.setText("航线模式");
                mFlyBaseSettingsMapFragment = new FlyPointSettingsMapFragment();
                break;
            case 1:
                mTitleNameTv.setText("测绘模式");
                mFlyBaseSettingsMapFragment = new FlyPolygonSettingsMapFragment();
                break;
            default:
                break;
        }
        // This callback is the only place the activity's time, distance, height and end-action
        // fields change, and each call overwrites all four together.
        mFlyBaseSettingsMapFragment.setOnCallbackListener(new FlyBaseSettingsMapFragment.OnCallbackListener() {
            @Override
            public void onCallback(long sec, double km, int gohomeHigh, int endAction) {
                mSec = sec;
                mKm = km;
                mGohomeHigh = gohomeHigh;
                mEndAction = endAction;
                updateData();
            }
        });
        // The fixed tag and container mean the new fragment takes the old one's place; nothing
        // from the previous fragment is passed to it here.
        replace(R.id.fly_settings_map_activity_FrameLayout_map, mFlyBaseSettingsMapFragment, "FlyBaseSettingsMapFragment");
    }

    /**
     * 滚轮
     */
    private void initPicker() {
        mHeightPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // The value is forwarded only once scrolling settles, so values passed over during
                // a fling are not sent to the fragment.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The height goes to the fragment, not into mGohomeHigh; the field catches up
                    // only when the fragment calls back.
                    setGohomeHigh(view.getValue());
                }
            }
        });
    }

    private void setGohomeHigh(int gohomeHigh) {
        mFlyBaseSettingsMapFragment.setGohomeHigh(gohomeHigh);
    }

    private void setEndAction(int endAction) {
        mFlyBaseSettingsMapFragment.setEndAction(endAction);
    }

    private void save() {
        mFlyBaseSettingsMapFragment.save();
    }

    /**
     * 数据更新
     */
    private void updateData() {
        mTimeTv.setText("预计时长 : " + MyTimeUtils.secToTime(mSec));
        // mKm is divided by 1000 before display, so the fragment's distance is treated as meters;
        // for example 2500 is shown as 2.500km under the three-decimal pattern.
        mKmTv.setText("预计里程 : " + MyFormatUtils.doubleAfter(mKm / 1000, "######0.000") + "km");
        mEndActionTv.setText("结束选项 : " + Point.getActionStr(mEndAction) + " >");
        // Setting the picker here keeps it in step with the height the fragment last reported.
        mHeightPicker.setValue(mGohomeHigh);
    }

    /**
     * 下一步
     */
    private void into() {
        // Each check shows its own message and stops the flow; the order matters because later
        // checks assume a logged-in account and at least one point.
        if (!isModelSupport()) {
            return;
        }

        if (mFlyBaseSettingsMapFragment.isEmpty()) {
            MyToastHelper.warning("航点不能为空");
            return;
        }

        // Too many points: free accounts get an upgrade dialog, all other accounts a toast naming
        // the limit.
        if (mFlyBaseSettingsMapFragment.getPointCount() > mFlyBaseSettingsMapFragment.getMaxPointCount()) {
            if (MyApplication.mAccount.isFree()) {
                new MyMsgDialog.Builder(this)
                        .setMessgae("体验版航点数不能超过5个，升级至御空VIP会员，解锁更多航点设置")
                        .setRight("立即升级")
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                            @Override
                            public void left(BaseAlertDialog baseAlertDialog) {
                                baseAlertDialog.dismiss();
                            }

                            @Override
                            public void right(BaseAlertDialog baseAlertDialog) {
                                baseAlertDialog.dismiss();
                                startActivity(new Intent(FlySettingsMapActivity.this, UserVipUpActivity.class));
                            }
                        })
                        .build()
                        .show();
            } else {
                MyToastHelper.warning("不能超过最大航点数:" + mFlyBaseSettingsMapFragment.getMaxPointCount());
            }

            return;
        }

        // An end action of 0 counts as unset; the default of 100 means this only fires if the
        // fragment reports 0.
        if (mEndAction == 0) {
            MyToastHelper.warning("结束选项不能为空");
            return;
        }

        // The task screen also receives a portrait orientation value as an extra.
        startActivity(new Intent(this, FlyTaskActivity.class)
                .putExtra("task", mFlyBaseSettingsMapFragment.getTask())
                .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        );

    }

    private void back() {
        // An empty route is left at once; otherwise leaving discards the route, so the user must
        // confirm.
        if (mFlyBaseSettingsMapFragment.isEmpty()) {
            finish();
            return;
        }

        new MyMsgDialog.Builder(this)
                .setMessgae("退出将清空航线？")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog baseAlertDialog) {
                        baseAlertDialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog baseAlertDialog) {
                        baseAlertDialog.dismiss();
                        // Only the right-hand button closes the screen; the left one just
                        // dismisses the dialog.
                        finish();
                    }
                })
                .build()
                .show();
    }

    public void showPopForEndAction() {
        // End actions can only be chosen once a point exists, which also keeps this popup from
        // opening on an empty route.
        if (mFlyBaseSettingsMapFragment.isEmpty()) {
            MyToastHelper.warning("航点不能为空");
            return;
        }

        // The option list is built on first use and reused on later openings.
        if (mEndActionSelecteds == null) {
            mEndActionSelecteds = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                PopSelected popSelected = new PopSelected();
                switch (i) {
                    case 0:
                        // The ids 100, 101 and 102 are the end-action codes that the fragment
                        // reports back and Point.getActionStr turns into the label text; 100
                        // matches the field default.
                        popSelected.setId(100);
                        popSelected.setName("自动返航");
                        break;
                    case 1:
                        popSelected.setId(101);
                        popSelected.setName("原地悬停");
                        break;
                    case 2:
                        popSelected.setId(102);
                        popSelected.setName("原地降落");
                        break;
                    default:
                        break;
                }

                mEndActionSelecteds.add(popSelected);
            }
        }

        new MyListPopupWindow.Builder(this)
                .setPopSelecteds(mEndActionSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected popSelected) {
                        // The choice goes to the fragment; the label updates only when the
                        // fragment calls back with it.
                        setEndAction(popSelected.getId());
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }

    public void showPopForMode() {
        if (mModeSelecteds == null) {
            mModeSelecteds = new ArrayList<>();
            // Each mode's id is its loop index, 0 or 1, which is exactly what initMapFragment
            // expects.
            for (int i = 0; i < 2; i++) {
                PopSelected popSelected = new PopSelected();
                popSelected.setId(i);
                switch (i) {
                    case 0:
                        popSelected.setName("航线模式");
                        break;
                    case 1:
                        popSelected.setName("测绘模式");
                        break;
                    default:
                        break;
                }

                mModeSelecteds.add(popSelected);
            }
        }

        new MyListPopupWindow.Builder(this)
                .setPopSelecteds(mModeSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected popSelected) {
                        // Picking any mode, even the one already shown, builds a fresh fragment
                        // and replaces the current one.
                        initMapFragment(popSelected.getId());
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }

    /**
     * Returns false with a message on the first failed check. For a trial account it still returns
     * true but also schedules a toast showing the trial days left.
     */
    private boolean isModelSupport() {
        if (MyApplication.mAccount == null) {
            MyToastHelper.warning("VIP信息获取失败，请重新登录");
            return false;
        }

        if (!MyDjiManager.getInstance().isProductConnected()) {
            MyToastHelper.warning("请先连接无人机");
            return false;
        }

        // Industry models are blocked unless the account has full or trial access; free accounts
        // get a dialog leading to the trial application, others just a toast.
        if (!MyApplication.mAccount.isPro() && !MyApplication.mAccount.isProTry()
                && MyDjiManager.getInstance().isProModel()) {
            if (MyApplication.mAccount.isFree()) {
                new MyMsgDialog.Builder(this)
                        .setMessgae("当前版本不支持行业版机型")
                        .setRight("申请体验")
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                            @Override
                            public void left(BaseAlertDialog baseAlertDialog) {
                                baseAlertDialog.dismiss();
                            }

                            @Override
                            public void right(BaseAlertDialog baseAlertDialog) {
                                baseAlertDialog.dismiss();
                                startActivity(new Intent(FlySettingsMapActivity.this, UserProApplyActivity.class));
                            }
                        })
                        .build()
                        .show();
            } else {
                MyToastHelper.warning("当前版本不支持行业版机型");
            }

            return false;
        }

        if (MyApplication.mAccount.isProTry()) {
            // 行业版体验
            MyMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The deadline string and the current time are both reduced to seconds, and a
                    // negative difference is clamped to 0. Integer division by 86400 gives whole
                    // days, for example 129600 s left shows as 1 day.
                    long endSec = TimeUtils.string2Millis(MyApplication.mAccount.getVipDeadlineTime()) / 1000;
                    long now = TimeUtils.getNowMills()/ 1000;
                    long sec = endSec - now;
                    if (sec < 0) {
                        sec = 0;
                    }
                    MyToastHelper.info("行业版功能体验剩余" + (sec / 86400) + "天");

                }
            }, 1000);
        }

        return true;
    }

}
