/*
 * Shows a meeting panel with a list of colleagues fetched from the server, a grid of who is in the
 * current RTC call, and buttons to join or leave, mute the microphone and mute remote audio. All
 * call state lives in the MyAliRtcManager singleton: the dialog reads it to pick labels and icons,
 * and writes to it on clicks. Joining first requests auth info through APIUser and then passes it
 * to the manager. When a SessionStateEvent arrives, the join button and talker grid are rebuilt
 * from the manager's current state.
 */
package com.lornetro.common.ui.main;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.blankj.utilcode.util.ScreenUtils;
import com.lornetro.common.R;
import com.lornetro.common.alirtc.MyAliRtcManager;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.SessionDialogBinding;
import com.lornetro.common.entity.Personnel;
import com.lornetro.common.entity.Personnels;
import com.lornetro.common.event.SessionStateEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议对话框
 */
public class SessionDialog extends BaseDialog<SessionDialogBinding> {

    public SessionDialog(Context context) {
        super(context);
        // Integer arithmetic multiplies before dividing, so a 1920x1080 screen gives a 960x720
        // dialog.
        setContentView(ScreenUtils.getScreenWidth() * 1 / 2, ScreenUtils.getScreenHeight() * 2 / 3);
        setCancelable(false);
        // Both lists start their first load here, before the button and icons are read from the
        // manager.
        initUserAdapter();
        initTalkerAdapter();
        updateJoinBtn();
        binding.muteImv.setImageResource(MyAliRtcManager.getInstance().isMuteMic() ? R.mipmap.main_icon_muted : R.mipmap.main_icon_unmuted);
        binding.volumeImv.setImageResource(MyAliRtcManager.getInstance().isMuteVolume() ? R.mipmap.main_icon_volume_off : R.mipmap.main_icon_volume_on);
        // Pushes the stored mute flags back to the engine, so the audio state matches the icons
        // just set.
        if (MyAliRtcManager.getInstance().isMuteMic()) {
            MyAliRtcManager.getInstance().muteLocalMic(true);
        }
        if (MyAliRtcManager.getInstance().isMuteVolume()) {
            MyAliRtcManager.getInstance().muteAllRemoteAudioPlaying(true);
        }
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.volumeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                volumeChange();
            }
        });
        binding.muteImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteChange();
            }
        });
        binding.joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinChange();
            }
        });
    }

    /**
     * Leaves the call directly when in one; otherwise it fetches auth info and joins with it. The
     * button label is not changed here. It changes only through updateJoinBtn, which runs in the
     * constructor and on SessionStateEvent.
     */
    private void joinChange() {
        if (MyAliRtcManager.getInstance().isInCall()) {
            MyAliRtcManager.getInstance().leaveChannel();
        } else {
            // 请求参会信息
            mRequest = APIUser.aliRtcAuthInfo(new MyResultListener<AliRtcAuthInfo>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(AliRtcAuthInfo data) {
                    MyAliRtcManager.getInstance().joinChannel(data);
                }

                @Override
                public void onFailure(String message) {
                    MyToastHelper.warning(message);
                }
            });
        }
    }

    /**
     * Besides switching the label and background between leave and join, it re-applies any stored
     * mute flags. That way a mute chosen before or during a call is pushed to the engine again
     * after each state change.
     */
    private void updateJoinBtn() {
        binding.joinBtn.setText(MyAliRtcManager.getInstance().isInCall() ? R.string.yusky_leave : R.string.yusky_join);
        binding.joinBtn.setBackgroundResource(MyAliRtcManager.getInstance().isInCall() ? R.drawable.leave_btn_bg : R.drawable.join_btn_bg);
        if (MyAliRtcManager.getInstance().isMuteMic()) {
            MyAliRtcManager.getInstance().muteLocalMic(true);
        }
        if (MyAliRtcManager.getInstance().isMuteVolume()) {
            MyAliRtcManager.getInstance().muteAllRemoteAudioPlaying(true);
        }
    }

    /**
     * Flips the microphone mute. The icon is then chosen by reading the flag back from the
     * manager, so it shows what the manager reports.
     */
    private void muteChange() {
        if (MyAliRtcManager.getInstance().isMuteMic()) {
            MyAliRtcManager.getInstance().muteLocalMic(false);
        } else {
            MyAliRtcManager.getInstance().muteLocalMic(true);
        }
        binding.muteImv.setImageResource(MyAliRtcManager.getInstance().isMuteMic() ? R.mipmap.main_icon_muted : R.mipmap.main_icon_unmuted);
    }

    /**
     * Same toggle pattern as muteChange, applied to playback of all remote audio.
     */
    private void volumeChange() {
        if (MyAliRtcManager.getInstance().isMuteVolume()) {
            MyAliRtcManager.getInstance().muteAllRemoteAudioPlaying(false);
        } else {
            MyAliRtcManager.getInstance().muteAllRemoteAudioPlaying(true);
        }
        binding.volumeImv.setImageResource(MyAliRtcManager.getInstance().isMuteVolume() ? R.mipmap.main_icon_volume_off : R.mipmap.main_icon_volume_on);
    }

    /**
     * Vertical list with pull-to-refresh only. The onRefresh call at the end starts the first load
     * immediately.
     */
    private void initUserAdapter() {
        binding.userRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        binding.userRefreshLayout.setAdapter(new SessionUserAdapter());
        binding.userRefreshLayout.setEnableRefresh(true);
        binding.userRefreshLayout.setEnableLoadMore(false);
        binding.userRefreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                onUserRefresh();
            }

            @Override
            public void onLoadMoreRequested() {

            }

        });
        binding.userRefreshLayout.onRefresh();
    }

    private void onUserRefresh() {
        // Asks for page 1 with size 999 so that everyone arrives in one page, since load-more is
        // disabled.
        mRequest = APIUser.personnels(1, 999, new MyResultListener<Personnels>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
                // Each callback returns early when binding is null, so a late response touches no
                // views.
                if (binding == null) {
                    return;
                }
                binding.userRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Personnels data) {
                if (binding == null) {
                    return;
                }
                binding.userRefreshLayout.hideNetError();
                binding.userRefreshLayout.hideDataEmpty();
                List<Personnel> personnels = data.getRecords();
                if (personnels != null) {
                    // Drops the signed-in user, matched by userId. The break right after remove
                    // stops the for-each before its iterator advances past a structural change,
                    // and only the first match is removed.
                    for (Personnel personnel : personnels) {
                        if (personnel.getUserId() == CommonCache.getUser().getUserId()) {
                            personnels.remove(personnel);
                            break;
                        }
                    }
                    binding.userRefreshLayout.setNewData(personnels);
                }
                // When records is null, setNewData is skipped and the old rows stay, so the empty
                // check reads the adapter's current data rather than the response.
                if (binding.userRefreshLayout.getData().isEmpty()) {
                    binding.userRefreshLayout.showDataEmpty();
                    binding.userRefreshLayout.hideNetError();
                } else {
                    binding.userRefreshLayout.hideNetError();
                    binding.userRefreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String message) {
                if (binding == null) {
                    return;
                }
                // Swaps the list to its network-error view, hides the empty view and shows the
                // server message.
                binding.userRefreshLayout.loadMoreFail();
                binding.userRefreshLayout.showNetError();
                binding.userRefreshLayout.hideDataEmpty();
                MyToastHelper.warning(message);
            }
        });
    }

    private void initTalkerAdapter() {
        // Three columns, so three participants fill one row.
        binding.talkerRefreshLayout.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.talkerRefreshLayout.setAdapter(new SessionTalkerAdapter());
        binding.talkerRefreshLayout.setEnableRefresh(true);
        binding.talkerRefreshLayout.setEnableLoadMore(false);
        binding.talkerRefreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                onTalkerRefresh();
            }

            @Override
            public void onLoadMoreRequested() {

            }

        });
        binding.talkerRefreshLayout.onRefresh();
    }

    /**
     * Built locally from the manager with no network call. When in a call, the local user comes
     * first with an "(APP)" suffix, followed by one entry per online remote user's display name.
     * For example, being in a call with two remote users gives three entries. Only the name is set
     * on these Personnel objects.
     */
    private void onTalkerRefresh() {
        List<Personnel> personnels = new ArrayList<>();
        if (MyAliRtcManager.getInstance().isInCall()) {
            Personnel personnel = new Personnel();
            personnel.setUserName(CommonCache.getUser().getUserName() + "(APP)");
            personnels.add(personnel);
        }
        String[] onlineRemoteUsers = MyAliRtcManager.getInstance().getOnlineRemoteUsers();
        MyLogger.d("=====getOnlineRemoteUsers : " + Arrays.toString(onlineRemoteUsers));
        for (String userId : onlineRemoteUsers) {
            AliRtcRemoteUserInfo remoteUserInfo = MyAliRtcManager.getInstance().getUserInfo(userId);
            Personnel personnel = new Personnel();
            personnel.setUserName(remoteUserInfo.getDisplayName());
            personnels.add(personnel);
        }
        // The data is ready synchronously, so the refresh spinner stops at once.
        binding.talkerRefreshLayout.setRefreshing(false);
        binding.talkerRefreshLayout.setNewData(personnels);
        binding.talkerRefreshLayout.hideNetError();
        binding.talkerRefreshLayout.hideDataEmpty();
    }

    /**
     * Delivered on the main thread, so views are updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SessionStateEvent event) {
        updateJoinBtn();
        onTalkerRefresh();
    }

}
