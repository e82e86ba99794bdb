/*
 * Lets an activity offer a task for sharing from a two-item popup. Choosing an item requests a
 * share token for the task from the server, builds a share page address from that token, the task
 * id, the encoded title and the account's VIP level, and hands it to WxShareUtils together with
 * the channel chosen. Failures from the token request are shown as a warning toast.
 */
package com.lornetro.yusky.ui.base;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.entity.ShareToken;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.utils.MyToastHelper;
import com.lornetro.yusky.utils.WxShareUtils;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShareActivity extends BaseActivity {

    /**
     * Popup entries, built on first use and reused by every later popup of this activity.
     */
    private List<PopSelected> mShareSelecteds;

    protected void showSharePop(final Task task) {

        if (mShareSelecteds == null) {
            mShareSelecteds = new ArrayList<>();
            // Two entries with ids 0 and 1; the chosen id is later passed on unchanged as the
            // share channel, friend chat for 0 and the moments feed for 1.
            for (int i = 0; i < 2; i++) {
                PopSelected popSelected = new PopSelected();
                popSelected.setId(i);
                switch (i) {
                    case 0:
                        popSelected.setName("分享至 微信好友");
                        break;
                    case 1:
                        popSelected.setName("分享至 微信朋友圈");
                        break;
                }
                mShareSelecteds.add(popSelected);
            }
        }
        // Each call builds a new popup anchored to the window's decor view; the task is captured
        // per call, so a click always shares the task passed to that call.
        new MyListPopupWindow.Builder(BaseShareActivity.this)
                .setPopSelecteds(mShareSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {

                    @Override
                    public void onClick(final PopSelected popSelected) {
                        // A fresh token is fetched on every item click and nothing is shared until
                        // it arrives; onStart and onFinished do nothing.
                        APIUser.getShareToken(task.getTaskId(), new MyResultListener<ShareToken>() {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(ShareToken shareToken) {
                                StringBuffer url = new StringBuffer();
                                url.append("http://share-site.example/share/html/");
                                // Task state 1 chooses the live page and any other state the
                                // history page; the same test picks the share title and
                                // description below.
                                url.append(task.getTaskState() == 1 ? "mobileLive.html" : "mobileHistory.html");

                                url.append("?");// 问号
                                url.append("token=" + shareToken.getShareToken());
                                url.append("&");
                                url.append("tid=" + task.getTaskId());
                                url.append("&");
                                // An empty or null title yields an empty parameter; otherwise the
                                // title's bytes are sent in Base64 form.
                                url.append("title=" + (TextUtils.isEmpty(task.getTitle()) ? "" : (Base64.encodeToString(task.getTitle().getBytes(), Base64.DEFAULT))));
                                url.append("&");
                                // The VIP level is read from the account held in
                                // MyApplication.mAccount at the moment of sharing.
                                url.append("&vipLevel=" + MyApplication.mAccount.getVipLevel());

                                // Both cases send the same address, title, description and app
                                // icon, differing only in the last argument, which equals the
                                // chosen entry's id; any other id shares nothing.
                                switch (popSelected.getId()) {
                                    case 0:
                                        WxShareUtils.shareWeb(url.toString(),
                                                task.getTaskState() == 1 ? "御空无人机直播" : "御空无人机直播回放",
                                                (task.getTaskState() == 1 ? "我正在御空无人机直播" : "这是我的御空无人机直播回放")
                                                        + "，快来一起体验上帝视角吧！",
                                                BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon), 0);
                                        break;
                                    case 1:
                                        WxShareUtils.shareWeb(url.toString(),
                                                task.getTaskState() == 1 ? "御空无人机直播" : "御空无人机直播回放",
                                                (task.getTaskState() == 1 ? "我正在御空无人机直播" : "这是我的御空无人机直播回放")
                                                        + "，快来一起体验上帝视角吧！",
                                                BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon), 1);
                                        break;
                                }
                            }

                            @Override
                            public void onFailure(String string) {
                                // The failure message from the request is shown as is.
                                MyToastHelper.warning(string);
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                }).build().show(getWindow().getDecorView());
    }
}
