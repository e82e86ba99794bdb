/*
 * Shows a non-cancelable dialog for the voice session held in CommonApplication.mSession. It has
 * two refreshable lists: personnel fetched through APIPersonnel, with the current user removed,
 * and a three-column grid of channel talkers fetched from the session. The constructor registers a
 * session state listener and then sets up both lists. Each state change posts a talker refresh,
 * and updateBtnState then redraws the grid and the join, mute and volume controls from the
 * session's current flags.
 */
package com.lornetro.common.ui.session;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIPersonnel;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.SessionDialogBinding;
import com.lornetro.common.entity.ChannelUser;
import com.lornetro.common.entity.Personnel;
import com.lornetro.common.entity.Personnels;
import com.lornetro.common.session.OnSessionStateListener;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.util.List;

public class SessionDialog extends BaseDialog<SessionDialogBinding> {

    public SessionDialog(Context context) {
        super(context);
        // Sizes the dialog to half the screen width and two thirds of its height, multiplying
        // before dividing in integer math; e.g. a 1920 by 1080 screen gives 960 by 720.
        setContentView(ScreenUtils.getScreenWidth() * 1 / 2, ScreenUtils.getScreenHeight() * 2 / 3);
        // Back presses and outside taps do not dismiss it; closeImv is the exit that also swaps
        // out the session listener.
        setCancelable(false);

        initSession();

        initUserAdapter();
        initTalkerAdapter();
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces this dialog's state listener with a no-op before dismissing, so later
                // session changes no longer post talker refreshes into a dialog that is gone.
                CommonApplication.mSession.setOnSessionStateListener(new OnSessionStateListener() {
                    @Override
                    public void onChange() {
                    }
                });
                dismiss();
            }
        });

        binding.volumeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volumeChange();
            }
        });

        binding.muteImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                muteChange();
            }
        });

        binding.joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinChange();
            }
        });
    }

    /**
     * onChange does no view work itself; it posts onTalkerRefresh through MyMainHandler, and that
     * refresh posts its own UI update the same way.
     */
    private void initSession() {
        CommonApplication.mSession.setOnSessionStateListener(new OnSessionStateListener() {
            @Override
            public void onChange() {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onTalkerRefresh();
                    }
                });
            }
        });
    }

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

    /**
     * Fetches personnel in one request with arguments 1 and 999; since load-more is disabled,
     * whatever this call returns is the whole list.
     */
    private void onUserRefresh() {
        mRequest = APIPersonnel.personnels(1, 999, new MyResultListener<Personnels>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // The null checks in each callback make a response that arrives after binding is
                // cleared return without touching views.
                if (binding == null) {
                    return;
                }
                binding.userRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Personnels personnels) {
                if (binding == null) {
                    return;
                }
                binding.userRefreshLayout.hideNetError();
                binding.userRefreshLayout.hideDataEmpty();
                List<Personnel> datas = personnels.getRecords();
                // A null records list skips setNewData, so the layout keeps its previous rows and
                // the empty check below judges those.
                if (datas != null) {
                    // Leave the current user out of the list
                    for (Personnel data : datas) {
                        // Only the first match is removed, and the break right after remove stops
                        // the for-each from advancing its iterator over the modified list.
                        if (data.getUserId() == CommonCache.getUser().getUserId()) {
                            datas.remove(data);
                            break;
                        }
                    }
                    binding.userRefreshLayout.setNewData(datas);
                }
                // Empty state comes from the layout's data, not from datas; e.g. a list holding
                // only the current user is empty after removal and shows the empty view.
                if (binding.userRefreshLayout.getData().isEmpty()) {
                    binding.userRefreshLayout.showDataEmpty();
                    binding.userRefreshLayout.hideNetError();
                } else {
                    binding.userRefreshLayout.hideNetError();
                    binding.userRefreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String responseCode) {
                if (binding == null) {
                    return;
                }
                // On failure the error view replaces the empty view, and the response code is
                // shown as a warning toast.
                binding.userRefreshLayout.loadMoreFail();
                binding.userRefreshLayout.showNetError();
                binding.userRefreshLayout.hideDataEmpty();
                MyToastHelper.warning(responseCode);
            }
        });
    }

    private void initTalkerAdapter() {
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
     * Both outcomes end in updateBtnState, so the spinner stops and the controls are redrawn even
     * when the talker query fails, with null passed as the list.
     */
    private void onTalkerRefresh() {
        CommonApplication.mSession.talkers(new MyCallback<List<ChannelUser>>() {
            @Override
            public void onSuccess(List<ChannelUser> channelUsers) {
                updateBtnState(channelUsers);
            }

            @Override
            public void onFailure(String msg) {
                updateBtnState(null);
            }
        });
    }

    /**
     * Redraws the controls from the session's flags rather than from the list, so this is where a
     * joinChange shows up on the join button.
     */
    private void updateBtnState(List<ChannelUser> channelUsers) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (binding == null) {
                    return;
                }
                binding.talkerRefreshLayout.setRefreshing(false);
                binding.talkerRefreshLayout.setNewData(channelUsers);
                binding.talkerRefreshLayout.hideNetError();
                binding.talkerRefreshLayout.hideDataEmpty();
                binding.joinBtn.setText(CommonApplication.mSession.isJoin() ? R.string.yusky_leave : R.string.yusky_join);
                binding.joinBtn.setBackgroundResource(CommonApplication.mSession.isJoin() ? R.drawable.leave_btn_bg : R.drawable.join_btn_bg);
                binding.muteImv.setImageResource(CommonApplication.mSession.isCloseMic() ? R.mipmap.main_icon_muted : R.mipmap.main_icon_unmuted);
                binding.volumeImv.setImageResource(CommonApplication.mSession.isCloseVolume() ? R.mipmap.main_icon_volume_off : R.mipmap.main_icon_volume_on);
            }
        });
    }

    /**
     * Only toggles membership; the join button's text and background change when updateBtnState
     * next runs.
     */
    private void joinChange() {
        if (CommonApplication.mSession.isJoin()) {
            CommonApplication.mSession.leave();
        } else {
            CommonApplication.mSession.join();
        }
    }

    /**
     * The icon is set from isCloseMic read after the call, so it shows the state the session
     * reports, not the one the toggle assumed.
     */
    private void muteChange() {
        if (CommonApplication.mSession.isCloseMic()) {
            CommonApplication.mSession.openMic();
        } else {
            CommonApplication.mSession.closeMic();
        }
        binding.muteImv.setImageResource(CommonApplication.mSession.isCloseMic() ? R.mipmap.main_icon_muted : R.mipmap.main_icon_unmuted);
    }

    /**
     * Same pattern as muteChange, for the speaker: toggle, then re-read isCloseVolume to pick the
     * icon.
     */
    private void volumeChange() {
        if (CommonApplication.mSession.isCloseVolume()) {
            CommonApplication.mSession.openVolume();
        } else {
            CommonApplication.mSession.closeVolume();
        }
        binding.volumeImv.setImageResource(CommonApplication.mSession.isCloseVolume() ? R.mipmap.main_icon_volume_off : R.mipmap.main_icon_volume_on);
    }

}
