/*
 * Drives the fly home screen: a looping image banner, a mode panel with three flight entries, and
 * a login button for the account held by MyDjiAccountManager. On each resume it asks the server
 * for an unfinished task and offers to end or resume it. On creation and on each account event it
 * reloads account info into MyApplication.mAccount, which the click checks read later. Clicking an
 * entry runs a chain of checks (user role, account tier, connected product); a failed check shows
 * a toast or a dialog, and if all pass the matching activity starts.
 */
package com.lornetro.yusky.ui.fly;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIFly;
import com.lornetro.yusky.api.APITask;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.dji.MyDjiAccountManager;
import com.lornetro.yusky.dji.MyDjiCallback;
import com.lornetro.yusky.dji.MyDjiManager;
import com.lornetro.yusky.entity.Account;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.event.DjiAccountEvent;
import com.lornetro.yusky.ui.user.UserProApplyActivity;
import com.lornetro.yusky.utils.MyToastHelper;
import com.youth.banner.Banner;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.permission.MyPermissionHelper;
import com.yz.base.permission.ZbPermission;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyMainFragment extends BaseFragment {
    @BindView(R.id.fly_main_fragment_Banner)
    Banner  mBanner;
    @BindView(R.id.fly_main_fragment_LinearLayout_mode)
    LinearLayout mModeLayout;
    @BindView(R.id.fly_main_fragment_TextView_biu)
    TextView     mBiuTv;
    @BindView(R.id.fly_main_fragment_Button_dji_login)
    Button       mDjiLoginBtn;

    /**
     * Template task for free flight and mission planning: initView fills in only the current
     * user's id and name, and the same instance goes to both activities.
     */
    private Task mTask = new Task();

    /**
     * Handle of the latest account-info request, kept so onDestroyView can cancel it.
     */
    private Object mRequest;

    /**
     * One handler serves four views. Each flight entry starts its activity only if its checks
     * pass, and the && chains short-circuit, so only the first failing check shows a message.
     */
    @OnClick({
            R.id.fly_main_fragment_TextView_biu, R.id.fly_main_fragment_TextView_free,
            R.id.fly_main_fragment_TextView_mission, R.id.fly_main_fragment_Button_dji_login
    })
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fly_main_fragment_TextView_biu:
                // Needs all three checks. For example, a pilot whose account is neither pro nor on
                // trial passes the role check and is stopped by isFunctionSupport before the
                // product is checked.
                if (isFlightPermissions() && isFunctionSupport() && isModelSupport()) {
                    startActivity(new Intent(mActivity, FlyBiuActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
                break;
            case R.id.fly_main_fragment_TextView_free:
                // Free flight skips the feature-tier check but still needs a connected product
                // whose model the account may fly.
                if (isFlightPermissions() && isModelSupport()) {
                    startActivity(new Intent(mActivity, FlyTaskActivity.class).putExtra("task", mTask).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
                break;
            case R.id.fly_main_fragment_TextView_mission:
                // Mission planning needs only the role check; no product has to be connected.
                if (isFlightPermissions()) {
                    startActivity(new Intent(mActivity, FlySettingsMapActivity.class).putExtra("task", mTask).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }

                break;
            case R.id.fly_main_fragment_Button_dji_login:
                // Login runs only after the location permission is granted; a denial shows a toast
                // and never calls login.
                MyPermissionHelper.location(mActivity, new ZbPermission.ZbPermissionCallback() {
                    @Override
                    public void permissionSuccess(int requestCode) {
                        MyDjiAccountManager.getInstance().login(mActivity, new MyDjiCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                MyToastHelper.success("DJI账号登录成功");
                                // Both outcomes post DjiAccountEvent, so onEventBus reloads the
                                // view and swaps the mode panel and the login button to match the
                                // new login state.
                                MyEventBus.post(new DjiAccountEvent());
                            }

                            @Override
                            public void onFailure(String msg) {
                                MyToastHelper.warning("DJI账号登录失败");
                                MyEventBus.post(new DjiAccountEvent());
                            }
                        });
                    }

                    @Override
                    public void permissionFail(int requestCode) {
                        MyToastHelper.warning("位置权限获取失败");
                    }
                });
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fly_main_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.start();
        taskForNow();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stop();
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending account request, whose success callback writes to the mode panel and
        // the login button.
        APIBase.cancel(mRequest);
        if (mBanner != null) {
            mBanner.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // MyCache.getUser() must not be null here. Its id and name go into mTask before any click
        // can pass the task on.
        mTask.setUserId(MyCache.getUser().getUserId());
        mTask.setUserName(MyCache.getUser().getUserName());

        initBanner();
        updateView();
    }

    private void initBanner() {
        List<Integer> drawableList = new ArrayList<>();
        drawableList.add(R.mipmap.fly_icon_banner1);
        drawableList.add(R.mipmap.fly_icon_banner2);
        drawableList.add(R.mipmap.fly_icon_banner3);
        drawableList.add(R.mipmap.fly_icon_banner4);

        MyBannerAdapter bannerAdapter = new MyBannerAdapter(drawableList);
        mBanner.setAdapter(bannerAdapter);
        mBanner.isAutoLoop(true);
        // Four local images rotate every 5000 ms; onResume and onPause start and stop the loop as
        // the fragment shows and hides.
        mBanner.setLoopTime(5000);
        mBanner.start();
    }

    /**
     * Reloads account info. It runs on creation and on each DjiAccountEvent or Account event.
     */
    private void updateView() {
        mRequest = APIUser.getAccountInfo(new MyResultListener<Account>() {
            @Override
            public void onSuccess(Account account) {
                // Stored globally because isModelSupport and isFunctionSupport read it. Until the
                // first success it keeps its earlier value, and a null value makes both checks
                // refuse with a re-login warning.
                MyApplication.mAccount = account;
                // The panel and the login button always show opposite states. INVISIBLE keeps each
                // view's space in the layout, so nothing shifts when they swap.
                mModeLayout.setVisibility(MyDjiAccountManager.getInstance().isLogin() ? View.VISIBLE : View.INVISIBLE);
                mDjiLoginBtn.setVisibility(MyDjiAccountManager.getInstance().isLogin() ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Runs on every resume, so the prompt comes back each time the user returns here while a task
     * is still open. A failed query is ignored silently.
     */
    private void taskForNow() {
        APITask.taskForNow(new MyResultListener<Task>() {
            @Override
            public void onSuccess(Task task) {
                // A null task or a task id of 0 means there is no unfinished task, and no dialog
                // appears.
                if (task != null && task.getTaskId() != 0) {
                    // The left button ends the task on the server and the right button resumes it;
                    // each dismisses the dialog first.
                    new MyMsgDialog.Builder(mActivity).setMessgae("有未结束任务，是否继续？").setLeft("结束").setRight("继续").setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                        @Override
                        public void left(BaseAlertDialog alertDialog) {
                            alertDialog.dismiss();
                            end(task);
                        }

                        @Override
                        public void right(BaseAlertDialog alertDialog) {
                            alertDialog.dismiss();
                            into(task);
                        }
                    }).build().show();
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Shows the loading indicator while the request runs. On success it removes the camera
     * settings cached under this task's id; on failure they are kept and the error is shown.
     */
    private void end(final Task task) {
        APIFly.end(task, new MyResultListener<String>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String s) {
                MyToastHelper.success("结束任务");
                MyCache.delCameraSettings(task.getTaskId());
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.error(msg);
            }
        });
    }

    /**
     * Resumes an open task by first fetching its push URL, then opening FlyTaskActivity with it.
     */
    private void into(final Task task) {
        APITask.pushUrl(task.getTaskId(), new MyResultListener<String>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String s) {
                // Set before the intent is built so the task extra carries the URL; if the request
                // fails, no activity opens.
                task.setPushUrl(s);
                startActivity(new Intent(mActivity, FlyTaskActivity.class).putExtra("task", task).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.error(msg);
            }
        });
    }

    /**
     * Only system users and pilots may fly; anyone else gets a warning and false.
     */
    private boolean isFlightPermissions() {
        if (!MyCache.getUser().isSys() && !MyCache.getUser().isPilot()) {
            MyToastHelper.warning("普通用户无权限使用此功能");
            return false;
        }
        return true;
    }

    /**
     * Checks run in this order: account loaded, product connected, model allowed for the tier. The
     * null check comes first because the later lines dereference MyApplication.mAccount.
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

        // Only a pro model is restricted: an account that is neither pro nor on trial is refused
        // for it, while a non-pro model passes for any loaded account.
        if (!MyApplication.mAccount.isPro() && !MyApplication.mAccount.isProTry() && MyDjiManager.getInstance().isProModel()) {
            // Free accounts get a dialog whose right button opens the pro application screen;
            // other non-pro accounts see only a toast.
            if (MyApplication.mAccount.isFree()) {
                new MyMsgDialog.Builder(mActivity).setMessgae("当前版本不支持行业版机型").setRight("申请体验").setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog alertDialog) {
                        alertDialog.dismiss();
                        startActivity(new Intent(mActivity, UserProApplyActivity.class));
                    }
                }).build().show();
            } else {
                MyToastHelper.warning("当前版本不支持行业版机型");
            }

            return false;
        }

        // Trial accounts pass but get a remaining-days toast one second later. The runnable reads
        // MyApplication.mAccount when it runs, not at this call.
        if (MyApplication.mAccount.isProTry()) {
            MyMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Whole seconds from now to the trial deadline, clamped to 0 once the deadline
                    // has passed.
                    long dead = TimeUtils.string2Millis(MyApplication.mAccount.getVipDeadlineTime()) / 1000;
                    long now = TimeUtils.getNowMills() / 1000;
                    long free = dead - now;
                    if (free < 0) {
                        free = 0;
                    }

                    // Integer division rounds down to whole days. For example, 302400 s (3.5 days)
                    // shows 3, and anything under 86400 s shows 0.
                    MyToastHelper.info("行业版功能体验剩余" + (free / (60 * 60 * 24)) + "天");
                }
            }, 1000);
        }

        return true;
    }

    /**
     * Works like isModelSupport without the product checks: an account with neither pro nor trial
     * is refused, whatever product is connected.
     */
    private boolean isFunctionSupport() {
        if (MyApplication.mAccount == null) {
            MyToastHelper.warning("VIP信息获取失败，请重新登录");
            return false;
        }

        if (!MyApplication.mAccount.isPro() && !MyApplication.mAccount.isProTry()) {
            if (MyApplication.mAccount.isFree()) {
                new MyMsgDialog.Builder(mActivity).setMessgae("当前版本不支持行业版功能").setRight("申请体验").setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog alertDialog) {
                        alertDialog.dismiss();
                        startActivity(new Intent(mActivity, UserProApplyActivity.class));
                    }
                }).build().show();
            } else {
                MyToastHelper.warning("当前版本不支持行业版功能");
            }

            return false;
        }

        if (MyApplication.mAccount.isProTry()) {
            MyMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    long dead = TimeUtils.string2Millis(MyApplication.mAccount.getVipDeadlineTime()) / 1000;
                    long now = TimeUtils.getNowMills() / 1000;
                    long free = dead - now;
                    if (free < 0) {
                        free = 0;
                    }

                    MyToastHelper.info("行业版功能体验剩余" + (free / (60 * 60 * 24)) + "天");
                }
            }, 1000);
        }

        return true;
    }

    /**
     * Marked sticky, so GreenRobot EventBus also delivers the last sticky DjiAccountEvent when
     * this subscriber registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBus(DjiAccountEvent event) {
        updateView();
    }

    /**
     * Any posted Account object triggers a fresh reload from the server; the posted value itself
     * is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Account account) {
        updateView();
    }
}
