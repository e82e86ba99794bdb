/*
 * Shows the user's real-name verification status and the status of four pilot licence types,
 * fetches both from the server, and opens a detail screen for whichever row is tapped. updateData
 * starts two requests: authStates for the real-name record and licences for the licence list. Each
 * returned AuthInfo is cached in a field, and its row gets a 已认证 or 未认证 label. The click handlers
 * read those same fields, so a row tapped before its response arrives opens the detail screen with
 * a fresh AuthInfo. An AuthInfoRefreshEvent repeats both requests, so the labels and cached
 * records pick up changes made elsewhere.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.databinding.UserAuthManageActivityBinding;
import com.lornetro.common.entity.AuthInfo;
import com.lornetro.common.event.AuthInfoRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyToastHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAuthManageActivity extends BaseActivity<UserAuthManageActivityBinding> {

    /**
     * Real-name record from authStates; replaced by a new empty record when the row is tapped
     * while not certified.
     */
    private AuthInfo mRealInfo;

    /**
     * This and the next three fields cache licence records by type (1 to 4), filled from the
     * licences response and passed to the detail screen on tap; each stays null until a record of
     * its type arrives.
     */
    private AuthInfo mAopaInfo;

    private AuthInfo mUtcInfo;

    private AuthInfo mAsfcInfo;

    private AuthInfo mChalpaInfo;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        updateData();
    }

    @Override
    public void onViewClick() {

        binding.realAuthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a certification value of 1 stops the form from opening. A null record
                // (request not yet returned, or failed) or any other value falls through to the
                // real-name form.
                if (mRealInfo != null && mRealInfo.isCertification() == 1) {
                    //已实名认证
                    MyToastHelper.info("已实名认证");
                    return;
                }
                // The form always receives a new record with licence type 0 and this title, not
                // the fetched one, so no data from authStates is passed on.
                mRealInfo = new AuthInfo();
                mRealInfo.setLicenceType(0);
                mRealInfo.setTitle("实名认证");
                startActivity(new Intent(UserAuthManageActivity.this, UserRealAuthActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("auth_info", mRealInfo));
            }
        });

        binding.aopaAuthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the fetched record when one exists, so the detail screen sees its
                // existing data; type and title are then written onto that same cached object. The
                // UTC, ASFC and CHALPA rows below follow this pattern with types 2, 3 and 4, and
                // all of them open UserPilotAuthActivity.
                if (mAopaInfo == null) {
                    mAopaInfo = new AuthInfo();
                }
                mAopaInfo.setLicenceType(1);
                mAopaInfo.setTitle("AOPA认证");
                startActivity(new Intent(UserAuthManageActivity.this, UserPilotAuthActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("auth_info", mAopaInfo));
            }
        });

        binding.utcAuthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUtcInfo == null) {
                    mUtcInfo = new AuthInfo();
                }
                mUtcInfo.setLicenceType(2);
                mUtcInfo.setTitle("UTC认证");
                startActivity(new Intent(UserAuthManageActivity.this, UserPilotAuthActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("auth_info", mUtcInfo));
            }
        });

        binding.asfcAuthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAsfcInfo == null) {
                    mAsfcInfo = new AuthInfo();
                }
                mAsfcInfo.setLicenceType(3);
                mAsfcInfo.setTitle("ASFC认证");
                startActivity(new Intent(UserAuthManageActivity.this, UserPilotAuthActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("auth_info", mAsfcInfo));
            }
        });

        binding.chalpaAuthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChalpaInfo == null) {
                    mChalpaInfo = new AuthInfo();
                }
                mChalpaInfo.setLicenceType(4);
                mChalpaInfo.setTitle("CHALPA认证");
                startActivity(new Intent(UserAuthManageActivity.this, UserPilotAuthActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("auth_info", mChalpaInfo));
            }
        });
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_auth_manage));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The two requests are started one after the other without waiting on each other. Only the
     * licences request drives the loading dialog, so the dialog can close while authStates is
     * still pending.
     */
    private void updateData() {
        APIUser.authStates(new MyResultListener<AuthInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(AuthInfo authInfo) {
                // The field is updated before the binding check, so the cached record stays
                // current even when the view is gone.
                mRealInfo = authInfo;

                // A null binding means the view is no longer available, so the label update is
                // skipped.
                if (binding == null) {
                    return;
                }

                //  1=已实名认证
                binding.realAuthLayout.setContent(authInfo.isCertification() == 1 ? "已认证" : "未认证");
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });

        APIUser.licences(new MyResultListener<List<AuthInfo>>() {
            @Override
            public void onStart() {
                // Pairs with dismissLoading in onFinished; the dialog shown is the MyLoadingDialog
                // built in initLoading.
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(List<AuthInfo> authInfoList) {
                if (binding == null) {
                    return;
                }

                // A null or empty list returns without touching the rows, which keep whatever
                // labels they already show.
                if (CollectionUtils.isEmpty(authInfoList)) {
                    return;
                }
                for (AuthInfo authInfo : authInfoList) {
                    // 证件类型（1 AOPA，2 UTC，3 ASFC，4 CHALPA）
                    switch (authInfo.getLicenceType()) {
                        // Records with any other licence type are ignored. If the list holds two
                        // records of one type, the later one wins both the field and the label.
                        // Example: types [1, 3, 1] leave mAopaInfo as the third record and
                        // mAsfcInfo as the second.
                        case 1:
                            mAopaInfo = authInfo;
                            //  审核标识 1 为已认证
                            binding.aopaAuthLayout.setContent(authInfo.isAudit() == 1 ? "已认证" : "未认证");
                            break;
                        case 2:
                            mUtcInfo = authInfo;
                            binding.utcAuthLayout.setContent(authInfo.isAudit() == 1 ? "已认证" : "未认证");
                            break;
                        case 3:
                            mAsfcInfo = authInfo;
                            binding.asfcAuthLayout.setContent(authInfo.isAudit() == 1 ? "已认证" : "未认证");
                            break;
                        case 4:
                            mChalpaInfo = authInfo;
                            binding.chalpaAuthLayout.setContent(authInfo.isAudit() == 1 ? "已认证" : "未认证");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    /**
     * Runs on the main thread when an AuthInfoRefreshEvent is received and re-fetches both states.
     * A new licences response overwrites only the types it contains; other cached records and
     * labels stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AuthInfoRefreshEvent event) {
        updateData();
    }
}
