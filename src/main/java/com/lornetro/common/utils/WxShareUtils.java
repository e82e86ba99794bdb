/*
 * Sends a web-page card to WeChat through the static IWXAPI instance, which must be assigned
 * before shareWeb can do anything.
 */
package com.lornetro.common.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lornetro.common.R;
import com.yz.base.utils.MyToastHelper;

/**
 * 微信分享工具类
 */
public class WxShareUtils {

    /**
     * Stays null until it is set outside this class, and shareWeb returns silently while it is
     * null.
     */
    public static IWXAPI mIWXAPI;

    /**
     * 微信分享web
     * @param webUrl
     * @param title
     * @param descrip
     * @param thumb
     * @param flag 分享场景，见 {@link SendMessageToWX.Req#scene}
     */
    public static void shareWeb(String webUrl, String title, String descrip, Bitmap thumb, int flag) {
        if(mIWXAPI == null){
            return;
        }
        // When WeChat is not installed, a toast is shown and nothing is sent.
        if (!mIWXAPI.isWXAppInstalled()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_wechat_uninstalled));
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = descrip;
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "tyjw_" plus the current time string, and flag picks the scene,
        // such as session or timeline as passed by MyShare.
        req.transaction = "tyjw" + "_" + TimeUtils.getNowString();
        req.message = msg;
        req.scene = flag;
        mIWXAPI.sendReq(req);
    }
}
