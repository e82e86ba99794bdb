/*
 * Screen for adding a personnel account: the user picks a role from a fixed two-entry popup, then
 * enters a name, phone number, SMS code and the password twice, and taps the title's right text to
 * save. Tapping the get-code text sends a request only while the countdown timer is paused. A
 * successful send resumes the countdown, which counts down from 60 in the button label and pauses
 * itself at zero. Save checks the fields in order, builds a Personnel with the chosen role id and
 * sends it. On success it posts a PersonnelRefreshEvent and closes. The latest request is kept in
 * mRequest, so onDestroy can cancel it along with the timer.
 */
package com.lornetro.yusky.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.config.MyContants;
import com.lornetro.yusky.entity.Personnel;
import com.lornetro.yusky.event.PersonnelRefreshEvent;
import com.lornetro.yusky.utils.MyEyeUtils;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName UserPersonnelAddActivity
 * @Description: 人员 添加
 */
public class UserPersonnelAddActivity extends BaseActivity {

    /** common_title_RelativeLayout 根布局 */
    @BindView(R.id.common_title_Layout)
    RelativeLayout mTitleLayout;
    /** common_title_TextView_name 标题 */
    @BindView(R.id.common_title_TextView_name)
    TextView mTitleNameTv;
    /** common_title_ImageView_left 左图标 */
    @BindView(R.id.common_title_ImageView_left)
    ImageView mTitleLeftImv;
    /** common_title_TextView_right 右文字 */
    @BindView(R.id.common_title_TextView_right)
    TextView mTitleRightTv;

    /** user_personnel_add_activity_TextView_type 用户类型 */
    @BindView(R.id.user_personnel_add_activity_TextView_type)
    TextView mTypeTv;
    /** user_personnel_add_activity_EditText_name 用户名 */
    @BindView(R.id.user_personnel_add_activity_EditText_name)
    EditText mNameEt;
    /** user_personnel_add_activity_EditText_phone 手机号 */
    @BindView(R.id.user_personnel_add_activity_EditText_phone)
    EditText mPhoneEt;
    /** user_personnel_add_activity_EditText_code 验证码 */
    @BindView(R.id.user_personnel_add_activity_EditText_code)
    EditText mCodeEt;
    /** user_personnel_add_activity_TextView_get_code 获取验证码 */
    @BindView(R.id.user_personnel_add_activity_TextView_get_code)
    TextView mGetCodeTv;
    /** user_personnel_add_activity_EditText_password1 密码 */
    @BindView(R.id.user_personnel_add_activity_EditText_password1)
    EditText mPassword1Et;
    /** user_personnel_add_activity_ImageView_eye1 密码1眼睛 */
    @BindView(R.id.user_personnel_add_activity_ImageView_eye1)
    ImageView mEye1Imv;
    /** user_personnel_add_activity_EditText_password2 密码2 */
    @BindView(R.id.user_personnel_add_activity_EditText_password2)
    EditText mPassword2Et;
    /** user_personnel_add_activity_ImageView_eye2 密码2眼睛 */
    @BindView(R.id.user_personnel_add_activity_ImageView_eye2)
    ImageView mEye2Imv;

    /** 眼睛状态 */
    private boolean isEye1 = false;
    /**
     * Each flag mirrors the state handed to MyEyeUtils.changeEye for its own password field;
     * onViewClick flips it after the call so the next tap passes the opposite value. Both start
     * false, so the first tap on an eye passes false.
     */
    private boolean isEye2 = false;
    /** 倒数时间 */
    private MyTimer mTimer;
    /** 请求引用 */
    private Object mRequest;
    /** 类型 */
    private List<PopSelected> mSelecteds;
    /** 类型id */
    private int type;

