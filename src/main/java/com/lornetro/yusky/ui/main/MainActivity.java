/*
 * Hosts the four main tabs (flight, situation, records and user), each as a fragment in its own
 * FrameLayout, and shows one container at a time. initView adds all four fragments, selects the
 * flight tab, shows the privacy dialog until it is accepted, calls MyOSSHelper.getNotice and
 * starts the WebSocket client, which onDestroy tears down. mMap pairs each tab label with its
 * container, and changeLayout walks it to restyle the labels, toggle visibility and pick the
 * status bar mode. Event bus handlers on the main thread react to map-mode changes, updates,
 * notices, logouts and toasts. Back must be pressed twice within two seconds to quit.
 */
package com.lornetro.yusky.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.jaeger.library.StatusBarUtil;
import com.lornetro.yusky.R;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.config.MyContants;
import com.lornetro.yusky.entity.ExifInfo;
import com.lornetro.yusky.entity.Notice;
import com.lornetro.yusky.event.LogoutEvent;
import com.lornetro.yusky.event.MapModeEvent;
import com.lornetro.yusky.event.NoticeEvent;
import com.lornetro.yusky.event.ToastEvent;
import com.lornetro.yusky.event.UpdateEvent;
import com.lornetro.yusky.netty.MyWebSocketClient;
import com.lornetro.yusky.ui.fly.FlyMainFragment;
import com.lornetro.yusky.ui.record.RecordFragment;
import com.lornetro.yusky.ui.stiuation.SituationMainFragment;
import com.lornetro.yusky.ui.user.UserMainFragment;
import com.lornetro.yusky.ui.user.UserNoticeDialog;
import com.lornetro.yusky.ui.user.UserProtocolDialog;
import com.lornetro.yusky.utils.MyFileUtils;
import com.lornetro.yusky.utils.MyOSSHelper;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.MyUpdateDialog;
import com.yz.base.utils.MyActivityManager;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToasty;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_activity_FrameLayout_fly)
    FrameLayout mFlyFl;
    @BindView(R.id.main_activity_FrameLayout_situation)
    FrameLayout mSituationFl;
    @BindView(R.id.main_activity_FrameLayout_record)
    FrameLayout mRecordFl;
    @BindView(R.id.main_activity_FrameLayout_user)
    FrameLayout mUserFl;

    @BindView(R.id.main_activity_TextView_fly)
    TextView mFlyTv;
    @BindView(R.id.main_activity_TextView_situation)
    TextView mSituationTv;
    @BindView(R.id.main_activity_TextView_record)
    TextView mRecordTv;
    @BindView(R.id.main_activity_TextView_user)
    TextView mUserTv;

    private FlyMainFragment mFlyMainFragment;
    private SituationMainFragment mSituationMainFragment;
    private RecordFragment mRecordFragment;
    private UserMainFragment mUserMainFragment;

    private MyUpdateDialog mUpdateDialog;

    /**
     * Key is a tab TextView and value is its FrameLayout; changeLayout styles and shows only views
     * registered here.
     */
    private Map<View, View> mMap = new HashMap<>();
    /**
     * True for two seconds after the first back press; a second press inside that window quits.
     */
    private boolean isExit = false;

    @OnClick({R.id.main_activity_TextView_fly, R.id.main_activity_TextView_situation, R.id.main_activity_TextView_record, R.id.main_activity_TextView_user})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.main_activity_TextView_fly:
            case R.id.main_activity_TextView_situation:
            case R.id.main_activity_TextView_record:
            case R.id.main_activity_TextView_user:
                changeLayout(view);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.main_activity;
    }

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addFly();
        addSituation();
        addRecord();
        addUser();
        // Must follow the four add calls, since changeLayout only touches pairs already in mMap.
        changeLayout(mFlyTv);
        showUserProtocolDialog();

        // 公告、长链接
        MyOSSHelper.getInstance().getNotice();
        MyWebSocketClient.getInstance().init();

    }

    /**
     * 测试用-解析图片
     */
    private void testExifInfo() {
        // Logs the EXIF info of each file under the original folder of DJI_RES_DIR; files yielding
        // no info are skipped.
        File dir = new File(MyContants.DjiResDir.DJI_RES_DIR + "original");
        if (dir.exists() && dir.isDirectory()) {

            File[] files = dir.listFiles();
            for (File file : files) {
                ExifInfo info = MyFileUtils.getExifInfo(file);
                if (info != null) {
                    MyLogger.d("=====" + file.getName() + " : " + info.toString());
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 检查更新
        MyOSSHelper.getInstance().updateApp(false);
    }

    @Override
    protected void onDestroy() {
        // Closes the WebSocket client started in initView before the base teardown.
        MyWebSocketClient.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * 飞行
     */
    private void addFly() {
        mFlyMainFragment = new FlyMainFragment();
        replace(R.id.main_activity_FrameLayout_fly, mFlyMainFragment, "");
        // Registers the tab label with its container so changeLayout can switch to it.
        mMap.put(mFlyTv, mFlyFl);
    }

    /**
     * 态势
     */
    private void addSituation() {
        mSituationMainFragment = new SituationMainFragment();
        // Also called from the MapModeEvent handler to put a new situation fragment into the same
        // container; re-putting the same key keeps mMap at four entries.
        replace(R.id.main_activity_FrameLayout_situation, mSituationMainFragment, "");
        mMap.put(mSituationTv, mSituationFl);
    }

    /**
     * 记录
     */
    private void addRecord() {
        mRecordFragment = new RecordFragment();
        replace(R.id.main_activity_FrameLayout_record, mRecordFragment, "");
        mMap.put(mRecordTv, mRecordFl);
    }

    /**
     * 用户
     */
    private void addUser() {
        mUserMainFragment = new UserMainFragment();
        replace(R.id.main_activity_FrameLayout_user, mUserMainFragment, "");
        mMap.put(mUserTv, mUserFl);
    }

    /**
     * 改变tab
     */
    private void changeLayout(View target) {
        // Every pair is restyled, so only the container whose label id matches target stays
        // visible; for example, tapping records hides fly, situation and user.
        for (View view : mMap.keySet()) {
            changePrsss(view, mMap.get(view), view.getId() == target.getId());
        }

        // Flight and situation use the light status bar mode, while records and user use the dark
        // mode.
        switch (target.getId()) {
            case R.id.main_activity_TextView_fly:
                StatusBarUtil.setLightMode(this);
                break;
            case R.id.main_activity_TextView_situation:
                StatusBarUtil.setLightMode(this);
                break;
            case R.id.main_activity_TextView_record:
                StatusBarUtil.setDarkMode(this);
                break;
            case R.id.main_activity_TextView_user:
                StatusBarUtil.setDarkMode(this);
                break;
            default:
                break;
        }

    }

    /**
     * per marks the selected tab: it gets the pressed icon and dark text, the others get the plain
     * icon and gray text, and content's visibility follows the same flag.
     */
    private void changePrsss(View view, View content, boolean per) {

        switch (view.getId()) {
            case R.id.main_activity_TextView_fly:
                // The instanceof check guards the cast; content visibility below is set
                // regardless.
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, per ? R.mipmap.main_icon_fly_press : R.mipmap.main_icon_fly, 0, 0);
                    tv.setTextColor(ContextCompat.getColor(this, per ? R.color.black_1D1D1D : R.color.gray_555555));
                }
                break;
            case R.id.main_activity_TextView_situation:
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, per ? R.mipmap.main_icon_situation_press : R.mipmap.main_icon_situation, 0, 0);
                    tv.setTextColor(ContextCompat.getColor(this, per ? R.color.black_1D1D1D : R.color.gray_555555));
                }
                break;
            case R.id.main_activity_TextView_record:
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, per ? R.mipmap.main_icon_record_press : R.mipmap.main_icon_record, 0, 0);
                    tv.setTextColor(ContextCompat.getColor(this, per ? R.color.black_1D1D1D : R.color.gray_555555));
                }
                break;
            case R.id.main_activity_TextView_user:
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, per ? R.mipmap.main_icon_user_press : R.mipmap.main_icon_user, 0, 0);
                    tv.setTextColor(ContextCompat.getColor(this, per ? R.color.black_1D1D1D : R.color.gray_555555));
                }
                break;
            default:
                break;
        }

        // GONE rather than INVISIBLE, so hidden tab containers take no layout space.
        content.setVisibility(per ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back never just finishes this activity; it always goes through the two-press exit.
        exit();
    }

    /**
     * 退出
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            MyToastHelper.info("连点两次后退键退出程序");
            // Resets the flag after 2000 ms, so presses at 0 s and 1.5 s quit, while presses at 0
            // s and 2.5 s only show the hint again.
            MyMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // The second press finishes every activity tracked by MyActivityManager.
            MyActivityManager.getInstance().finishAllActivity(true);
        }
    }

    /**
     * 隐私政策
     */
    public void showUserProtocolDialog() {

        // 隐私政策
        if (!MyCache.getProtocolHide()) {
            UserProtocolDialog.Builder builder = new UserProtocolDialog.Builder(MainActivity.this);
            builder.setTitle("隐私政策")
                    .setRight("同意")
                    .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {

                        @Override
                        public void left(BaseAlertDialog dialog) {
                            dialog.dismiss();
                            // Declining the privacy policy closes all activities.
                            MyActivityManager.getInstance().finishAllActivity(true);
                        }

                        @Override
                        public void right(BaseAlertDialog dialog) {
                            dialog.dismiss();
                            // Persisted flag checked at the top of this method, so the dialog does
                            // not return once accepted.
                            MyCache.setProtocolHide(true);
                        }

                    }).build().show();
        }

    }

    /**
     * 用户公告
     */
    public void showUserNoticeDialog(Notice notice) {

        // Shown only when the notice is enabled and its id has not been marked hidden in MyCache.
        if (notice.isShow()) {
            if (!MyCache.getNoticeHide(notice.getId())) {
                UserNoticeDialog dialog = new UserNoticeDialog(this, notice);
                dialog.show();
            }
        }

    }

    /**
     * 检查更新
     */
    public void showUpdateDialog(UpdateEvent event) {

        // Returns early when there is no update info or the installed version code is already at
        // or above the offered one, so installed 12 against offered 12 shows no dialog; the
        // up-to-date toast appears only when isShowInfo is set.
        if (event.update == null || AppUtils.getAppVersionCode() >= event.update.getVersion()) {
            if (event.isShowInfo) {
                MyToastHelper.info("当前是最新版本");
            }
            return;
        }

        // Built once and reused; later events only refresh its content, URL and force flag.
        if (mUpdateDialog == null) {
            mUpdateDialog = (MyUpdateDialog) new MyUpdateDialog.Builder(MainActivity.this)
                    .setTitle("检查更新")
                    .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {

                        @Override
                        public void left(BaseAlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void right(BaseAlertDialog dialog) {
                            MyUpdateDialog updateDialog = ((MyUpdateDialog) dialog);
                            // The right button starts the download and leaves the dialog open.
                            updateDialog.download();
                        }
                    }).build();
        }

        // Skipped while the dialog is showing, so a repeated event does not overwrite what is on
        // screen.
        if (!mUpdateDialog.isShowing()) {
            mUpdateDialog.setContent(event.update.getDescr());
            mUpdateDialog.setUrl(event.update.getDowUrl());
            mUpdateDialog.setForce(event.update.isForce());
            mUpdateDialog.show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MapModeEvent event) {
        // A map-mode change re-creates the situation fragment in its container.
        addSituation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UpdateEvent event) {
        showUpdateDialog(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NoticeEvent event) {
        showUserNoticeDialog(event.notice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LogoutEvent event) {
        // Forced logouts add a warning; in both cases the cached user is deleted and LoginActivity
        // starts, whose init then shows the form because no user is cached.
        if (event.isForce) {
            MyToastHelper.warning("您已被强制登出");
        }
        MyCache.delUser();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ToastEvent event) {
        MyToasty.show(this, event.text, event.type);
    }

}
