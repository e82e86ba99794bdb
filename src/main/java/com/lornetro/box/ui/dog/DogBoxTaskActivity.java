/*
 * Runs the task screen for one robot dog box. It places a map fragment and a settings fragment,
 * each given the box under "box", hides five controls of the shared control bar, and wires the
 * settings, share and live buttons. Sharing fetches the box's current task and hands it to
 * MyShare. The live button starts or stops a live push on the server, and isLive records which of
 * the two the server last confirmed. Event-bus handlers stop the push when the live time reaches
 * zero, set the share title and show a blinking zone alert.
 */
package com.lornetro.box.ui.dog;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.box.R;
import com.lornetro.box.databinding.BoxActivityBinding;
import com.lornetro.box.ui.common.BoxTaskMapFragment;
import com.lornetro.box.ui.fly.FlyBoxTaskSettingsFragment;
import com.lornetro.common.api.APITask;
import com.lornetro.common.entity.Task;
import com.lornetro.common.event.CustomZoneAlertEvent;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.event.FlyLiveTimeEvent;
import com.lornetro.common.event.ShareTitleEvent;
import com.lornetro.common.pusher.LiveTimer;
import com.lornetro.common.ui.user.UserGoodsActivity;
import com.lornetro.common.utils.MyShare;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DogBoxTaskActivity extends DogBoxActivity<BoxActivityBinding> {

    /**
     * Built on the first zero-time event and reused after that, so at most one such dialog is
     * created.
     */
    private BaseAlertDialog mLiveTimeDialog;
    private MyShare mShare;
    /**
     * Changes only when the server confirms a start or a stop, so a failed call leaves the live
     * button's next action unchanged.
     */
    private boolean isLive = false;

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base setup runs before the fragments below are built, and those fragments are handed
        // mBox.
        super.initView(savedInstanceState);
        initMapFragment();
        initSetingsFragment();
        initShare();
        // These five controls of the shared control bar are hidden on this screen.
        binding.flyTaskControl.intoBoxFlyBtn.setVisibility(View.GONE);
        binding.flyTaskControl.templateFlyBtn.setVisibility(View.GONE);
        binding.flyTaskControl.missionControlLayout.setVisibility(View.GONE);
        binding.flyTaskControl.flightAreaFlyBtn.setVisibility(View.GONE);
        binding.flyTaskControl.flightPointFlyBtn.setVisibility(View.GONE);
    }

    @Override
    public void onViewClick() {
        // The base class wires its clicks first, then this screen's listeners are added.
        super.onViewClick();
        binding.flyTaskControl.settingsFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings panel is opened by posting an event rather than by a direct call,
                // so it is shown by whichever subscriber handles FlyCenterShowEvent.
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.SETTINGS, true));
            }
        });

        binding.flyTaskControl.shareFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });

        binding.flyTaskControl.liveImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from the last confirmed state: stop when a push is live,
                // start otherwise.
                if (isLive) {
                    pushStop();
                } else {
                    pushStart();
                }
            }
        });
    }

    private void initMapFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("box", mBox);
        BoxTaskMapFragment fragment = new BoxTaskMapFragment<>();
        fragment.setArguments(bundle);
        // Both fragments are placed with an empty tag.
        replace(R.id.mapLayout, fragment, "");
    }

    private void initSetingsFragment() {
        FlyBoxTaskSettingsFragment fragment = new FlyBoxTaskSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("box", mBox);
        fragment.setArguments(bundle);
        replace(R.id.settingsLayout, fragment, "");
    }

    @Override
    protected boolean isTask() {
        // Reports this screen to the base activity as a task screen.
        return true;
    }

    @Override
    protected void back() {
        // Back, whether from the system button or from the base class, only closes this screen.
        finish();
    }

    private void initShare() {
        mShare = new MyShare(this);
    }

    private void showSharePop() {
        // Asks for the box's current task by serial number, with the loading dialog shown from
        // onStart until onFinished.
        mRequest = APITask.nowBox(mBox.getBoxSn(), new MyResultListener<Task>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Task task) {
                // A successful call that returns no task shows a warning and opens no share panel.
                if (task == null) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_task_error));
                    return;
                }
                mShare.popShare(task);
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    private void pushStart() {
        // Without control permission, nothing is checked or sent and only a warning toast is
        // shown.
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        // LiveTimer decides first whether live is allowed, and only then is the start request
        // sent. A refusal from it does nothing visible here.
        LiveTimer.getInstance().liveEnabled(new MyCallback() {
            @Override
            public void onSuccess(Object object) {
                mRequest = APITask.startBoxLive(mBox.getBoxSn(), new MyResultListener<String>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        isLive = true;
                    }

                    @Override
                    public void onFailure(String msg) {
                        MyToastHelper.warning(msg);
                    }
                });
            }

            @Override
            public void onFailure(String reason) {

            }
        });
    }

    private void pushStop() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        // Stopping needs no LiveTimer check and goes straight to the server.
        mRequest = APITask.stopBoxLive(mBox.getBoxSn(), new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                isLive = false;
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyLiveTimeEvent event) {
        // When the reported time reaches zero, a stop is requested, subject to the same permission
        // check, and the prompt is shown.
        if (event.time == 0) {
            pushStop();
            if (mLiveTimeDialog == null) {
                mLiveTimeDialog = new MyMsgDialog.Builder(this).setMessgae("体验版当日直播时长已满，升级至御空VIP会员，解锁无限直播时长").setRight("立即升级")
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                            @Override
                            public void left(BaseAlertDialog dialog) {
                                // The left button only closes the prompt.
                                dialog.dismiss();
                            }

                            @Override
                            public void right(BaseAlertDialog dialog) {
                                dialog.dismiss();
                                // The right button dismisses the dialog first and then opens the
                                // goods screen in portrait orientation.
                                startActivity(new Intent(DogBoxTaskActivity.this, UserGoodsActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                            }
                        })
                        .build();
            }

            // Repeated zero-time events reuse the dialog, and this check keeps it from being shown
            // again while it is already open.
            if (!mLiveTimeDialog.isShowing()) {
                mLiveTimeDialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ShareTitleEvent event) {
        // The new title is stored on MyShare and used by later shares.
        mShare.setShareTitle(event.title);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CustomZoneAlertEvent event) {
        // Empty content hides the alert, shown or not, and stops here.
        if (TextUtils.isEmpty(event.content)) {
            binding.alertTv.setVisibility(View.GONE);
            return;
        }
        // A non-empty event makes the alert visible if it was hidden and updates the text each
        // time, even when the text is unchanged.
        if (binding.alertTv.getVisibility() != View.VISIBLE) {
            binding.alertTv.setVisibility(View.VISIBLE);
        }
        binding.alertTv.setText(event.content);
        // Toggle the alpha on each alert so the text blinks
        float alpha = binding.alertTv.getAlpha();
        // Successive events flip alpha from 1 to 0 and back to 1. Any value other than exactly 1,
        // such as 0.5, becomes 1.
        binding.alertTv.setAlpha(alpha == 1 ? 0f : 1);
    }
}