    /**
     * The generated binding routes taps on these six views here. Each case handles exactly one id,
     * and taps on any other view are ignored.
     */
    @OnClick({R.id.common_title_ImageView_left, R.id.common_title_TextView_right, R.id.user_personnel_add_activity_TextView_type
            , R.id.user_personnel_add_activity_TextView_get_code, R.id.user_personnel_add_activity_ImageView_eye1,R.id.user_personnel_add_activity_ImageView_eye2})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_ImageView_left:
                finish();
                break;
            case R.id.common_title_TextView_right:
                save();
                break;
            case R.id.user_personnel_add_activity_TextView_type:// 选择人员类型
                showPopForType();
                break;
            case R.id.user_personnel_add_activity_TextView_get_code:// 获取验证码
                getCode();
                break;
            case R.id.user_personnel_add_activity_ImageView_eye1:// 密码小眼睛
                // changeEye must receive the flag before it is flipped; swapping these two lines
                // would make every tap pass the state the field is about to enter rather than the
                // one it is in.
                MyEyeUtils.changeEye(isEye1, mPassword1Et, mEye1Imv);
                isEye1 = !isEye1;
                break;
            case R.id.user_personnel_add_activity_ImageView_eye2:// 密码小眼睛
                MyEyeUtils.changeEye(isEye2, mPassword2Et, mEye2Imv);
                isEye2 = !isEye2;
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_personnel_add_activity;
    }

    @Override
    public BaseDialog initLoading() {
        return null;
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden on each pause; mPassword1Et is only the view handed to
        // inputHidden, not necessarily the focused field.
        super.onPause();
        // 强制隐藏键盘
        inputHidden(mPassword1Et);
    }
    @Override
    protected void onDestroy() {
        // 关闭请求
        APIBase.cancel(mRequest);
        // The timer is cancelled and dropped so its main-thread keep callback stops writing to
        // mGetCodeTv after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        super.onDestroy();
    }

// ****************************************************************************************** init

    @Override
    public void initView(Bundle savedInstanceState) {
        // initTimer must run here, before any tap can reach getCode, because getCode calls
        // mTimer.isPause() without a null check.
        initTitle();// 标题
        initFilter();// 过滤器
        initTimer();// 计时器
    }

    private void initTitle() {
        // 根布局
        mTitleLayout.setBackgroundResource(R.color.white);
        // 标题
        mTitleNameTv.setText("添加人员");
        mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
        // 左图标
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_black);
        // 右文字
        mTitleRightTv.setText("保存");
        mTitleRightTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
    }

    private void initFilter() {
        MyFilterTextWatcher mFilterTextWatcher1 = new MyFilterTextWatcher(mPassword1Et);
        // All three watchers cap their field at 20 characters; the password cap sits above the
        // minimum length that save enforces.
        mFilterTextWatcher1.setMaxLenth(20);
        mPassword1Et.addTextChangedListener(mFilterTextWatcher1);

        MyFilterTextWatcher mFilterTextWatcher2 = new MyFilterTextWatcher(mPassword2Et);
        mFilterTextWatcher2.setMaxLenth(20);
        mPassword2Et.addTextChangedListener(mFilterTextWatcher2);

        MyFilterTextWatcher mFilterTextWatcher3 = new MyFilterTextWatcher(mNameEt);
        mFilterTextWatcher3.setMaxLenth(20);
        mNameEt.addTextChangedListener(mFilterTextWatcher3);
    }

    private void initTimer() {
        // The timer starts at 60 and counts down (isDownTimer), delivering callbacks on the main
        // thread so keep can update the TextView directly. It is scheduled and then immediately
        // paused below, and that paused state is what getCode reads as "ready to send".
        mTimer = new MyTimer().index(60L).isMainTheard(true).isDownTimer(true).listener(new MyTimer.TimerListener() {
                    @Override
                    public void start(MyTimer myTimer) {
                    }
                    @Override
                    public void keep(MyTimer myTimer, long value) {
                        // For example, a value of 59 shows "获取验证码59s"; at 0 the plain label is
                        // restored.
                        mGetCodeTv.setText("获取验证码" + value + "s");
                        if (value == 0) {
                            mGetCodeTv.setText("获取验证码");
                            // Pausing at zero makes mTimer.isPause() true again, which lets
                            // getCode send another request.
                            myTimer.pause();
                        }
                    }
                    @Override
                    public void pause(MyTimer myTimer) {
                    }

                    @Override
                    public void resume(MyTimer myTimer) {
                    }
                    @Override
                    public void end(MyTimer myTimer) {
                    }
                }).schedule();

        // The timer is left paused right after scheduling, so no countdown shows until a code has
        // actually been sent.
        mTimer.pause();
    }

