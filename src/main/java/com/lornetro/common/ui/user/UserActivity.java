/*
 * Main user-settings screen: it fills its rows from cached user and mode data plus the build
 * config, then routes each row's click to a sub-screen, a choice popup or an action. The avatar is
 * changed through a chain of callbacks: permission, then the photo picker, the crop screen,
 * compression, upload, the profile update call, the cache write and finally a refresh on the main
 * thread. The account listener of the router's account service is attached in initView and cleared
 * in onDestroy, and its callbacks update the account and zone rows. Update checks post their
 * result on the event bus, and onEventBus compares the version codes and shows the update dialog.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cc.dagger.photopicker.PhotoPicker;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIOrder;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.databinding.UserActivityBinding;
import com.lornetro.common.entity.GoodsList;
import com.lornetro.common.entity.LiveMode;
import com.lornetro.common.entity.NetMode;
import com.lornetro.common.entity.TaskMode;
import com.lornetro.common.entity.Update;
import com.lornetro.common.entity.User;
import com.lornetro.common.event.LogoutEvent;
import com.lornetro.common.router.IDjiAccountService;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.update.IUpdater;
import com.lornetro.common.update.UpdateMode;
import com.lornetro.common.upload.IUploader;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.permission.MyPermission;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.ui.view.MyUpdateDialog;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;
import com.yz.base.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserActivity extends BaseActivity<UserActivityBinding> {

    /**
     * Supplies the loading dialog that showLoading and dismissLoading use during the goods request
     * and image compression.
     */
    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // The listener set in initDjiAccount refers to this activity's views, so it is cleared
        // here and the service no longer calls into this screen.
        RouterManager.getDjiAccountService().setOnAccountListener(null);
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters only in that the account listener is attached after the views are filled,
        // so a reply to the account-name request updates rows that already hold their other
        // content.
        initTitle();
        updateView();
        initDjiAccount();
    }

    @Override
    public void onViewClick() {
        //头像
        binding.avatarImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });
        //账户
        binding.accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserActivity.this, UserAccountActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        //充值
        binding.vipUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoGoods();
            }
        });
        //大疆账户
        binding.djiAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                djiLogin();
            }
        });
        //大疆专区
        binding.djiZoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserActivity.this, UserDjiZoneActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        //授权管理
        binding.authManageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserActivity.this, UserAuthManageActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        //修改密码
        binding.passwordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserActivity.this, UserModifyPasswordActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        //直播模式
        binding.liveModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popLiveMode();
            }
        });
        //直播设置
        binding.liveSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only RTSP and GB28181 have settings screens; for any other mode the click does
                // nothing.
                LiveMode liveMode = CommonCache.getLiveMode();
                switch (liveMode) {
                    case RTSP:
                        startActivity(new Intent(UserActivity.this, UserRtspSettingsActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                        break;
                    case GB28181:
                        startActivity(new Intent(UserActivity.this, UserGB28181SettingsActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                        break;
                }
            }
        });
        //任务模式
        binding.taskModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTaskMode();
            }
        });
        //图数传
        binding.netModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popNetMode();
            }
        });
        //关于
        binding.aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserActivity.this, UserAboutActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        //版本
        binding.versionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateApp();
            }
        });
        //退出登录
        binding.logoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        //用户调试设置
        binding.nickTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The debug screen opens only when debug settings exist in the cache; returning
                // true consumes the long press in both cases.
                if (CommonCache.getDebugSettings() != null) {
                    startActivity(new Intent(UserActivity.this, UserDebugSettingsActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
                return true;
            }
        });
    }

    private void initTitle() {
        // The back arrow in the title bar closes the screen.
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_user_info));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 更新界面
     */
    private void updateView() {
        //任务模式
        binding.taskModeLayout.setContent(CommonCache.getTaskMode().getNick());
        // The task-mode row is hidden whenever the WXGA config is active.
        binding.taskModeLayout.setVisibility(CommonApplication.config.isWXGA() ? View.GONE : View.VISIBLE);
        //图数传
        binding.netModeLayout.setContent(CommonCache.getNetMode() != null ? CommonCache.getNetMode().getNick() : "");
        // The net-mode row is shown only for the private WXGA config and only when not running on
        // the box build; a null cached mode shows empty text.
        binding.netModeLayout.setVisibility(CommonApplication.config.isWXGAPrivate() && !CommonApplication.isYuskyBox() ? View.VISIBLE : View.GONE);
        //屏蔽直播模式设置
        binding.liveModeLayout.setVisibility(View.GONE);
        // With both live rows hidden here, the early return in updateLiveModeView applies on this
        // path, so that call leaves the live rows unchanged.
        binding.liveSettingsLayout.setVisibility(View.GONE);
        //版本
        binding.versionLayout.setContent(AppUtils.getAppVersionName() + "-" + CommonApplication.config.name());
        //其他
        User mUser = CommonCache.getUser();
        // With no cached user the avatar, name and company keep their layout defaults.
        if (mUser != null) {
            //头像
            new MyGlideHelper.Builder()
                    .setView(binding.avatarImv)
                    .setObject(mUser.getHeadImg())
                    .setErrorRid(R.mipmap.user_icon_avatar_def)
                    .setCorner(90)
                    .build()
                    .into();
            //用户名
            binding.nickTv.setText(mUser.getUserName());
            //公司名
            binding.accountLayout.setContent(mUser.getCompanyName());
        }
        //关于
        if (!CommonApplication.config.otherConfig.isAbout()) {
            binding.aboutLayout.setVisibility(View.GONE);
        }
        //授权管理
        if (!CommonApplication.config.otherConfig.isAuth()) {
            binding.authManageLayout.setVisibility(View.GONE);
        }
        //是否付费
        if (!CommonApplication.config.otherConfig.isPay()) {
            // Without payment, both the account row and the upgrade row are removed.
            binding.accountLayout.setVisibility(View.GONE);
            binding.vipUpLayout.setVisibility(View.GONE);
        }
        //更新直播模式
        updateLiveModeView();
    }

    /**
     * 更新直播模式
     */
    private void updateLiveModeView() {
        // Does nothing while the live-mode row is hidden, so a mode change never reveals the
        // settings row on its own.
        if (binding.liveModeLayout.getVisibility() == View.GONE) return;
        LiveMode liveMode = CommonCache.getLiveMode();
        switch (liveMode) {
            case SOLDIER:
            case DJI:
                // These modes have no settings screen, so their row is hidden; RTSP and GB28181
                // show it with a matching title.
                binding.liveSettingsLayout.setVisibility(View.GONE);
                break;
            case RTSP:
                binding.liveSettingsLayout.setTitle(R.string.yusky_rtsp_settings);
                binding.liveSettingsLayout.setVisibility(View.VISIBLE);
                break;
            case GB28181:
                binding.liveSettingsLayout.setTitle(R.string.yusky_gb28181_settings);
                binding.liveSettingsLayout.setVisibility(View.VISIBLE);
                break;
        }
        binding.liveModeLayout.setContent(liveMode.getName());
    }

    /**
     * 修改头像后，刷新头像
     */
    private void uploadAvatar() {
        // Called from the profile-update callback, so the Glide load is posted to the main handler
        // whatever thread that callback uses.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                User mUser = CommonCache.getUser();
                if (mUser != null) {
                    //头像
                    new MyGlideHelper.Builder()
                            .setView(binding.avatarImv)
                            .setObject(mUser.getHeadImg())
                            .setErrorRid(R.mipmap.user_icon_avatar_def)
                            .setCorner(90)
                            .build()
                            .into();
                }
            }
        });
    }

    private void intoGoods() {
        // Asks for the first page of 20 company goods; the request is kept in mRequest.
        mRequest = APIOrder.goodsForCompany(1, 20, new MyResultListener<GoodsList>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(GoodsList data) {
                // A company with no goods records goes to the purchase screen; one with any
                // records goes to the renewal screen.
                if (CollectionUtils.isEmpty(data.getRecords())) {
                    startActivity(new Intent(UserActivity.this, UserGoodsActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                } else {
                    startActivity(new Intent(UserActivity.this, UserGoodsRenewActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
            }

            @Override
            public void onFailure(String e) {
                MyToastHelper.warning(e);
            }
        });
    }

    private void camera() {
        MyPermission.camera(this, new MyCallback() {
            @Override
            public void onSuccess(Object object) {
                // Opens a four-column picker with its camera tile off and single selection; the
                // pick comes back through onActivityResult.
                PhotoPicker.load().gridColumns(4).showCamera(false).single().start(UserActivity.this);
            }

            @Override
            public void onFailure(String e) {
                // When the camera permission is refused the picker never opens and only a warning
                // is shown.
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_permission_camera));
            }
        });
    }

    private void djiLogin() {
        MyPermission.location(this, new MyCallback() {
            @Override
            public void onSuccess(Object object) {
                // The row toggles: when already logged in it asks to confirm logout; otherwise it
                // starts the login flow with this activity.
                if (RouterManager.getDjiAccountService().isLogin()) {
                    new MyMsgDialog.Builder(UserActivity.this)
                            .setMessgae(StringUtils.getString(R.string.yusky_dji_logout))
                            .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                                @Override
                                public void left(BaseAlertDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void right(BaseAlertDialog dialog) {
                                    dialog.dismiss();
                                    // The logout result arrives later through onLogout of the
                                    // listener set in initDjiAccount, which resets the row.
                                    RouterManager.getDjiAccountService().logout();
                                }
                            })
                            .build()
                            .show();
                } else {
                    RouterManager.getDjiAccountService().login(UserActivity.this);
                }
            }

            @Override
            public void onFailure(String e) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_permission_location));
            }
        });
    }

    private void initDjiAccount() {
        // The listener is registered before the account name is requested below, so the name
        // arrives through onAccountName.
        RouterManager.getDjiAccountService().setOnAccountListener(new IDjiAccountService.OnAccountListener() {
            @Override
            public void onLogin() {
                // After login only the name is requested; the rows change when onAccountName
                // answers.
                RouterManager.getDjiAccountService().getAccountName();
            }

            @Override
            public void onLogout() {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The row update is skipped when binding is null.
                        if (binding == null) return;
                        binding.djiAccountLayout.setContent(R.string.yusky_not_login);
                        binding.djiZoneLayout.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAccountName(String accountName) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null) return;
                        binding.djiAccountLayout.setContent(accountName);
                        // A known account name shows the name and reveals the zone row; onLogout
                        // hides it again.
                        binding.djiZoneLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        // On entry an already logged-in account is shown at once instead of waiting for a login
        // event.
        if (RouterManager.getDjiAccountService().isLogin()) {
            RouterManager.getDjiAccountService().getAccountName();
        }
    }

    private void logout() {
        new MyMsgDialog.Builder(this)
                .setMessgae(StringUtils.getString(R.string.yusky_logout))
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        // The confirm button only posts a LogoutEvent with false; the logout
                        // itself is done by whatever handles that event.
                        MyEventBus.post(new LogoutEvent(false));
                    }
                })
                .build()
                .show();
    }

    public void updateApp() {
        // With update mode NULL the check is skipped and no feedback is shown.
        if (CommonApplication.config.updateMode != UpdateMode.NULL) {
            // The channel tag is "APP-BOX" on the box build, else "V4" or "V5" depending on
            // isMsdkV4.
            CommonApplication.config.updateMode.getUpdater().upload(AppUtils.getAppVersionCode(), CommonApplication.isYuskyBox() ? "APP-BOX" : CommonApplication.isMsdkV4() ? "V4" : "V5", new IUpdater.OnUpdateListener() {
                @Override
                public void onSuccess(Update update) {
                    // A null update is reported as a failed check; a real one goes out on the
                    // event bus, where onEventBus decides whether it is newer.
                    if (update == null) {
                        MyToastHelper.warning(StringUtils.getString(R.string.yusky_check_update_failure));
                    } else {
                        MyEventBus.post(update);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(msg);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to both handlers; each one acts only on its own request code.
        onActivityResultForPhotoPicker(requestCode, resultCode, data);
        onActivityResultForCrop(requestCode, resultCode, data);
    }

    private void onActivityResultForPhotoPicker(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful result for request code 201 and uses the first path in the
        // "select_result" list; an empty or missing list does nothing.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra("select_result");
            if (photos != null && !photos.isEmpty()) {
                String path = photos.get(0);
                // The picked file is handed to the crop screen, whose result returns under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(Uri.fromFile(new File(path)))
                        .start(this);
            }
        }
    }

    private void onActivityResultForCrop(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A cancelled crop, with a result code that is neither OK nor the error code, ends
            // silently; only the error code shows a warning.
            if (resultCode == RESULT_OK) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // The cropped image's URI is turned into an absolute file path before compression.
                modifyAvatar(UriUtils.getImageAbsolutePath(this, result.getUri()));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_get_pic_error));
            }
        }
    }

    /**
     * 获取图片，压缩上传，更新头像
     *
     * @param path 图片存储全路径
     */
    private void modifyAvatar(String path) {
        // The loading dialog covers only compression; the upload and the profile update that
        // follow run without it.
        Luban.with(this)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoading();
                        // Compression output is uploaded only when an uploader is configured;
                        // otherwise the same warning as a picture error is shown.
                        if (file != null && CommonApplication.mUploader != null) {
                            CommonApplication.mUploader.uploadAvatar(file, new IUploader.OnUploadListener() {
                                @Override
                                public void onProgress(File file, int progress) {
                                }

                                @Override
                                public void onSuccess(File file, String url) {
                                    // The uploaded file's URL is saved as the user's avatar on the
                                    // server; only after that succeeds is the cached user changed.
                                    mRequest = APIUser.updateInfo(url, new MyResultListener<String>() {
                                        @Override
                                        public void onSuccess(String datas) {
                                            MyToastHelper.success(StringUtils.getString(R.string.yusky_modify_success));
                                            User mUser = CommonCache.getUser();
                                            mUser.setHeadImg(url);
                                            // The cache is written back before the refresh so that
                                            // uploadAvatar loads the new URL.
                                            CommonCache.setUser(mUser);
                                            uploadAvatar();
                                        }

                                        @Override
                                        public void onFailure(String e) {
                                            MyToastHelper.warning(e);
                                        }

                                        @Override
                                        public void onFinished() {
                                        }

                                        @Override
                                        public void onStart() {
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(File file, String msg) {
                                    MyToastHelper.warning(msg);
                                }
                            });
                        } else {
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_get_pic_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        MyToastHelper.warning(StringUtils.getString(R.string.yusky_get_pic_error));
                    }
                })
                .launch();
    }

    /**
     * 选择直播模式
     */
    public void popLiveMode() {
        List<SelectedItem> items = new ArrayList<>();
        // The SHZY configs (release and debug) offer only the SOLDIER mode.
        if (CommonApplication.config == Config.SHZY || CommonApplication.config == Config.SHZY_DEBUG) {
            SelectedItem item = new SelectedItem();
            item.setId(LiveMode.SOLDIER.getId());
            item.setName(LiveMode.SOLDIER.getName());
            items.add(item);
        } else {
            // Other configs list every mode from position 2 up to the last; e.g. with five
            // constants the ids are 2, 3 and 4, and each id is turned back into a mode by
            // getLiveMode on selection.
            for (int i = 2, j = LiveMode.values().length - 1; i <= j; i++) {
                SelectedItem item = new SelectedItem();
                item.setId(i);
                item.setName(LiveMode.getName(i));
                items.add(item);
            }
        }
        new MyListPopupWindow.Builder(this)
                .setItems(items)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem data) {
                        // The chosen mode is cached first, then updateLiveModeView reads it back
                        // from the cache.
                        CommonCache.setLiveMode(LiveMode.getLiveMode(data.getId()));
                        updateLiveModeView();
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }

    /**
     * 选择任务模式
     */
    public void popTaskMode() {
        // Every task mode is offered, with the loop index as id; the same index is passed to
        // getNick here and to getTaskMode on selection.
        int length = TaskMode.values().length;
        List<SelectedItem> items = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            SelectedItem item = new SelectedItem();
            item.setId(i);
            item.setName(TaskMode.getNick(i));
            items.add(item);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(items)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem data) {
                        // The row text comes from the clicked item rather than from the cache, so
                        // it shows the same nick that was listed.
                        binding.taskModeLayout.setContent(data.getName());
                        CommonCache.setTaskMode(TaskMode.getTaskMode(data.getId()));
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }

    /**
     * 选择图数传
     */
    public void popNetMode() {
        // The last net mode is left out of the list; e.g. with four constants only ids 0, 1 and 2
        // are offered.
        int length = NetMode.values().length - 1;
        List<SelectedItem> items = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            SelectedItem item = new SelectedItem();
            item.setId(i);
            item.setName(NetMode.getNick(i));
            items.add(item);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(items)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem data) {
                        binding.netModeLayout.setContent(data.getName());
                        CommonCache.setNetMode(NetMode.getNetMode(data.getId()));
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Update data) {
        int appVersionCode = AppUtils.getAppVersionCode();
        // The popup appears only when the server version code is strictly greater; e.g. installed
        // 12 and offered 13 shows the dialog, while 13 against 13 shows the latest-version toast.
        if (appVersionCode < data.getVersion()) {
            new MyUpdateDialog.Builder(this)
                    .setContent(data.getDescr())
                    .setUrl(data.getDowUrl())
                    .setForce(data.isForce())
                    .setTitle(StringUtils.getString(R.string.yusky_check_update))
                    .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                        @Override
                        public void left(BaseAlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void right(BaseAlertDialog dialog) {
                            ((MyUpdateDialog) dialog).download();
                        }
                    })
                    .build()
                    .show();
        } else {
            MyToastHelper.info(StringUtils.getString(R.string.yusky_current_version_latest));
        }
    }
}
