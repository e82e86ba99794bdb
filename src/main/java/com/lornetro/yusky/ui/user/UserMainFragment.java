/*
 * Shows the signed-in user's profile screen and sends each tapped row to a screen, a picker popup,
 * a dialog or an account action. Name, avatar, version and the saved live and map modes come from
 * the local cache in updateView. Membership level and the rows it gates are fetched from the
 * server on every resume. Changing the avatar is a chain: camera permission, photo picker, crop
 * screen, compression, upload, then a cache write and a redraw. The DJI account label is read from
 * the account manager and refreshed by each DjiAccountEvent, including those this fragment posts;
 * mRequest holds the latest request that onDestroy cancels.
 */
package com.lornetro.yusky.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.dagger.photopicker.PhotoPicker;

import com.blankj.utilcode.util.AppUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.dji.MyDjiAccountManager;
import com.lornetro.yusky.dji.MyDjiCallback;
import com.lornetro.yusky.entity.Account;
import com.lornetro.yusky.entity.User;
import com.lornetro.yusky.event.DjiAccountEvent;
import com.lornetro.yusky.event.LogoutEvent;
import com.lornetro.yusky.event.MapModeEvent;
import com.lornetro.yusky.utils.MyOSSHelper;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.permission.MyPermissionHelper;
import com.yz.base.permission.ZbPermission;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserMainFragment extends BaseFragment {


    @BindView(R.id.user_main_fragment_ImageView_avatar)
    ImageView mAvatarImv;
    @BindView(R.id.user_main_fragment_TextView_nick)
    TextView mNickTv;
    @BindView(R.id.user_main_fragment_TextView_level)
    TextView mLevelTv;
    @BindView(R.id.user_main_fragment_TextView_live_mode)
    TextView mLiveModeTv;
    @BindView(R.id.user_main_fragment_TextView_map_mode)
    TextView mMapModeTv;
    @BindView(R.id.user_main_fragment_TextView_version)
    TextView mVersionTv;
    @BindView(R.id.user_main_fragment_LinearLayout_personnel)
    LinearLayout mPersonnelLayout;
    @BindView(R.id.user_main_fragment_RelativeLayout_vip_up)
    RelativeLayout mVipUpLayout;
    @BindView(R.id.user_main_fragment_TextView_vip_up_title)
    TextView mVipUpTitleTv;
    @BindView(R.id.user_main_fragment_TextView_vip_up_into)
    TextView mVipUpIntoTv;
    @BindView(R.id.user_main_fragment_TextView_dji_account)
    TextView mDjiAccountTv;

    /**
     * Popup options are built on first use and reused afterwards; each option's id is its
     * position, 0 or 1, in the list.
     */
    private List<PopSelected> mLiveSelecteds;
    private List<PopSelected> mMapSelecteds;

    @OnClick({R.id.user_main_fragment_TextView_about, R.id.user_main_fragment_TextView_level, R.id.user_main_fragment_TextView_live_mode,
            R.id.user_main_fragment_TextView_map_mode, R.id.user_main_fragment_TextView_password, R.id.user_main_fragment_ImageView_avatar,
            R.id.user_main_fragment_TextView_personnel, R.id.user_main_fragment_TextView_nick, R.id.user_main_fragment_RelativeLayout_vip_up,
            R.id.user_main_fragment_TextView_version, R.id.user_main_fragment_TextView_logout, R.id.user_main_fragment_TextView_dji_account})
    void onViewClick(View view) {
        // Dispatches on the tapped view's id; an id not listed in the annotation above falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.user_main_fragment_TextView_about:
                startActivity(new Intent(mActivity, UserAboutActivity.class));
                break;
            case R.id.user_main_fragment_TextView_level:
                startActivity(new Intent(mActivity, UserVipActivity.class));
                break;
            case R.id.user_main_fragment_TextView_live_mode:
                showPopForLiveMode();
                break;
            case R.id.user_main_fragment_TextView_map_mode:
                showPopForMapMode();
                break;
            case R.id.user_main_fragment_TextView_password:
                startActivity(new Intent(mActivity, UserModifyPasswordActivity.class));
                break;
            case R.id.user_main_fragment_ImageView_avatar:
                camera();
                break;
            case R.id.user_main_fragment_TextView_personnel:
                startActivity(new Intent(mActivity, UserPersonnelActivity.class));
                break;
            case R.id.user_main_fragment_TextView_nick:
                showUserSettingsDialog();
                break;
            case R.id.user_main_fragment_RelativeLayout_vip_up:
                startActivity(new Intent(mActivity, UserVipUpActivity.class));
                break;
            case R.id.user_main_fragment_TextView_version:
                // The version row starts the app update check through the shared helper rather
                // than only showing the version.
                MyOSSHelper.getInstance().updateApp(true);
                break;
            case R.id.user_main_fragment_TextView_logout:
                logout();
                break;
            case R.id.user_main_fragment_TextView_dji_account:
                djiAccount();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_main_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Fills the views from cached data first; the level and the rows that depend on membership
        // are left to updateAccountInfo in onResume.
        updateView();
        updateDjiAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from an activity started here, such as the VIP or
        // upgrade screens, refetches the account and redraws the level and the rows it gates.
        updateAccountInfo();
    }

    /**
     * Handle of the last request stored by logout or the avatar upload; each new one replaces the
     * previous, and only the one held at destruction is cancelled.
     */
    private Object mRequest;

    @Override
    public void onDestroy() {
        // Cancels whichever request mRequest holds before the fragment is torn down.
        APIBase.cancel(mRequest);
        super.onDestroy();
    }

    /**
     * Tap counter for the hidden settings dialog; it lasts as long as this fragment instance and
     * is not persisted.
     */
    private int count = 0;

    private void showUserSettingsDialog() {
        // Only users whose company id is 1 count taps; for anyone else the nick row does nothing.
        // Example: taps one to nine only raise count, the tenth resets it to 0 and opens the
        // dialog, and the eleventh starts a new round of ten.
        if (MyCache.getUser().getCompanyId() == 1) {
            count++;
            if (count == 10) {
                count = 0;
                new UserSettingsDialog(mActivity).show();
            }
        }
    }

    private void camera() {
        // Camera permission is requested before the picker opens; a denial is ignored silently.
        MyPermissionHelper.camera(mActivity, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                // Started from this fragment so the selection returns through onActivityResult;
                // single mode yields one path, shown in four grid columns with no camera tile.
                PhotoPicker.load()
                        .gridColumns(4).showCamera(false)
                        .single().start(UserMainFragment.this);
            }

            @Override
            public void permissionFail(int requestCode) {
            }
        });
    }

    private void updateView() {
        // Reads everything from the cache, so calling it again after a cache write, as the avatar
        // upload does, redraws the screen.
        mVersionTv.setText(AppUtils.getAppVersionName());
        // Draws the head image cropped to a circle, falling back to the default avatar resource.
        MyGlideHelper.intoCircle(mAvatarImv, MyCache.getUser().getHeadImg(), R.mipmap.user_icon_avatar_def);
        mNickTv.setText(MyCache.getUser().getUserName());
        mLiveModeTv.setText(MyCache.getLiveMode().getName());
        mMapModeTv.setText(MyCache.getMapMode().getName());
    }

    private void updateAccountInfo() {
        // The callbacks below null-check each bound view before writing to it and read the gating
        // flags from the stored MyApplication.mAccount.
        APIUser.getAccountInfo(new MyResultListener<Account>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(Account mAccount) {
                // A null account keeps the previously stored MyApplication.mAccount and stops
                // after a warning, leaving the level text and rows as they were.
                if (mAccount != null) {
                    MyApplication.mAccount = mAccount;
                } else {
                    MyToastHelper.warning("VIP数据获取失败");
                    return;
                }

                if (mLevelTv != null) {
                    // Three-way label: a free account gets the trial label, a standard one the
                    // standard label, and anything else the industry label.
                    if (MyApplication.mAccount.isFree()) {
                        mLevelTv.setText("体验版");
                    } else if (MyApplication.mAccount.isStandard()) {
                        mLevelTv.setText("标准版");
                    } else {
                        mLevelTv.setText("行业版");
                    }
                }

                if (mPersonnelLayout != null && MyCache.getUser() != null) {
                    // The personnel row is visible only when the account is pro and the cached
                    // user is a sys user; a null cached user leaves the row untouched.
                    mPersonnelLayout.setVisibility(MyApplication.mAccount.isPro() && MyCache.getUser().isSys() ? View.VISIBLE : View.GONE);
                }

                if (mVipUpLayout != null && MyCache.getUser() != null) {
                    // The upgrade row shows for free or standard accounts of a sys user. Standard
                    // switches the title and button to renewal wording, and any other level gets
                    // the open-membership wording.
                    mVipUpLayout.setVisibility((MyApplication.mAccount.isFree() || MyApplication.mAccount.isStandard()) && MyCache.getUser().isSys() ? View.VISIBLE : View.GONE);
                    mVipUpTitleTv.setText(MyApplication.mAccount.isStandard() ? "会员续费" : "开通会员");
                    mVipUpIntoTv.setText(MyApplication.mAccount.isStandard() ? "立即续费" : "立即开通");
                }

                // Broadcasts the fresh account to other subscribers; this is reached only on
                // success with a non-null account.
                MyEventBus.post(mAccount);
            }

            @Override
            public void onFailure(String err) {
                // On failure the level text is cleared and both gated rows are hidden, so no stale
                // level or upgrade entry stays on screen.
                MyToastHelper.warning(err);
                if (mLevelTv != null) {
                    mLevelTv.setText("");
                }
                if (mPersonnelLayout != null) {
                    mPersonnelLayout.setVisibility(View.GONE);
                }
                if (mVipUpLayout != null) {
                    mVipUpLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void logout() {
        // Confirmation dialog: the left button just dismisses it, the right one sends the logout
        // request.
        new MyMsgDialog.Builder(mActivity).setMessgae("退出登录").setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
            @Override
            public void left(BaseAlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void right(BaseAlertDialog dialog) {
                mRequest = APIUser.logout(new MyResultListener<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinished() {
                        // onFinished closes the dialog and posts LogoutEvent(false) whether the
                        // server call succeeded or failed; onSuccess and onFailure add nothing.
                        dialog.dismiss();
                        MyEventBus.post(new LogoutEvent(false));
                    }

                    @Override
                    public void onSuccess(String success) {

                    }

                    @Override
                    public void onFailure(String err) {

                    }
                });

            }
        }).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handlers see every result; each checks its own request code, so at most one of them
        // acts.
        onActivityResultForPhotoPicker(requestCode, resultCode, data);
        onActivityResultForCrop(requestCode, resultCode, data);

    }

    private void onActivityResultForPhotoPicker(int requestCode, int resultCode, Intent data) {
        // 201: request code of the photo picker
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen paths under select_result; a missing or empty list
            // ends the flow here.
            ArrayList<String> photos = data.getStringArrayListExtra("select_result");
            if (photos == null || photos.isEmpty()) {
                return;
            }
            String path = photos.get(0);
            File file = new File(path);
            Uri uri = Uri.fromFile(file);
            // Hands the chosen file to the crop screen, started against this fragment so its
            // result comes back to onActivityResultForCrop.
            CropImage.activity(uri).start(mActivity, this);
        }
    }

    private void onActivityResultForCrop(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri uri = result.getUri();
                // The cropped image's Uri is turned into a file path because modifyAvatar builds a
                // File from it for the compressor.
                String imgPath = UriUtils.getImageAbsolutePath(mActivity, uri);
                modifyAvatar(imgPath);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                MyToastHelper.warning("图片处理失败");
            }
        }
    }

    private void modifyAvatar(String imgPath) {

        // Compresses before uploading: loading shows when compression starts and is dismissed when
        // it ends, then the upload shows its own loading.
        Luban.with(mActivity).load(new File(imgPath)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(File file) {
                dismissLoading();
                if (file != null) {
                    // The upload handle replaces mRequest so that onDestroy can cancel it.
                    mRequest = APIUser.modifyAvatar(file, new MyResultListener<String>() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onFinished() {
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(String success) {
                            MyToastHelper.success("修改成功");
                            // The server's reply string becomes the user's new head image and is
                            // written back to the cache, then updateView reloads the avatar from
                            // it.
                            User user = MyCache.getUser();
                            user.setHeadImg(success);
                            MyCache.setUser(user);
                            updateView();
                        }

                        @Override
                        public void onFailure(String err) {
                            MyToastHelper.warning(err);
                        }
                    });
                } else {
                    MyToastHelper.warning("图片获取失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A compression error and a null compressed file both end with the same warning
                // and no upload.
                dismissLoading();
                MyToastHelper.warning("图片获取失败");
            }
        }).launch();
    }

    /**
     * 显示直播模式的选择弹出框
     */
    public void showPopForLiveMode() {
        // Options are built once; ids 0 and 1 pair with the new and old mode names in that order.
        if (mLiveSelecteds == null) {
            mLiveSelecteds = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                PopSelected pop = new PopSelected();
                pop.setId(i);
                switch (i) {
                    case 0:
                        pop.setName("新版");
                        break;
                    case 1:
                        pop.setName("旧版");
                        break;
                    default:
                        break;
                }
                mLiveSelecteds.add(pop);
            }
        }
        new MyListPopupWindow.Builder(mActivity)
                .setPopSelecteds(mLiveSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected pop) {
                        // Picking an option always saves it and relabels the row, even when it
                        // matches the current mode.
                        MyCache.setLiveMode(pop);
                        mLiveModeTv.setText(pop.getName());
                    }
                }).build()
                .show(mActivity.getWindow().getDecorView());
    }

    /**
     * 显示地图模式的选择弹出框
     */
    public void showPopForMapMode() {
        if (mMapSelecteds == null) {
            mMapSelecteds = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                PopSelected pop = new PopSelected();
                pop.setId(i);
                switch (i) {
                    case 0:
                        pop.setName("高德");
                        break;
                    case 1:
                        pop.setName("Google");
                        break;
                    default:
                        break;
                }
                mMapSelecteds.add(pop);
            }
        }
        new MyListPopupWindow.Builder(mActivity)
                .setPopSelecteds(mMapSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected pop) {
                        // Choosing the mode already saved returns early, so no MapModeEvent is
                        // posted for an unchanged choice; modes are compared by id, not by name.
                        if (MyCache.getMapMode().getId() == pop.getId()) {
                            return;
                        }
                        MyCache.setMapMode(pop);
                        mMapModeTv.setText(pop.getName());
                        // Subscribers hear of the map mode change only after the cache holds the
                        // new mode.
                        MyEventBus.post(new MapModeEvent(pop));
                    }
                }).build()
                .show(mActivity.getWindow().getDecorView());
    }

    private void djiAccount() {
        // Location permission gates both DJI login and logout; a denial only shows a warning.
        MyPermissionHelper.location(mActivity, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                // When already logged in, a confirmation dialog comes before logout; otherwise
                // login starts at once.
                if (MyDjiAccountManager.getInstance().isLogin()) {
                    new MyMsgDialog.Builder(mActivity).setMessgae("DJI账号登出").setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                        @Override
                        public void left(BaseAlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void right(BaseAlertDialog dialog) {
                            dialog.dismiss();
                            MyDjiAccountManager.getInstance().logout(new MyDjiCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    MyToastHelper.success("DJI账号登出成功");
                                    // Success and failure both post DjiAccountEvent, so the label
                                    // is refreshed through onEventBus either way.
                                    MyEventBus.post(new DjiAccountEvent());
                                }

                                @Override
                                public void onFailure(String error) {
                                    MyToastHelper.warning("DJI账号登出失败");
                                    MyEventBus.post(new DjiAccountEvent());
                                }
                            });
                        }
                    }).build().show();
                } else {
                    MyDjiAccountManager.getInstance().login(mActivity, new MyDjiCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            MyToastHelper.success("DJI账号登录成功");
                            MyEventBus.post(new DjiAccountEvent());
                        }

                        @Override
                        public void onFailure(String error) {
                            MyToastHelper.warning("DJI账号登录失败");
                            MyEventBus.post(new DjiAccountEvent());
                        }
                    });
                }
            }

            @Override
            public void permissionFail(int requestCode) {
                MyToastHelper.warning("位置权限获取失败");
            }
        });
    }

    private void updateDjiAccount() {
        // Shows the DJI account name on success and the not-logged-in text on failure, skipping
        // the write when the view is null.
        MyDjiAccountManager.getInstance().getAccountName(new MyDjiCallback<String>() {
            @Override
            public void onSuccess(String object) {
                if (mDjiAccountTv != null)
                    mDjiAccountTv.setText(object);
            }

            @Override
            public void onFailure(String error) {
                if (mDjiAccountTv != null)
                    mDjiAccountTv.setText("未登录");
            }
        });
    }

    /**
     * Delivered on the main thread, which the view update needs; being sticky, it also receives
     * the most recent sticky DjiAccountEvent when this subscriber registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBus(DjiAccountEvent event) {
        updateDjiAccount();
    }
}
