/*
 * Turns on-screen rockers and buttons, and gamepad keys and stick axes, into body motion values
 * (x, y, z, yaw), arm joint codes (j1 to j7) and one-shot commands on a robot dog object. At setup
 * it builds a GoDog, or a B1Dog with a B1Arm, for the box's control type and hands it the
 * instructer wrapping a DogBoxTcpClient. Stick handlers write shared motion fields and joint codes
 * that sendRockerCmd forwards according to the current work mode, while button releases call
 * commands on the dog directly. Every mode-dependent branch reads the DogState most recently
 * delivered through EventBus, which also refreshes the status line. Subclasses supply the task
 * flag and the back action.
 */
package com.lornetro.box.ui.dog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.box.R;
import com.lornetro.box.databinding.BoxActivityBinding;
import com.lornetro.box.entity.B1Arm;
import com.lornetro.box.entity.B1Dog;
import com.lornetro.box.entity.BaseDog;
import com.lornetro.box.entity.BoxType;
import com.lornetro.box.entity.DogState;
import com.lornetro.box.entity.GoDog;
import com.lornetro.box.netty.BaseBoxTcpClient;
import com.lornetro.box.netty.BoxTcpInstructer;
import com.lornetro.box.netty.DogBoxTcpClient;
import com.lornetro.box.ui.common.BaseBoxActivity;
import com.yz.base.ui.view.RockerLayout;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DogBoxActivity<T extends BoxActivityBinding> extends BaseBoxActivity<T> implements View.OnTouchListener {
    /**
     * Event time of the last motion event whose mapped x, y, z and yaw were all zero; gamepad
     * D-pad key events are acted on only when their own event time equals this value.
     */
    private long eventTime;
    /**
     * Dog being controlled, set in initBoxDog from the box control type; it stays null for any
     * type other than GO or B1. Its DogState decides which branch every handler below takes.
     */
    private BaseDog mDog;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The task and non-task panels take opposite branches of isTask, so a consistent isTask
        // shows exactly one of them.
        binding.flyTaskControl.getRoot().setVisibility(isTask() ? View.VISIBLE : View.GONE);
        binding.flyBiuControl.getRoot().setVisibility(isTask() ? View.GONE : View.VISIBLE);

        // Take-off, rocker switch and home controls are hidden on every dog box, whatever isTask
        // returns.
        binding.takeOffLayout.setVisibility(View.GONE);
        binding.rockerSwitchView.setVisibility(View.GONE);
        binding.homeImv.setVisibility(View.GONE);
        // initBoxDog hands the dog whatever mInstructer holds at this moment, so the instructer
        // must already exist when initView runs.
        initBoxDog();
        initRocker();
    }

    protected abstract boolean isTask();

    @Override
    public void onViewClick() {
        super.onViewClick();
        // The left image acts as the back control; what that does is left to the subclass's
        // back().
        binding.leftImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });


        // All fourteen pad buttons share this activity as touch listener, and onTouch tells them
        // apart by view id.
        binding.rockerControl.STARTTv.setOnTouchListener(this);
        binding.rockerControl.SELECTTv.setOnTouchListener(this);
        binding.rockerControl.L1Tv.setOnTouchListener(this);
        binding.rockerControl.L2Tv.setOnTouchListener(this);
        binding.rockerControl.UPTv.setOnTouchListener(this);
        binding.rockerControl.DOWNTv.setOnTouchListener(this);
        binding.rockerControl.LEFTTv.setOnTouchListener(this);
        binding.rockerControl.RIGHTTv.setOnTouchListener(this);
        binding.rockerControl.R1Tv.setOnTouchListener(this);
        binding.rockerControl.R2Tv.setOnTouchListener(this);
        binding.rockerControl.ATv.setOnTouchListener(this);
        binding.rockerControl.BTv.setOnTouchListener(this);
        binding.rockerControl.XTv.setOnTouchListener(this);
        binding.rockerControl.YTv.setOnTouchListener(this);
    }


    @Override
    protected void initInstructer() {
        // The instructer wraps a newly created DogBoxTcpClient and is then initialised with the
        // current box.
        mInstructer = new BoxTcpInstructer(getBoxTcpClient());
        mInstructer.init(mBox);
    }


    @Override
    protected BaseBoxTcpClient getBoxTcpClient() {
        // A new client is created on every call, so each caller gets its own instance.
        return new DogBoxTcpClient();
    }

    /**
     * Picks the dog model from the box control type: GO gets a GoDog with no arm, B1 gets a B1Dog
     * plus a B1Arm, and both share the same instructer. Arm-mode handlers call getArm(), which
     * only the B1 branch fills.
     */
    private void initBoxDog() {
        if (mBox.getControlType() == BoxType.GO.getId()) {
            mDog = new GoDog();
            mDog.setInstructer(mInstructer);
        } else if (mBox.getControlType() == BoxType.B1.getId()) {
            B1Arm arm = new B1Arm();
            arm.setInstructer(mInstructer);
            mDog = new B1Dog();
            mDog.setInstructer(mInstructer);
            mDog.setArm(arm);
        }
    }

    @Override
    protected void sendRockerCmd() {
        // Sends either body motion or arm joint codes, never both, chosen by the last received
        // work mode; any other work mode sends nothing.
        DogState dogState = mDog.getDogState();
        switch (dogState.getWorkMode()) {
            case DogState.WORK_DOG:
                // An all-zero sample is skipped, so a centred stick stops sending rather than
                // sending an explicit zero.
                if (x == 0 && y == 0 && z == 0 && yaw == 0) {
                    return;
                }
                mDog.sendRocker(x, y, z, yaw);
                break;
            case DogState.WORK_ARM:
                // Same rule for the arm: the joint codes are sent only when at least one is
                // non-zero.
                if (j1 == 0 && j2 == 0 && j3 == 0 && j4 == 0 && j5 == 0 && j6 == 0 && j7 == 0) {
                    return;
                }
                mDog.getArm().sendRocker(j1, j2, j3, j4, j5, j6, j7);
                break;
        }
    }

    private void initRocker() {
        binding.rockerControl.btnLayout.setVisibility(View.VISIBLE);
        // Left rocker drives z and yaw. Without control permission the move is dropped with a
        // warning and the fields keep their previous values.
        binding.rockerControl.rockerLayout1.setOnAngleListener(new RockerLayout.OnAngleListener() {
            @Override
            public void onAngle(float mAngle, float mLength) {
                if (!isPower) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
                    return;
                }
                // Length is divided by 100 and squared, so small deflections count far less than
                // large ones: a length of 50 gives 0.25 and 100 gives 1.
                float power = (float) Math.pow(mLength / 100, 2);
                zyaw(mAngle, power);
            }

        });
        // Right rocker drives x and y through xy, with the same permission check and squaring.
        binding.rockerControl.rockerLayout2.setOnAngleListener(new RockerLayout.OnAngleListener() {
            @Override
            public void onAngle(float mAngle, float mLength) {
                if (!isPower) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
                    return;
                }
                float power = (float) Math.pow(mLength / 100, 2);
                xy(mAngle, power);
            }

        });
    }

    /**
     * Converts a rocker angle in degrees and a length into z and yaw. In dog work mode the length
     * is first scaled by getStandDifHeight() while standing or by getWalkSpeed() while walking or
     * jumping; other modes use it unscaled.
     */
    private void zyaw(float mAngle, float mLength) {
        if (mDog.getDogState().getWorkMode() == DogState.WORK_DOG) {
            switch (mDog.getDogState().getDogMode()) {
                case DogState.STAND:
                    mLength *= mDog.getStandDifHeight();
                    break;
                case DogState.WALK:
                case DogState.JUMP:
                    mLength *= mDog.getWalkSpeed();
                    break;
            }
        }

        // Exact axis angles are set directly; the in-between branches work out, for a non-negative
        // length, to z = length·sin(angle) and yaw = -length·cos(angle). Example: 30° with length
        // 0.5 gives z = 0.25 and yaw ≈ -0.433. Negative angles match no branch and leave z and yaw
        // unchanged.
        if (mAngle == 0.0F) {
            z = 0.0F;
            yaw = -mLength;
        }

        // Each quadrant uses the angle's offset from the nearest horizontal axis with that
        // quadrant's signs; dividing |z| by the tangent of that offset yields |length·cos|.
        if (mAngle > 0.0F && mAngle < 90.0F) {
            z = (float) (Math.sin(Math.toRadians(mAngle)) * mLength);
            yaw = (float) (-Math.abs((float) (Math.sin(Math.toRadians(mAngle)) * mLength)) / Math.tan(Math.toRadians(mAngle)));
        }

        if (mAngle == 90.0F) {
            z = mLength;
            yaw = 0.0F;
        }

        if (mAngle > 90.0F && mAngle < 180.0F) {
            z = (float) (Math.sin(Math.toRadians(180.0F - mAngle)) * mLength);
            yaw = (float) (Math.abs((float) (Math.sin(Math.toRadians(180.0F - mAngle)) * mLength)) / Math.tan(Math.toRadians(180.0F - mAngle)));
        }

        if (mAngle == 180.0F) {
            z = 0.0F;
            yaw = mLength;
        }

        if (mAngle > 180.0F && mAngle < 270.0F) {
            z = -((float) (Math.sin(Math.toRadians(mAngle - 180.0F)) * mLength));
            yaw = (float) (Math.abs(-((float) (Math.sin(Math.toRadians(mAngle - 180.0F)) * mLength))) / Math.tan(Math.toRadians(mAngle - 180.0F)));
        }

        if (mAngle == 270.0F) {
            z = -mLength;
            yaw = 0.0F;
        }

        if (mAngle > 270.0F) {
            z = -((float) (Math.sin(Math.toRadians(360.0F - mAngle)) * mLength));
            yaw = -((float) (Math.abs(-((float) (Math.sin(Math.toRadians(360.0F - mAngle)) * mLength))) / Math.tan(Math.toRadians(360.0F - mAngle))));
        }
        // The same stick also sets joint codes: z above 0.5 gives j1 = 1, below -0.5 gives 255,
        // otherwise 0, and yaw maps to j2 with the opposite sense. Example in arm mode: angle 90
        // at length 100 gives z = 1 and j1 = 1, while length 70 gives power 0.49 and j1 stays 0.
        // In dog mode the thresholds apply to the already scaled value.
        j1 = getJ1(z, 1);
        j2 = getJ2(yaw, 1);
    }

    /**
     * Same mapping as zyaw for the right rocker, x = length·sin(angle) and y = -length·cos(angle),
     * except that standing scales by getStandSpeed() instead of getStandDifHeight().
     */
    private void xy(float mAngle, float mLength) {
        if (mDog.getDogState().getWorkMode() == DogState.WORK_DOG) {
            switch (mDog.getDogState().getDogMode()) {
                case DogState.STAND:
                    mLength *= mDog.getStandSpeed();
                    break;
                case DogState.WALK:
                case DogState.JUMP:
                    mLength *= mDog.getWalkSpeed();
                    break;
            }
        }
        if (mAngle == 0.0F) {
            x = 0.0F;
            y = -mLength;
        }

        if (mAngle > 0.0F && mAngle < 90.0F) {
            x = (float) (Math.sin(Math.toRadians(mAngle)) * mLength);
            // y is derived from |x|, which already includes the length, so |x| divided by the
            // tangent equals length·|cos| of the offset.
            y = (float) (-(Math.abs(x) / Math.tan(Math.toRadians(mAngle))));
        }

        if (mAngle == 90.0F) {
            x = mLength;
            y = 0.0F;
        }

        if (mAngle > 90.0F && mAngle < 180.0F) {
            x = (float) (Math.sin(Math.toRadians(180.0F - mAngle)) * mLength);
            y = (float) (Math.abs(x) / Math.tan(Math.toRadians(180.0F - mAngle)));
        }

        if (mAngle == 180.0F) {
            x = 0.0F;
            y = mLength;
        }

        if (mAngle > 180.0F && mAngle < 270.0F) {
            x = -(float) (Math.sin(Math.toRadians(mAngle - 180.0F)) * mLength);

            y = (float) (Math.abs(x) / Math.tan(Math.toRadians(mAngle - 180.0F)));
        }

        if (mAngle == 270.0F) {
            x = -mLength;
            y = 0.0F;
        }

        if (mAngle > 270.0F) {
            x = -(float) (Math.sin(Math.toRadians(360.0F - mAngle)) * mLength);
            y = (float) -(Math.abs(x) / Math.tan(Math.toRadians(360.0F - mAngle)));
        }
        // x sets j4 with getJ2's sense and y sets j5 with getJ1's, e.g. x = 0.8 gives j4 = 255 and
        // y = 0.8 gives j5 = 1.
        j4 = getJ2(x, 1);
        j5 = getJ1(y, 1);
    }

    /**
     * Three-state code with a dead zone of t/2 on each side: below -t/2 gives 255, above t/2 gives
     * 1, anything between, including exactly ±t/2, gives 0. With t = 1, w = 0.6 gives 1.
     */
    private int getJ1(float w, float t) {
        if (w < -t / 2) {
            return 255;
        } else if (w > t / 2) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Mirror of getJ1: below -t/2 gives 1, above t/2 gives 255, otherwise 0.
     */
    private int getJ2(float w, float t) {
        if (w < -t / 2) {
            return 1;
        } else if (w > t / 2) {
            return 255;
        } else {
            return 0;
        }
    }

    protected abstract void back();

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Blue background only for ACTION_DOWN; every other action, including a move while still
        // pressed, switches back to black. This runs before the permission check, so buttons still
        // light up without permission.
        view.setBackgroundResource(motionEvent.getAction() == MotionEvent.ACTION_DOWN ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return true;
        }
        // A press only records state: L1, L2, R1 and R2 become held flags on the dog, and the
        // D-pad and Y/A set the joint codes j3, j7 and j6 to 1 or 255 whatever the work mode. X,
        // B, START and SELECT do nothing on press.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == binding.rockerControl.L1Tv.getId()) {
                mDog.setL1(true);
            } else if (view.getId() == binding.rockerControl.L2Tv.getId()) {
                mDog.setL2(true);
            } else if (view.getId() == binding.rockerControl.R1Tv.getId()) {
                mDog.setR1(true);
            } else if (view.getId() == binding.rockerControl.R2Tv.getId()) {
                mDog.setR2(true);
            } else if (view.getId() == binding.rockerControl.UPTv.getId()) {
                j3 = 255;
            } else if (view.getId() == binding.rockerControl.DOWNTv.getId()) {
                j3 = 1;
            } else if (view.getId() == binding.rockerControl.LEFTTv.getId()) {
                j7 = 255;
            } else if (view.getId() == binding.rockerControl.RIGHTTv.getId()) {
                j7 = 1;
            } else if (view.getId() == binding.rockerControl.YTv.getId()) {
                j6 = 1;
            } else if (view.getId() == binding.rockerControl.ATv.getId()) {
                j6 = 255;
            }
        }
        // Commands fire on release. D-pad up/down in dog mode send L1_UP/L1_DOWN while L1 is held,
        // otherwise UP/DOWN; in arm mode they clear j3.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == binding.rockerControl.UPTv.getId()) {
                DogState dogState = mDog.getDogState();
                switch (dogState.getWorkMode()) {
                    case DogState.WORK_DOG:
                        if (mDog.isL1()) {
                            mDog.L1_UP();
                        } else {
                            mDog.UP();
                        }
                        break;
                    case DogState.WORK_ARM:
                        j3 = 0;
                        break;
                }
            } else if (view.getId() == binding.rockerControl.DOWNTv.getId()) {
                DogState dogState = mDog.getDogState();
                switch (dogState.getWorkMode()) {
                    case DogState.WORK_DOG:
                        if (mDog.isL1()) {
                            mDog.L1_DOWN();
                        } else {
                            mDog.DOWN();
                        }
                        break;
                    case DogState.WORK_ARM:
                        j3 = 0;
                        break;
                }
            } else if (view.getId() == binding.rockerControl.LEFTTv.getId()) {
                // Left/right release clears j7 in any work mode.
                j7 = 0;
            } else if (view.getId() == binding.rockerControl.RIGHTTv.getId()) {
                j7 = 0;
            } else if (view.getId() == binding.rockerControl.XTv.getId()) {
                // X release matters only in arm mode: with L1 held it calls the arm's L1_X,
                // otherwise it clears j6.
                DogState dogState = mDog.getDogState();
                switch (dogState.getWorkMode()) {
                    case DogState.WORK_ARM:
                        if (mDog.isL1()) {
                            mDog.getArm().L1_X();
                        } else {
                            j6 = 0;
                        }
                        break;
                }
            } else if (view.getId() == binding.rockerControl.YTv.getId()) {
                // Y release clears j6 in any mode, while A release clears it only in arm mode; in
                // dog mode A release sends L2_A only when L2 is held.
                j6 = 0;
            } else if (view.getId() == binding.rockerControl.ATv.getId()) {
                DogState dogState = mDog.getDogState();
                switch (dogState.getWorkMode()) {
                    case DogState.WORK_DOG:
                        if (mDog.isL2()) {
                            mDog.L2_A();
                        }
                        break;
                    case DogState.WORK_ARM:
                        j6 = 0;
                        break;
                }
            } else if (view.getId() == binding.rockerControl.BTv.getId()) {
                DogState dogState = mDog.getDogState();
                switch (dogState.getWorkMode()) {
                    case DogState.WORK_DOG:
                        if (mDog.isL2()) {
                            mDog.L2_B();
                        }
                        break;
                }
            } else if (view.getId() == binding.rockerControl.L1Tv.getId()) {
                // The flag is cleared before checking the other one, so the L1_L2 combo fires when
                // the first of the two is let go, and releasing the second afterwards sends
                // nothing more.
                mDog.setL1(false);
                if (mDog.isL2()) {
                    mDog.L1_L2();
                }
            } else if (view.getId() == binding.rockerControl.L2Tv.getId()) {
                mDog.setL2(false);
                if (mDog.isL1()) {
                    mDog.L1_L2();
                }
            } else if (view.getId() == binding.rockerControl.R1Tv.getId()) {
                // In arm mode releasing R1 calls R1_R2 if R2 is still held, otherwise the arm's R1
                // alone; R2 mirrors this. Unlike L1/L2, releasing the second button after the
                // combo still sends its single command.
                DogState dogState = mDog.getDogState();
                mDog.setR1(false);
                switch (dogState.getWorkMode()) {
                    case DogState.WORK_ARM:
                        if (mDog.isR2()) {
                            mDog.getArm().R1_R2();
                        } else {
                            mDog.getArm().R1();
                        }
                        break;
                }
            } else if (view.getId() == binding.rockerControl.R2Tv.getId()) {
                DogState dogState = mDog.getDogState();
                mDog.setR2(false);
                switch (dogState.getWorkMode()) {
                    case DogState.WORK_ARM:
                        if (mDog.isR1()) {
                            mDog.getArm().R1_R2();
                        } else {
                            mDog.getArm().R2();
                        }
                        break;
                }
            } else if (view.getId() == binding.rockerControl.STARTTv.getId()) {
                // START acts only in dog mode, sending L2_START with L2 held and START otherwise;
                // SELECT goes to the dog or to the arm by work mode.
                DogState dogState = mDog.getDogState();
                switch (dogState.getWorkMode()) {
                    case DogState.WORK_DOG:
                        if (mDog.isL2()) {
                            mDog.L2_START();
                        } else {
                            mDog.START();
                        }
                        break;
                }
            } else if (view.getId() == binding.rockerControl.SELECTTv.getId()) {
                DogState dogState = mDog.getDogState();
                switch (dogState.getWorkMode()) {
                    case DogState.WORK_DOG:
                        mDog.SELECT();
                        break;
                    case DogState.WORK_ARM:
                        mDog.getArm().SELECT();
                        break;
                }
            }
        }
        // Returning true consumes every touch, including ACTION_DOWN, so each button keeps
        // receiving the rest of its gesture.
        return true;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A system-generated back key is passed on unchanged
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getFlags() == 8) {
            return super.dispatchKeyEvent(event);
        }
        // Without permission every remaining key is swallowed with a warning, including a back key
        // without the system flag.
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return true;
        }
        // Gamepad presses mirror the on-screen pad: A/Y set j6, the D-pad sets j3 and j7 only when
        // the event time matches eventTime, and shoulder buttons set the held flags.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BUTTON_A:
                    j6 = 255;
                    break;
                case KeyEvent.KEYCODE_BUTTON_Y:
                    j6 = 1;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (eventTime == event.getEventTime())
                        j3 = 255;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (eventTime == event.getEventTime())
                        j3 = 1;
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (eventTime == event.getEventTime())
                        j7 = 255;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (eventTime == event.getEventTime())
                        j7 = 1;
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1:
                    mDog.setL1(true);
                    break;
                case KeyEvent.KEYCODE_BUTTON_L2:
                    mDog.setL2(true);
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1:
                    mDog.setR1(true);
                    break;
                case KeyEvent.KEYCODE_BUTTON_R2:
                    mDog.setR2(true);
                    break;
            }
        }
        // Release handling follows onTouch with differences: B and START act without checking the
        // work mode, Y clears j6 only in arm mode, and X never clears j6.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BUTTON_A:
                    // dogState is declared in this case and, since the whole switch is one scope,
                    // later cases assign it without redeclaring; moving or removing this case
                    // breaks them.
                    DogState dogState = mDog.getDogState();
                    switch (dogState.getWorkMode()) {
                        case DogState.WORK_DOG:
                            if (mDog.isL2()) {
                                mDog.L2_A();
                            }
                            break;
                        case DogState.WORK_ARM:
                            j6 = 0;
                            break;
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                    if (mDog.isL2()) {
                        mDog.L2_B();
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_Y:
                    dogState = mDog.getDogState();
                    switch (dogState.getWorkMode()) {
                        case DogState.WORK_ARM:
                            j6 = 0;
                            break;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // D-pad releases also need the matching event time, so a release without it
                    // leaves j3 or j7 set until a centred stick clears them in
                    // onGenericMotionEvent.
                    if (eventTime == event.getEventTime()) {
                        dogState = mDog.getDogState();
                        switch (dogState.getWorkMode()) {
                            case DogState.WORK_DOG:
                                if (mDog.isL1()) {
                                    mDog.L1_UP();
                                } else {
                                    mDog.UP();
                                }
                                break;
                            case DogState.WORK_ARM:
                                j3 = 0;
                                break;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (eventTime == event.getEventTime()) {
                        dogState = mDog.getDogState();
                        switch (dogState.getWorkMode()) {
                            case DogState.WORK_DOG:
                                if (mDog.isL1()) {
                                    mDog.L1_DOWN();
                                } else {
                                    mDog.DOWN();
                                }
                                break;
                            case DogState.WORK_ARM:
                                j3 = 0;
                                break;
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (eventTime == event.getEventTime()) {
                        j7 = 0;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (eventTime == event.getEventTime()) {
                        j7 = 0;
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1:
                    mDog.setL1(false);
                    if (mDog.isL2()) {
                        mDog.L1_L2();
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_L2:
                    mDog.setL2(false);
                    if (mDog.isL1()) {
                        mDog.L1_L2();
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1:
                    dogState = mDog.getDogState();
                    mDog.setR1(false);
                    switch (dogState.getWorkMode()) {
                        case DogState.WORK_ARM:
                            if (mDog.isR2()) {
                                mDog.getArm().R1_R2();
                            } else {
                                mDog.getArm().R1();
                            }
                            break;
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_R2:
                    dogState = mDog.getDogState();
                    mDog.setR2(false);
                    switch (dogState.getWorkMode()) {
                        case DogState.WORK_ARM:
                            if (mDog.isR1()) {
                                mDog.getArm().R1_R2();
                            } else {
                                mDog.getArm().R2();
                            }
                            break;
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_X:
                    dogState = mDog.getDogState();
                    switch (dogState.getWorkMode()) {
                        case DogState.WORK_ARM:
                            if (mDog.isL1()) {
                                mDog.getArm().L1_X();
                            }
                            break;
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_START:
                    if (mDog.isL2()) {
                        mDog.L2_START();
                    } else {
                        mDog.START();
                    }
                    break;
                case KeyEvent.KEYCODE_BUTTON_SELECT:
                    dogState = mDog.getDogState();
                    switch (dogState.getWorkMode()) {
                        case DogState.WORK_DOG:
                            mDog.SELECT();
                            break;
                        case DogState.WORK_ARM:
                            mDog.getArm().SELECT();
                            break;
                    }

                    break;
            }
        }
        // Every key other than a system back is consumed, whether handled or not.
        return true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Unlike touch and keys, a motion event without permission is passed on to the default
        // handling after the warning.
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return super.onGenericMotionEvent(event);
        }
        float r = 1000f;
        float axisX = event.getAxisValue(MotionEvent.AXIS_X);
        float axisY = event.getAxisValue(MotionEvent.AXIS_Y);
        float axisZ = event.getAxisValue(MotionEvent.AXIS_Z);
        float axisRZ = event.getAxisValue(MotionEvent.AXIS_RZ);
        // Truncates each axis toward zero to three decimals, e.g. 0.12345 becomes 0.123 and
        // -0.9999 becomes -0.999, then flips the sign of all four.
        axisX = (int) (axisX * r) / r;
        axisY = (int) (axisY * r) / r;
        axisZ = (int) (axisZ * r) / r;
        axisRZ = (int) (axisRZ * r) / r;
        axisX = -axisX;
        axisY = -axisY;
        axisZ = -axisZ;
        axisRZ = -axisRZ;

        // Squared stick values: left stick drives yaw/z, right stick drives y/x
        float yawValue = (int) (axisX * Math.abs(axisX) * r) / r;
        float zValue = (int) (axisY * Math.abs(axisY) * r) / r;
        float yValue = (int) (axisZ * Math.abs(axisZ) * r) / r;
        float xValue = (int) (axisRZ * Math.abs(axisRZ) * r) / r;
        // Only the dog mode is checked here, not the work mode: walking or jumping scales all four
        // by walk speed, standing scales x and y by getStandSpeed() and z and yaw by
        // getStandDifHeight(), and any other mode zeroes the motion.
        DogState dogState = mDog.getDogState();
        switch (dogState.getDogMode()) {
            case DogState.WALK:
            case DogState.JUMP:
                float walkSpeed = mDog.getWalkSpeed();
                x = walkSpeed * xValue;
                y = walkSpeed * yValue;
                z = walkSpeed * zValue;
                yaw = walkSpeed * yawValue;
                break;
            case DogState.STAND:
                float standDifHeight = mDog.getStandDifHeight();
                float standSpeed = mDog.getStandSpeed();
                x = standSpeed * xValue;
                y = standSpeed * yValue;
                z = standDifHeight * zValue;
                yaw = standDifHeight * yawValue;
                break;
            default:
                x = 0;
                y = 0;
                z = 0;
                yaw = 0;
                break;
        }
        // Joint codes use the unscaled squared values, so they follow the stick in every mode.
        // Example: AXIS_RZ of -0.8 becomes 0.8, squares to 0.64, and gives j4 = 255 and, while
        // walking with speed s, x = 0.64·s.
        j1 = getJ1(zValue, 1);
        j2 = getJ2(yawValue, 1);
        j4 = getJ2(xValue, 1);
        j5 = getJ1(yValue, 1);

        // When both sticks sit in the dead zone the button-driven codes j3, j6 and j7 are cleared
        // too, so a centred stick also releases any held D-pad or A/Y joint code.
        if (j1 == 0 && j2 == 0 && (j4 == 0 & j5 == 0)) {
            j3 = 0;
            j6 = 0;
            j7 = 0;
        }
        // Only all-zero motion records eventTime and returns the default handler's result; any
        // movement is consumed here.
        if (x == 0 && y == 0 && z == 0 && yaw == 0) {
            eventTime = event.getEventTime();
            return super.onGenericMotionEvent(event);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DogState dogState) {
        if (dogState == null) {
            return;
        }
        mDog.setDogState(dogState);
        // Builds "type | work mode | arm or dog mode | walk mode | BH:… | LH:…", where the mode
        // segment appears only for arm or dog work mode. Heights are truncated to three decimals,
        // e.g. 0.31789 shows as 0.317.
        StringBuffer sb = new StringBuffer();
        sb.append(BoxType.getBoxType(mBox.getControlType()).getName());
        sb.append(" | ");
        sb.append(dogState.getWorkModeStr());
        sb.append(" | ");
        switch (dogState.getWorkMode()) {
            case DogState.WORK_ARM:
                sb.append(dogState.getArmModeStr());
                sb.append(" | ");
                break;
            case DogState.WORK_DOG:
                sb.append(dogState.getDogModeStr());
                sb.append(" | ");
                break;
        }
        sb.append(dogState.getWalkModeStr());
        sb.append(" | ");
        sb.append("BH:");
        sb.append("" + (int) (dogState.getBodyHeight() * 1000.0F) / 1000.0F);
        sb.append(" | ");
        sb.append("LH:");
        sb.append("" + (int) (dogState.getLiftHeight() * 1000.0F) / 1000.0F);
        binding.flightModeTv.setText(sb.toString());
    }


    @Override
    protected short getCmdPeriod() {
        return 5;
    }
}
