/*
 * Sets up shared services when the app process starts, and writes crash reports. attachBaseContext
 * installs Helper first. onCreate then, in order, fills the static context, starts logging, the
 * photo picker, the IWXAPI handle, the HTTP client with its default headers, the osmdroid paths,
 * MyDjiManager and the control zones. Other code reads the static fields as shared state, and
 * mUavName is also written into each crash log. writeFile, an override of the base class, saves
 * crash text to a file, uploads it through APIUser.uploadLog and closes all activities once the
 * upload finishes.
 */
package com.lornetro.yusky;

import android.content.Context;
import android.text.TextUtils;

import cc.dagger.photopicker.PhotoPicker;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.mcxiaoke.packer.helper.PackerNg;
import com.secneo.sdk.Helper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.dji.MyDjiManager;
import com.lornetro.yusky.entity.Account;
import com.lornetro.yusky.entity.User;
import com.lornetro.yusky.event.LogoutEvent;
import com.lornetro.yusky.image.GlideImageLoader;
import com.lornetro.yusky.utils.MyControlZoneHelper;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.BaseApplication;
import com.yz.base.http.BaseEaseHttp;
import com.yz.base.http.MyEasyHttpHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyActivityManager;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFileUtils;
import com.yz.base.utils.MyLogger;
import com.zhouyou.http.model.HttpHeaders;

import java.io.File;
import java.io.FileOutputStream;

import org.osmdroid.config.Configuration;

public class MyApplication extends BaseApplication {

    /**
     * Added to the default HTTP headers as the u-platform value.
     */
    public static final String PLATFORM = "android";
    /**
     * Set from getApplicationContext() at the start of onCreate, so it stays null until then.
     */
    public static Context mContext;
    public static Account mAccount;         //  当前用户的套餐信息
    /**
     * Created and registered in initWXAPI during onCreate.
     */
    public static IWXAPI mIWXAPI;
    public static String mUavName;          //  当前无人机名称

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before onCreate and every init step in
        // it.
        Helper.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        MyLogger.init("tyjw-yusky", false);
        PhotoPicker.init(new GlideImageLoader(), null);
        initWXAPI();
        initEasyHttp();
        initOsmdroidCache();
        MyDjiManager.getInstance().init(this);
        MyControlZoneHelper.initControlZones();
    }

    private void initWXAPI() {
        mIWXAPI = WXAPIFactory.createWXAPI(this, "WX_APP_ID", true);
        mIWXAPI.registerApp("WX_APP_ID");
    }

    /**
     * The channel id is the text before the first dash of the packer channel, so "12-store" gives
     * 12. A null or empty channel leaves 0, and a non-numeric prefix makes parseInt throw.
     */
    private void initEasyHttp() {
        String channel = PackerNg.getChannel(this);
        int channelId = 0;
        if (!TextUtils.isEmpty(channel)) {
            channelId = Integer.parseInt(channel.split("-")[0]);
        }
        MyEasyHttpHelper.getInstance().init(this, 0, -2);

        HttpHeaders headers = new HttpHeaders();
        headers.put("u-channel", channelId + "");
        headers.put("u-platform", PLATFORM);
        headers.put("u-version", AppUtils.getAppVersionCode() + "");
        // The user headers are added only when a user is already cached at startup; with no cached
        // user, only channel, platform and version are set.
        User user = MyCache.getUser();
        if (user != null) {
            headers.put("u-uid", user.getUserId() + "");
            headers.put("u-cid", user.getCompanyId() + "");
            headers.put("u-token", user.getToken() + "");
        }
        MyEasyHttpHelper.getInstance().addHeaders(headers);
        // When the HTTP layer reports an invalid session, a LogoutEvent(true) is posted on the
        // event bus and handled there.
        MyEasyHttpHelper.getInstance().setInvalidListener(new BaseEaseHttp.InvalidListener() {
            @Override
            public void invalid() {
                MyEventBus.post(new LogoutEvent(true));
            }
        });
    }

    /**
     * The base path and the tile cache point at the same directory under the app's storage root.
     */
    private void initOsmdroidCache() {
        Configuration.getInstance().setOsmdroidBasePath(new File(MyFileUtils.getTYJWPath() + "/osmdroid/yusky/img/"));
        Configuration.getInstance().setOsmdroidTileCache(new File(MyFileUtils.getTYJWPath() + "/osmdroid/yusky/img/"));
    }

    @Override
    public void writeFile(String s) throws Exception {
        // uid stays 0 when no user is cached, and the file name embeds it: version 1.2 and uid 35
        // give "crash-yusky(1.2)-uid(35)-<time>.log".
        int uid = 0;
        User user = MyCache.getUser();
        if (user != null) {
            uid = user.getUserId();
        }
        String time = TimeUtils.getNowString();
        String version = AppUtils.getAppVersionName();
        String fileName = "crash-yusky(" + version + ")-uid(" + uid + ")-" + time + ".log";
        // With no usable SD card, nothing is written, shown or uploaded, and this method does not
        // close the activities.
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            String crashPath = MyFileUtils.getTYJWPath() + "crash/";
            File file = new File(crashPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            StringBuffer sb = new StringBuffer();
            sb.append("time : " + time)
                    .append(" version : " + version)
                    .append(" uid : " + uid)
                    .append(" uavName : " + mUavName)
                    .append("\n\r")
                    .append(s);
            // The file is opened in append mode, so a second report with the same name adds to the
            // file instead of replacing it.
            FileOutputStream fos = new FileOutputStream(crashPath + fileName, true);
            fos.write(sb.toString().getBytes());
            fos.flush();
            fos.close();
            MyToastHelper.error("应用出现错误，强制退出");

            //  上传日志
            APIUser.uploadLog(new File(crashPath + fileName), new MyResultListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinished() {
                    // The activities are finished only when the upload ends, so closing the
                    // screens waits for the crash log upload.
                    MyActivityManager.getInstance().finishAllActivity(true);
                }

                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailure(String message) {
                }
            });
        }
    }
}
