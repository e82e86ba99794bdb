/*
 * Turns on-screen buttons, two touch sticks, a gamepad and hardware controller events into
 * aircraft commands on the inherited mInstructer, with nearly every action first requiring the
 * inherited isPower flag. Every stick source writes the shared x, y, z and yaw fields, which
 * sendRockerCmd forwards unless all four are zero. Every gimbal source sets the cmd field, which a
 * repeating timer reads and turns into gimbal moves. Flight-controller state updates refresh
 * isFlying, isLanding and isGoingHome, and those flags decide whether the take-off and return-home
 * actions start or cancel. Subclasses pick the task or simple control bar through isTask and
 * define leaving through back.
 */
package com.lornetro.box.ui.fly;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.box.R;
import com.lornetro.box.cache.BoxCache;
import com.lornetro.box.databinding.BoxActivityBinding;
import com.lornetro.box.entity.RockerSettings;
import com.lornetro.box.event.BoxGoHomePointEvent;
import com.lornetro.box.netty.BaseBoxTcpClient;
import com.lornetro.box.netty.UavBoxTcpClient;
import com.lornetro.box.ui.common.BaseBoxActivity;
import com.lornetro.common.entity.BoxFlightMode;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.HardwareCmd;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.entity.UavStatePB;
import com.lornetro.common.event.CameraSourceEvent;
import com.lornetro.common.ui.fly.FlyTaskStartDialog;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.map.Point;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.ui.view.RockerLayout;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyTimer;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every input path overwrites the same x, y, z, yaw and cmd fields, so whichever source moved last
 * decides what is sent; nothing is queued.
 */
public abstract class FlyBoxActivity<T extends BoxActivityBinding> extends BaseBoxActivity<T> {

    /**
     * Position in the gamepad lens cycle used by switchLens; the lens buttons send their source
     * directly and never change it.
     */
    protected int lens = 0;

    /**
     * Return-home height put into the take-off template; it stays 100 until the first
     * flight-controller state replaces it with the reported home height.
     */
    protected int homeHeight = 100;

    /**
     * True only when the reported flight status is 2; it chooses between landing and the take-off
     * dialog, and gates force-landing on long press.
     */
    protected boolean isFlying = false;

    /**
     * Makes the return-home action cancel instead of start.
     */
    protected boolean isGoingHome = false;

