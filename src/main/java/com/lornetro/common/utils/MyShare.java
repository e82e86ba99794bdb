/*
 * Shows a popup of share targets for a task, and when the user picks one it asks the server for a
 * share token and builds a link to the live or history viewing page. The link is then sent to
 * WeChat through WxShareUtils or drawn as a QR code in the activity's layout. The activity and an
 * optional title are kept per instance, and the title feeds both the link's query string and the
 * WeChat card title.
 */
package com.lornetro.common.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.king.zxing.util.CodeUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.ShareToken;
import com.lornetro.common.entity.Task;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyToastHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播（历史）分享
 */
public class MyShare {

    /**
     * Held as a plain reference; popShare and showShareCode do nothing when it is null.
     */
    private Activity activity;
    /**
     * Number of menu rows. Ids 0, 1 and 2 map to WeChat friends, WeChat moments and QR code, and
     * rows with id 3 or more get no name. A count of 2 drops the QR option.
     */
    private int count = 3;//分享选项数量
    private String shareTitle;

    public MyShare(Activity activity){
        this.activity = new WeakReference<>(activity).get();
    }

    public MyShare(Activity activity, int count){
        this.activity = new WeakReference<>(activity).get();
        this.count = count;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * 设置分享标题
     * @param shareTitle 标题
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }


    /**
     * 获取分享token弹窗
     * @param task 待分享的任务
     */
    public void popShare(Task task){
        if(activity == null){
            return;
        }
        List<SelectedItem> selectedItems = new ArrayList<>();//弹窗
        for(int i = 0; i < count; i++){
            SelectedItem selectedItem = new SelectedItem();
            selectedItem.setId(i);
            switch (i){
                case 0:
                    selectedItem.setName(StringUtils.getString(R.string.yusky_share_wechat_friends));
                    break;
                case 1:
                    selectedItem.setName(StringUtils.getString(R.string.yusky_share_wechat_moments));
                    break;
                case 2:
                    selectedItem.setName(StringUtils.getString(R.string.yusky_share_code));
                    break;
            }
            selectedItems.add(selectedItem);
        }
        new MyListPopupWindow
                .Builder(activity)
                .setItems(selectedItems)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    // A new token is requested on every tap, before the chosen target is acted on;
                    // the task comes from popShare's argument.
                    @Override
                    public void onClick(SelectedItem data) {
                        //获取分享token后按所选方式分享
                        APIUser.getShareToken(task.getTaskId(), new MyResultListener<ShareToken>() {
                            @Override
                            public void onSuccess(ShareToken shareToken) {
                                // Builds shareHost plus "/html/mobileLive.html" when the task
                                // state is 1, otherwise "/html/mobileHistory.html", then
                                // "?token=...&tid=...&cid=...&title=...", with cid taken from the
                                // cached user's company.
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(CommonApplication.config.shareHost + (task.getTaskState() == 1 ? "/html/mobileLive.html" : "/html/mobileHistory.html"));
                                stringBuffer.append("?");
                                stringBuffer.append("token=" + shareToken.getShareToken());
                                stringBuffer.append("&");
                                stringBuffer.append("tid=" + task.getTaskId());
                                stringBuffer.append("&");
                                stringBuffer.append("cid=" + CommonCache.getUser().getCompanyId());
                                stringBuffer.append("&");
                                // The title is Base64 of the platform-default charset bytes.
                                // It is unwrapped and percent-encoded for the query. An empty or
                                // null title leaves "title=" with no value.
                                stringBuffer.append("title=" + (TextUtils.isEmpty(shareTitle) ? "" : Uri.encode(Base64.encodeToString(shareTitle.getBytes(), Base64.NO_WRAP))));

                                // Dispatches on the id set in popShare, so the ids and the menu
                                // order must stay in step.
                                switch (data.getId()){
                                    case 0://微信好友
                                        // The card title is shareTitle only for a live task with a
                                        // non-empty title; otherwise it is the live or playback
                                        // string. The description is always that string, and the
                                        // thumbnail icon follows isWXGA. Case 1 differs only in
                                        // sending to the timeline scene.
                                        WxShareUtils.shareWeb(stringBuffer.toString(), task.getTaskState() == 1 && !TextUtils.isEmpty(shareTitle) ? shareTitle : StringUtils.getString(task.getTaskState() == 1 ? R.string.yusky_uav_live : R.string.yusky_uav_live_playback), StringUtils.getString(task.getTaskState() == 1 ? R.string.yusky_uav_live : R.string.yusky_uav_live_playback), BitmapFactory.decodeResource(activity.getResources(), CommonApplication.config.isWXGA() ? R.mipmap.app_icon_wxga : R.mipmap.app_icon_yusky), SendMessageToWX.Req.WXSceneSession);
                                        break;
                                    case 1://微信朋友圈
                                        WxShareUtils.shareWeb(stringBuffer.toString(), task.getTaskState() == 1 && !TextUtils.isEmpty(shareTitle) ? shareTitle : StringUtils.getString(task.getTaskState() == 1 ? R.string.yusky_uav_live : R.string.yusky_uav_live_playback), StringUtils.getString(task.getTaskState() == 1 ? R.string.yusky_uav_live : R.string.yusky_uav_live_playback), BitmapFactory.decodeResource(activity.getResources(), CommonApplication.config.isWXGA() ? R.mipmap.app_icon_wxga : R.mipmap.app_icon_yusky), SendMessageToWX.Req.WXSceneTimeline);
                                        break;
                                    case 2://二维码
                                        showShareCode(stringBuffer.toString());
                                        break;
                                }
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onFailure(String errMsg) {
                                // On failure only a toast with the server message is shown, and
                                // nothing is shared.
                                MyToastHelper.warning(errMsg);
                            }
                        });
                    }
                })
                .build()
                .show(activity.getWindow().getDecorView());
    }

    /**
     * 分享二维码展示
     * @param url 分享地址
     */
    private void showShareCode(String url){
        if(activity == null){
            return;
        }
        // The QR view is looked up in the current activity's layout, so a screen without
        // shareCodeImv silently shows nothing.
        ImageView shareCodeImv = activity.findViewById(R.id.shareCodeImv);
        if(shareCodeImv != null){
            // Encodes the full link as a 600-pixel QR code with the app icon as its logo; tapping
            // the image hides it again.
            shareCodeImv.setImageBitmap(CodeUtils.createQRCode(url, 600, ImageUtils.getBitmap(CommonApplication.config.isWXGA() ? R.mipmap.app_icon_wxga : R.mipmap.app_icon_yusky)));
            shareCodeImv.setVisibility(View.VISIBLE);
            shareCodeImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareCodeImv.setVisibility(View.GONE);
                }
            });
        }

    }
}