// ****************************************************************************************** data

    /**
     * 选择人员类型
     */
    public void showPopForType() {
        // The list is built once, on first tap, and reused. Entry 0 gets id 4 and entry 1 gets id
        // 5, so picking "飞手" stores 5 in type.
        if (mSelecteds == null) {
            mSelecteds = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                PopSelected selected = new PopSelected();
                if (i == 0) {
                    selected.setId(4);
                    selected.setName("普通用户");
                } else if (i == 1) {
                    selected.setId(5);
                    selected.setName("飞手");
                }
                mSelecteds.add(selected);
            }
        }

        new MyListPopupWindow.Builder(UserPersonnelAddActivity.this).setPopSelecteds(mSelecteds).setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
            @Override
            public void onClick(PopSelected popSelected) {
                // The field type is what save sends as the role id. It stays 0 until the user
                // picks an entry.
                type = popSelected.getId();
                mTypeTv.setText(popSelected.getName());
            }
        }).build().show(getWindow().getDecorView());
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // 手机号
        String phone = mPhoneEt.getText().toString().trim();
        // The phone number is only checked for emptiness here; its format is not checked on the
        // client.
        if (TextUtils.isEmpty(phone)) {
            MyToastHelper.warning("手机号不能为空");
            return;
        }

        // While the countdown is running the tap is ignored silently, which keeps the user from
        // asking for a second code before it reaches zero.
        if (mTimer.isPause()) {
            // 发送请求
            mRequest = APIUser.getCodeForRegister(phone, new MyResultListener<String>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(String data) {
                    MyToastHelper.success("验证码已发送");
                    // The countdown starts only after the server accepts the request. A failure
                    // leaves the timer paused, so the user can retry at once.
                    mTimer.resume();
                }

                @Override
                public void onFailure(String str) {
                    MyToastHelper.warning(str);
                }
            });
        }
    }

    /**
     * 保存
     */
    private void save() {
        // 类型
        String type = mTypeTv.getText().toString().trim();
        // 用户名
        String name = mNameEt.getText().toString().trim();
        // 手机号
        String phone = mPhoneEt.getText().toString().trim();
        // 验证码
        String code = mCodeEt.getText().toString().trim();
        // 密码 1
        String ps1 = mPassword1Et.getText().toString().trim();
        // 密码 2
        String ps2 = mPassword2Et.getText().toString().trim();

        // The checks run in this order, and the first failure shows its toast and stops the save.
        // The type check reads the label text, not the type field.
        if (TextUtils.isEmpty(type)) {
            MyToastHelper.warning("用户类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            MyToastHelper.warning("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            MyToastHelper.warning("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MyToastHelper.warning("验证码不能为空");
            return;
        }
        // Both passwords are trimmed before their length is measured, so " 12345 " counts as 5
        // characters. Either one being too short blocks the save.
        if (ps1.length() < MyContants.Password.PASSWORD_MIN_NUM || ps2.length() < MyContants.Password.PASSWORD_MIN_NUM) {
            MyToastHelper.warning("密码长度不能小于6位");
            return;
        }
        // The comparison is case-sensitive and uses the trimmed values, so inputs that differ only
        // by outer spaces match.
        if (!ps1.equals(ps2)) {
            MyToastHelper.warning("密码不一致");
            return;
        }

        // 实体
        Personnel personnel = new Personnel();
        // this.type is needed because the local String type above shadows the int field. It holds
        // the popup id: 4, 5, or 0 if nothing was picked.
        personnel.setRoleId(this.type); // 用户类型
        personnel.setUserName(name); // 用户名

        personnel.setPhoneNumber(phone);// 手机号
        personnel.setCode(code);// 验证码

        personnel.setPassword(ps1);// 密码
        personnel.setConfirmPassword(ps2);// 确认密码
        // 发送请求
        mRequest = APIUser.addPersonnel(personnel, new MyResultListener<String>() {
            @Override
            public void onStart() {
                showLoading();
            }
            @Override
            public void onFinished() {
                dismissLoading();
            }
            @Override
            public void onSuccess(String data) {
                MyToastHelper.success("添加成功");
                // The refresh event is posted before finish() so listeners can reload the
                // personnel list while this screen closes.
                MyEventBus.post(new PersonnelRefreshEvent());
                finish();
            }
            @Override
            public void onFailure(String str) {
                MyToastHelper.warning(str);
            }
        });
    }
}