    /**
     * Makes the take-off button cancel a landing instead of starting one.
     */
    protected boolean isLanding = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the gimbal timer so it sends no more gimbal commands after the screen goes; the
        // null check makes a second call do nothing.
        destroyGimbalTimer();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Exactly one of the two control bars is shown, chosen by the subclass through isTask.
        binding.flyTaskControl.getRoot().setVisibility(isTask()? View.VISIBLE : View.GONE);
        binding.flyBiuControl.getRoot().setVisibility(isTask()? View.GONE : View.VISIBLE);
        initGuide();
        initRocker();
        // The timer starts with cmd at -1, so its first tick while control is held sends a single
        // gimbal stop.
        initGimbalTimer();
    }

    /**
     * Decides the visible control bar and whether the guide includes the four task-bar pages.
     */
    protected abstract boolean isTask();

    @Override
    protected void onLongClick() {
        super.onLongClick();
        // Long press on the take-off button is the force-landing path; it needs control and an
        // airborne aircraft, and asks for confirmation first.
        binding.takeoffImv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (!isPower) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
                    return true;
                }
                if (isFlying) {
                    new MyMsgDialog.Builder(FlyBoxActivity.this).setMessgae(StringUtils.getString(R.string.yusky_force_landing)).setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {

                        @Override
                        public void left(BaseAlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void right(BaseAlertDialog dialog) {
                            dialog.dismiss();
                            // landForce checks control again, so losing it while the dialog was
                            // open still blocks the command.
                            landForce();
                        }
                    }).build().show();
                }
                // Returning true even when nothing happens consumes the long press, so the
                // ordinary take-off or land click does not also fire.
                return true;
            }
        });
    }

    @Override
    public void onViewClick() {
        super.onViewClick();
        // Each button only forwards to a private action, and the checks live in those actions, so
        // the gamepad and hardware paths that reuse goHome and takeOffAndLand get the same checks.
        binding.leftImv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
        binding.takeoffImv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                takeOffAndLand();
            }
        });
        binding.gohomeImv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goHome();
            }
        });
        binding.homeImv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intoHomeSettings();
            }
        });
        binding.flyCameraTypeControl.wideTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lensForWide();
            }
        });
        binding.flyCameraTypeControl.zoomTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lensForZoom();
            }
        });
        binding.flyCameraTypeControl.irTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lensForThermal();
            }
        });
        binding.flyCameraTypeControl.splitTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lensForSplit();
            }
        });
    }

    /**
     * Called from the top-left button; what leaving means is up to the subclass.
     */
    protected abstract void back();

    @Override
    protected void sendRockerCmd() {
        // Nothing is sent while all four axes are exactly zero.
        if (x == 0 && y == 0 && z == 0 && yaw == 0) {
            return;
        }
        mInstructer.flightControl(x, y, z, yaw, getCmdPeriod());
    }

    @Override
    protected short getCmdPeriod() {
        // Fixed period of 20 sent with every flight-control command.
        return 20;
    }

    @Override
    protected BaseBoxTcpClient getBoxTcpClient() {
        // A new UavBoxTcpClient is created on each call.
        return new UavBoxTcpClient();
    }

    // 小白提示教程
    private void initGuide() {
        // The label is the runtime subclass name, so each concrete screen gets its own guide
        // label.
        Builder builder = NewbieGuide.with(this).setLabel(getClass().getSimpleName());
        // The task-bar pages come first and only when the task bar is shown; the three base-bar
        // pages follow in every case.
        if (isTask()) {
            builder.addGuidePage(GuidePage.newInstance().addHighLight(binding.flyTaskControl.liveImv).setLayoutRes(R.layout.fly_guide_live));
            builder.addGuidePage(GuidePage.newInstance().addHighLight(binding.flyTaskControl.templateFlyBtn).setLayoutRes(R.layout.fly_guide_mission));
            builder.addGuidePage(GuidePage.newInstance().addHighLight(binding.flyTaskControl.shareFlyBtn).setLayoutRes(R.layout.fly_guide_share));
            builder.addGuidePage(GuidePage.newInstance().addHighLight(binding.flyTaskControl.settingsFlyBtn).setLayoutRes(R.layout.fly_guide_settings));
        }
        builder.addGuidePage(GuidePage.newInstance().addHighLight(binding.flyBaseControl.sessionFlyBtn).setLayoutRes(R.layout.fly_guide_session));
        builder.addGuidePage(GuidePage.newInstance().addHighLight(binding.flyBaseControl.speakerFlyBtn).setLayoutRes(R.layout.fly_guide_speaker));
        builder.addGuidePage(GuidePage.newInstance().addHighLight(binding.flyBaseControl.flashLightFlyBtn).setLayoutRes(R.layout.fly_guide_flashlight));
        builder.show();
    }

    /**
     * Gimbal direction read by the timer: 1 to 8 go clockwise from up (1 up, 3 right, 5 down, 7
     * left, even values the diagonals), -1 asks for one stop, and -2 means idle after that stop.
     */
    protected byte cmd = -1;

    /**
     * Repeating timer that replays cmd; it is created in initView and released in onDestroy.
     */
    private MyTimer mGimbalTimer;

    private void initGimbalTimer() {
        // Each 300-period tick resends the current direction, so a held direction keeps the gimbal
        // moving without new input events.
        mGimbalTimer = new MyTimer.Builder().setPeriod(300).setListener(new MyTimer.TimerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onKeep(long l) {
                // Without control the tick is skipped and cmd is left as is, so a pending stop
                // goes out on the first tick after control returns.
                if (!isPower) {
                    return;
                }
                switch (cmd) {
                    case 1:
                        mInstructer.gimbalTop();
                        break;
                    case 2:
                        mInstructer.gimbalRightTop();
                        break;
                    case 3:
                        mInstructer.gimbalRight();
                        break;
                    case 4:
                        mInstructer.gimbalRightBottom();
                        break;
                    case 5:
                        mInstructer.gimbalBottom();
                        break;
                    case 6:
                        mInstructer.gimbalLeftBottom();
                        break;
                    case 7:
                        mInstructer.gimbalLeft();
                        break;
                    case 8:
                        mInstructer.gimbalLeftTop();
                        break;
                    case -1:
                        mInstructer.gimbalStop();
                        // Moving to -2 makes the stop a one-shot: -2 matches no case, so later
                        // ticks send nothing until some input sets cmd again.
                        cmd = -2;
                        break;
                }
            }

            @Override
            public void onPause() {
            }
        }).build().start();
    }

    private void destroyGimbalTimer() {
        if (mGimbalTimer != null) {
            mGimbalTimer.destroy();
            mGimbalTimer = null;
        }
    }

    private void initRocker() {
        // The button row of the stick panel is hidden; only the two sticks are used.
        binding.rockerControl.btnLayout.setVisibility(View.GONE);
        // The first pad drives z and yaw in MODE_AMERICA and x and yaw in MODE_JAPAN; each pad
        // writes only its two fields and leaves the other pad's fields untouched.
        binding.rockerControl.rockerLayout1.setOnAngleListener(new RockerLayout.OnAngleListener() {
            @Override
            public void onAngle(float angle, float size) {
                if (!isPower) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
                    return;
                }
                // Taking size as a percentage, deflection is squared for finer control near
                // centre: a half push (50) becomes 0.25 and a full push (100) stays 1.
                size = (float) Math.pow(size / 100, 2);
                // Settings are read from the cache on every move, so a mode or limit change
                // applies at once; a missing entry falls back to a default RockerSettings.
                RockerSettings rockerSettings = BoxCache.getRockerSettings();
                if (rockerSettings == null) {
                    rockerSettings = new RockerSettings();
                }
                // A mode other than these two leaves all fields unchanged.
                if (rockerSettings.getMode() == RockerSettings.MODE_AMERICA) {
                    zyaw(rockerSettings, angle, size);
                }
                if (rockerSettings.getMode() == RockerSettings.MODE_JAPAN) {
                    xyaw(rockerSettings, angle, size);
                }
            }
        });
        // The second pad drives x and y in MODE_AMERICA and z and y in MODE_JAPAN.
        binding.rockerControl.rockerLayout2.setOnAngleListener(new RockerLayout.OnAngleListener() {
            @Override
            public void onAngle(float angle, float size) {
                if (!isPower) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
                    return;
                }
                size = (float) Math.pow(size / 100, 2);
                RockerSettings rockerSettings = BoxCache.getRockerSettings();
                if (rockerSettings == null) {
                    rockerSettings = new RockerSettings();
                }
                if (rockerSettings.getMode() == RockerSettings.MODE_AMERICA) {
                    xy(rockerSettings, angle, size);
                }
                if (rockerSettings.getMode() == RockerSettings.MODE_JAPAN) {
                    zy(rockerSettings, angle, size);
                }
            }
        });
    }

    /**
     * Splits a stick angle into an up/down part z (sine) and a yaw part (cosine, written as |sine|
     * divided by tangent), each scaled by its limit and the squared size. The angle is folded into
     * 0..90 and the quadrant sets the signs: 90 is full up, 0 full positive yaw, 180 full negative
     * yaw, 270 full down. Example: angle 30, limits 4, size 1 gives z = 4 × 0.5 = 2 and yaw = 2 /
     * 0.577 ≈ 3.46, which is 4 × cos 30.
     */
    private void zyaw(RockerSettings rockerSettings, float angle, float size) {
        float max1 = rockerSettings.getVertical() * size;
        float max2 = rockerSettings.getRadian() * size;
        if (angle == 0) {
            z = 0;
            yaw = max2;
        }
        if (angle > 0 && angle < 90) {
            z = (float) (max1 * Math.sin(Math.toRadians(angle)));
            yaw = (float) (Math.abs((float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 90) {
            z = max1;
            yaw = 0;
        }
        if (angle > 90 && angle < 180) {
            // After folding, angle lies in 0..90 and no later branch matches it, so one call runs
            // one quadrant branch; a negative angle matches none and leaves the fields as they
            // were.
            angle = 180 - angle;
            z = (float) (max1 * Math.sin(Math.toRadians(angle)));
            yaw = -(float) (Math.abs((float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 180) {
            z = 0;
            yaw = -max2;
        }
        if (angle > 180 && angle < 270) {
            angle = angle - 180;
            z = -(float) (max1 * Math.sin(Math.toRadians(angle)));
            yaw = -(float) (Math.abs(-(float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 270) {
            z = -max1;
            yaw = 0;
        }
        if (angle > 270) {
            angle = 360 - angle;
            z = -(float) (max1 * Math.sin(Math.toRadians(angle)));
            yaw = (float) (Math.abs(-(float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
    }

    /**
     * Same decomposition as zyaw with the horizontal limit driving x in place of z: 90 gives full
     * positive x and 270 full negative x.
     */
    private void xyaw(RockerSettings rockerSettings, float angle, float size) {
        float max1 = rockerSettings.getHorizontal() * size;
        float max2 = rockerSettings.getRadian() * size;
        if (angle == 0) {
            x = 0;
            yaw = max2;
        }
        if (angle > 0 && angle < 90) {
            x = (float) (max1 * Math.sin(Math.toRadians(angle)));
            yaw = (float) (Math.abs((float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 90) {
            x = max1;
            yaw = 0;
        }
        if (angle > 90 && angle < 180) {
            angle = 180 - angle;
            x = (float) (max1 * Math.sin(Math.toRadians(angle)));
            yaw = -(float) (Math.abs((float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 180) {
            x = 0;
            yaw = -max2;
        }
        if (angle > 180 && angle < 270) {
            angle = angle - 180;
            x = -(float) (max1 * Math.sin(Math.toRadians(angle)));
            yaw = -(float) (Math.abs(-(float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 270) {
            x = -max1;
            yaw = 0;
        }
        if (angle > 270) {
            angle = 360 - angle;
            x = -(float) (max1 * Math.sin(Math.toRadians(angle)));
            yaw = (float) (Math.abs(-(float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
    }

    /**
     * Splits the angle into x (sine) and y (cosine, taken from the already signed x as |x| divided
     * by tangent), both capped by the horizontal limit, so 0 is full positive y and 90 full
     * positive x. Example: angle 60, limit 4, size 0.25 gives max1 1, x ≈ 0.866 and y = 0.866 /
     * 1.732 = 0.5.
     */
    private void xy(RockerSettings rockerSettings, float angle, float size) {
        float max1 = rockerSettings.getHorizontal() * size;
        if (angle == 0) {
            x = 0;
            y = max1;
        }
        if (angle > 0 && angle < 90) {
            x = (float) (max1 * Math.sin(Math.toRadians(angle)));
            // y must follow x, since it reads the x just computed.
            y = (float) (Math.abs(x) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 90) {
            x = max1;
            y = 0;
        }
        if (angle > 90 && angle < 180) {
            angle = 180 - angle;
            x = (float) (max1 * Math.sin(Math.toRadians(angle)));
            y = -(float) (Math.abs(x) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 180) {
            x = 0;
            y = -max1;
        }
        if (angle > 180 && angle < 270) {
            angle = angle - 180;
            x = -(float) (max1 * Math.sin(Math.toRadians(angle)));
            y = -(float) (Math.abs(x) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 270) {
            x = -max1;
            y = 0;
        }
        if (angle > 270) {
            angle = 360 - angle;
            x = -(float) (max1 * Math.sin(Math.toRadians(angle)));
            y = (float) (Math.abs(x) / Math.tan(Math.toRadians(angle)));
        }
    }

    /**
     * Vertical limit drives z (sine) and horizontal limit drives y (cosine), with the same
     * quadrant folding; 0 is full positive y and 90 full up.
     */
    private void zy(RockerSettings rockerSettings, float angle, float size) {
        float max1 = rockerSettings.getVertical() * size;
        float max2 = rockerSettings.getHorizontal() * size;
        if (angle == 0) {
            z = 0;
            y = max2;
        }
        if (angle > 0 && angle < 90) {
            z = (float) (max1 * Math.sin(Math.toRadians(angle)));
            y = (float) (Math.abs((float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 90) {
            z = max1;
            y = 0;
        }
        if (angle > 90 && angle < 180) {
            angle = 180 - angle;
            z = (float) (max1 * Math.sin(Math.toRadians(angle)));
            y = -(float) (Math.abs((float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 180) {
            z = 0;
            y = -max2;
        }
        if (angle > 180 && angle < 270) {
            angle = angle - 180;
            z = -(float) (max1 * Math.sin(Math.toRadians(angle)));
            y = -(float) (Math.abs(-(float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
        if (angle == 270) {
            z = -max1;
            y = 0;
        }
        if (angle > 270) {
            angle = 360 - angle;
            z = -(float) (max1 * Math.sin(Math.toRadians(angle)));
            y = (float) (Math.abs(-(float) (max2 * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
    }

    private void takeOffAndLand() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        // In the air the button toggles between landing and cancelling a landing, per the last
        // reported flight mode.
        if (isFlying) {
            if (isLanding) {
                mInstructer.cancelLand();
            } else {
                mInstructer.land();
            }
        } else {
            // On the ground take-off is not sent directly: a one-off plan with the current
            // homeHeight and fixed action codes is shown in FlyTaskStartDialog, and takeOff goes
            // out only from its start callback.
            try {
                PlanLineDataPB.PlanLineData.Builder builder = PlanLineDataPB.PlanLineData.newBuilder();
                builder.setHomeHeight(homeHeight);
                builder.setFinishedAction(1);
                builder.setLoseAction(0);
                builder.setIsSaveEnergyMode(0);
                Template template = new Template();
                // The plan is stored in the template as Base64 of its protobuf bytes.
                template.setPbBase64(MyBase64.encode(builder.build().toByteArray()));
                new FlyTaskStartDialog(this).setTemplate(template).setListener(new FlyTaskStartDialog.OnStartListener() {
                    @Override
                    public void onStart() {
                        mInstructer.takeOff();
                    }
                }).show();
            } catch (Exception e) {
                // A failure while building the plan or showing the dialog is only printed, so no
                // dialog appears and nothing is sent.
                e.printStackTrace();
            }
        }
    }

    private void landForce() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        // Force-land has no state check beyond control here; the long-press path already required
        // isFlying.
        mInstructer.forceLand();
    }

    private void goHome() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        // While returning home the action cancels at once; starting a return needs confirming in
        // the dialog.
        if (isGoingHome) {
            mInstructer.cancelGoHome();
        } else {
            new MyMsgDialog.Builder(this).setMessgae(StringUtils.getString(R.string.yusky_immediately_gohome)).setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {

                @Override
                public void left(BaseAlertDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void right(BaseAlertDialog dialog) {
                    dialog.dismiss();
                    mInstructer.goHome();
                }
            }).build().show();
        }
    }

    private void lensForWide() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        // The same source index is posted as a CameraSourceEvent so other subscribers learn which
        // source was picked; the four buttons use indexes 0 to 3.
        mInstructer.cameraSource(0);
        MyEventBus.post(new CameraSourceEvent(0));
    }

    private void lensForZoom() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        mInstructer.cameraSource(1);
        MyEventBus.post(new CameraSourceEvent(1));
    }

    private void lensForThermal() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        mInstructer.cameraSource(2);
        MyEventBus.post(new CameraSourceEvent(2));
    }

    private void lensForSplit() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        mInstructer.cameraSource(3);
        MyEventBus.post(new CameraSourceEvent(3));
    }

    private void intoHomeSettings() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        // A missing home point, or one with latitude exactly 0, counts as not yet known.
        if (mFlightInfo.getHomePoint() == null || mFlightInfo.getHomePoint().getLat() == 0) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_get_current_gohome_point_failure));
            return;
        }
        // A home height of 0 also counts as not yet known.
        if (mFlightInfo.getHomePoint().getHeight() == 0) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_get_current_gohome_height_failure));
            return;
        }
        // The current home point and a portrait orientation request travel to the settings screen
        // as extras.
        startActivity(new Intent(this, FlyBoxHomeSettingsActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("point", mFlightInfo.getHomePoint()));
    }

    private void switchLens() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        // lens is raised before the switch, so from 0 the first press sends source 0; reaching 3
        // resets it to 0, so presses cycle sources 0, 1, 2 and repeat, with no CameraSourceEvent
        // posted.
        lens++;
        switch (lens) {
            case 1:
                mInstructer.cameraSource(0);
                break;
            case 2:
                mInstructer.cameraSource(1);
                break;
            case 3:
                mInstructer.cameraSource(2);
                break;
            case 4:
                mInstructer.cameraSource(3);
                break;
        }
        if (lens == 3) {
            lens = 0;
        }
    }

    @Override
    protected void updateFlightControllerState(UavStatePB.FlightControllerState fcs) {
        super.updateFlightControllerState(fcs);
        // Skipped when there is no state or no view binding.
        if (fcs != null && binding != null) {
            BoxFlightMode boxFlightMode = BoxFlightMode.getBoxFlightMode(fcs.getFlightMode());
            binding.flightModeTv.setText(boxFlightMode.name());
            binding.satelliteTv.setText(fcs.getSatelliteCount() + "");
            // Flight status 2 counts as airborne; any other value counts as on the ground.
            isFlying = fcs.getFlightStatus() == 2;
            // Any of the four landing modes counts as landing, which turns the take-off button
            // into cancel-landing.
            isLanding = boxFlightMode == BoxFlightMode.ATTI_LANDING || boxFlightMode == BoxFlightMode.AUTO_LANDING || boxFlightMode == BoxFlightMode.CONFIRM_LANDING || boxFlightMode == BoxFlightMode.MOTOR_STOP_LANDING;
            isGoingHome = boxFlightMode == BoxFlightMode.GO_HOME;
            isExecuting = boxFlightMode == BoxFlightMode.GPS_WAYPOINT;
            if (mBox.isApp()) {
                // Stick control is reported by device status 1 for an app-type box and by 4
                // otherwise.
                isRocker = fcs.getDeviceStatus() == 1;
            } else {
                isRocker = fcs.getDeviceStatus() == 4;
            }
            if (isFlying) {
                binding.gohomeImv.setImageResource(isGoingHome ? R.mipmap.box_icon_gohome_cancel : R.mipmap.box_icon_gohome);
                binding.takeoffImv.setImageResource(isLanding ? R.mipmap.box_icon_gohome_cancel : R.mipmap.fly_icon_landing);
                binding.rockerSwitchView.setChecked(isRocker);
            } else {
                // On the ground both buttons show their start icons and the stick switch is forced
                // off, whatever the device status says.
                binding.gohomeImv.setImageResource(R.mipmap.box_icon_gohome);
                binding.takeoffImv.setImageResource(R.mipmap.box_icon_takeoff);
                binding.rockerSwitchView.setChecked(false);
            }
            // The reported home height replaces the default, so the next take-off plan uses it.
            homeHeight = fcs.getHomeHeight();
            binding.gohomeTv.setText(homeHeight + "m");
        }
    }

    @Override
    public void onEventBus(FlightInfo flightInfo) {
        super.onEventBus(flightInfo);
        // Only box-sourced flight info updates the distance label.
        if (flightInfo.isBox()) {
            double dist = 0;
            // Distance stays 0 unless both the aircraft and home latitudes are non-zero, treating
            // 0 as no fix.
            if (flightInfo.getLat() != 0 && flightInfo.getHomePoint() != null && flightInfo.getHomePoint().getLat() != 0) {
                Point p1 = new Point(flightInfo.getLat(), flightInfo.getLng());
                dist = MyGSUtils.getDistance(p1, flightInfo.getHomePoint());
            }
            binding.flyBoxDashboard.distTv.setText(StringUtils.getString(R.string.yusky_distance) + " : " + NumberUtils.format(dist, 2, false) + "m");
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(BoxGoHomePointEvent boxGoHomePointEvent) {
        // Runs on a background thread, so these network commands do not block the UI; height is
        // sent before the point and is cut to a whole number by the int cast.
        mInstructer.goHomeHeight((int) boxGoHomePointEvent.point.getHeight());
        mInstructer.goHomePoint(boxGoHomePointEvent.point);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Gamepad buttons map to camera, gimbal and flight actions. R1 and L1 set camera mode 1 or
        // 2 before shooting or recording. Matched action keys still fall through to super. A
        // gamepad button acts on its press only; its release goes straight to super.
        if (event.getAction() != KeyEvent.ACTION_DOWN && KeyEvent.isGamepadButton(event.getKeyCode())) {
            return super.dispatchKeyEvent(event);
        }
        // Non-gamepad keys reach this switch on both press and release, so the four keys below
        // return false for both.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_L2:
                zoomIn();
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                zoomOut();
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                zoomBack();
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                mInstructer.cameraMode(1);
                shoot();
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                mInstructer.cameraMode(2);
                record();
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                switchCamera();
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                goHome();
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                gimbalBack();
                break;
            case KeyEvent.KEYCODE_BUTTON_A:
                switchLens();
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                // START reuses the take-off button logic, including its confirmation dialog on the
                // ground.
                takeOffAndLand();
                break;
            case KeyEvent.KEYCODE_BACK:
                // These keys are reported unhandled and kept from super, so the activity's own key
                // handling never sees them.
                return false;
            case KeyEvent.KEYCODE_MENU:
                return false;
            case KeyEvent.KEYCODE_SPACE:
                return false;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        RockerSettings rockerSettings = BoxCache.getRockerSettings();
        if (rockerSettings == null) {
            rockerSettings = new RockerSettings();
        }
        // Each axis is cut toward zero to tenths and scaled to -100..100, so 0.37 becomes 30 and
        // -0.37 becomes -30; Y and RZ are negated so pushing up gives a positive value.
        float rx = (int) (event.getAxisValue(MotionEvent.AXIS_X) * 10) * 10;
        float ry = (int) -(event.getAxisValue(MotionEvent.AXIS_Y) * 10) * 10;
        float lz = (int) (event.getAxisValue(MotionEvent.AXIS_Z) * 10) * 10;
        float lx = (int) -(event.getAxisValue(MotionEvent.AXIS_RZ) * 10) * 10;
        // Dividing by 90 lets a full push (100) reach about 1.11 times the limit, so horizontal 9
        // gives x = 10; an unknown mode leaves the fields alone.
        if (rockerSettings.getMode() == RockerSettings.MODE_AMERICA) {
            x = rockerSettings.getHorizontal() * lx / 90;
            y = rockerSettings.getHorizontal() * lz / 90;
            z = rockerSettings.getVertical() * ry / 90;
            yaw = rockerSettings.getRadian() * rx / 90;
        }
        if (rockerSettings.getMode() == RockerSettings.MODE_JAPAN) {
            x = rockerSettings.getHorizontal() * rx / 90;
            y = rockerSettings.getHorizontal() * lz / 90;
            z = rockerSettings.getVertical() * lx / 90;
            yaw = rockerSettings.getRadian() * ry / 90;
        }
        // The hat follows Android's convention that HAT_Y -1 is up: up sets 1, down 5, left 7,
        // right 3 and diagonals 2, 4, 6, 8. A centred hat sets -1, and since every motion event
        // reaches these checks, stick movement with the hat at rest keeps re-arming the one-shot
        // stop.
        if (event.getAxisValue(MotionEvent.AXIS_HAT_X) == 0 && event.getAxisValue(MotionEvent.AXIS_HAT_Y) == -1) {
            cmd = 1;
        }
        if (event.getAxisValue(MotionEvent.AXIS_HAT_X) == 0 && event.getAxisValue(MotionEvent.AXIS_HAT_Y) == 1) {
            cmd = 5;
        }
        if (event.getAxisValue(MotionEvent.AXIS_HAT_X) == -1 && event.getAxisValue(MotionEvent.AXIS_HAT_Y) == 0) {
            cmd = 7;
        }
        if (event.getAxisValue(MotionEvent.AXIS_HAT_X) == 1 && event.getAxisValue(MotionEvent.AXIS_HAT_Y) == 0) {
            cmd = 3;
        }
        if (event.getAxisValue(MotionEvent.AXIS_HAT_X) == -1 && event.getAxisValue(MotionEvent.AXIS_HAT_Y) == -1) {
            cmd = 8;
        }
        if (event.getAxisValue(MotionEvent.AXIS_HAT_X) == -1 && event.getAxisValue(MotionEvent.AXIS_HAT_Y) == 1) {
            cmd = 6;
        }
        if (event.getAxisValue(MotionEvent.AXIS_HAT_X) == 1 && event.getAxisValue(MotionEvent.AXIS_HAT_Y) == -1) {
            cmd = 2;
        }
        if (event.getAxisValue(MotionEvent.AXIS_HAT_X) == 1 && event.getAxisValue(MotionEvent.AXIS_HAT_Y) == 1) {
            cmd = 4;
        }
        if (event.getAxisValue(MotionEvent.AXIS_HAT_X) == 0 && event.getAxisValue(MotionEvent.AXIS_HAT_Y) == 0) {
            cmd = -1;
        }
        // Every generic motion event is consumed and never passed to super.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HardwareCmd cmd) {
        if (cmd == null) {
            return;
        }
        // Runs on the main thread, as the return-home action may show its dialog. Stick values
        // apply only while the on-screen sticks are hidden.
        if (binding != null && binding.rockerControl.getRoot().getVisibility() != View.VISIBLE) {
            // Raw values are divided by 660 and squared keeping their sign, so 330 gives 0.25 and
            // -660 gives -1; they are then scaled straight by the limits, without the division by
            // 90 used for the gamepad.
            float rx = cmd.getXp() / 660F;
            float ry = cmd.getYp() / 660F;
            float lz = cmd.getYawp() / 660F;
            float lx = cmd.getZp() / 660F;
            rx = rx * Math.abs(rx);
            ry = ry * Math.abs(ry);
            lz = lz * Math.abs(lz);
            lx = lx * Math.abs(lx);
            RockerSettings rockerSettings = BoxCache.getRockerSettings();
            if (rockerSettings == null) {
                rockerSettings = new RockerSettings();
            }
            // Same mode-to-field mapping as the gamepad path.
            if (rockerSettings.getMode() == RockerSettings.MODE_AMERICA) {
                x = rockerSettings.getHorizontal() * lx;
                y = rockerSettings.getHorizontal() * lz;
                z = rockerSettings.getVertical() * ry;
                yaw = rockerSettings.getRadian() * rx;
            }
            if (rockerSettings.getMode() == RockerSettings.MODE_JAPAN) {
                x = rockerSettings.getHorizontal() * rx;
                y = rockerSettings.getHorizontal() * lz;
                z = rockerSettings.getVertical() * lx;
                yaw = rockerSettings.getRadian() * ry;
            }
        }
        // Dials drive the gimbal only while the on-screen gimbal pad is hidden. Here this.cmd is
        // the gimbal field, shadowed by the parameter cmd; the right dial is checked last, so with
        // both dials turned its direction wins.
        if (binding != null && binding.gimbalRocker.getVisibility() != View.VISIBLE) {
            if (cmd.getLeftDial() > 0) {//云台向上
                this.cmd = 1;
            }
            if (cmd.getLeftDial() < 0) {//云台向下
                this.cmd = 5;
            }
            if (cmd.getRightDial() > 0) {//云台向右
                this.cmd = 3;
            }
            if (cmd.getRightDial() < 0) {//云台向左
                this.cmd = 7;
            }
            if (cmd.getLeftDial() == 0 && cmd.getRightDial() == 0) {//云台停止
                this.cmd = -1;
            }
        }
        // The action flags are checked apart from both visibility checks, so one event can start
        // return home, a photo and a recording together.
        if (cmd.isGoHome()) {//返航
            goHome();
        }
        if (cmd.isShoot()) {//拍照
            mInstructer.cameraMode(1);
            shoot();
        }
        if (cmd.isRecord()) {//录像
            mInstructer.cameraMode(2);
            record();
        }
    }
}
