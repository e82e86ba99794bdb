/*
 * Sends a webpage link with a title, description and thumbnail to WeChat through the app-wide
 * IWXAPI held by MyApplication, and returns early with a warning toast when WeChat is not
 * installed.
 */
package com.lornetro.yusky.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.TimeUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.lornetro.yusky.MyApplication;

public class WxShareUtils {
    /**
     * 分享网页链接
     *
     * @param url         链接地址
     * @param title       标题
     * @param description 描述
     * @param bitmap      缩略图
     * @param type        分享场景
     */
    public static void shareWeb(String url, String title, String description, Bitmap bitmap, int type) {
        if (!MyApplication.mIWXAPI.isWXAppInstalled()) {
            MyToastHelper.warning("微信未安装");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fixed prefix plus the current time string gives each request its own transaction id,
        // so requests can be told apart.
        req.transaction = "tyjw" + "_" + TimeUtils.getNowString();
        req.message = msg;
        // type is passed straight through as the target scene, one of the scene constants of
        // SendMessageToWX.Req.
        req.scene = type;
        MyApplication.mIWXAPI.sendReq(req);
    }
}
