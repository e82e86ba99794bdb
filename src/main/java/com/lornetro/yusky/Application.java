/*
 * Sets up the application process. Before onCreate it installs the service from RouterManager.
 * onCreate then configures logging, fills cached settings with defaults, builds the shared HTTP
 * headers, and picks the session and uploader from the active config. The order in onCreate
 * matters: initCache may replace the inherited config field with the one saved in debug settings,
 * and initSession and initUploader read that field afterwards. A memory callback only logs trim
 * and low-memory events.
 */
package com.lornetro.yusky;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.entity.BitrateMode;
import com.lornetro.common.entity.DebugSettings;
import com.lornetro.common.entity.HostSettings;
import com.lornetro.common.entity.LiveMode;
import com.lornetro.common.entity.NetMode;
import com.lornetro.common.entity.TaskMode;
import com.lornetro.common.entity.UploadMode;
import com.lornetro.common.entity.User;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.upload.GofastUploader;
import com.lornetro.common.upload.OcsUploader;
import com.lornetro.common.upload.OssUploader;
import com.lornetro.common.upload.YkUploader;
import com.yz.base.api.APIBase;

public class Application extends CommonApplication {
    @Override
    protected void attachBaseContext(Context base) {
        // The router service is installed here, after the base context is attached, so it is in
        // place before onCreate runs.
        super.attachBaseContext(base);
        RouterManager.getDjiService().install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLogger();
        initCache();
        initHttpHelper();
        initSession();
        initUploader();

        // Registered only for logging; configuration changes are ignored.
        registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int i) {
                LogUtils.w("=====onTrimMemory : " + i);
            }

            @Override
            public void onLowMemory() {
                LogUtils.w("=====onLowMemory");
            }

            @Override
            public void onConfigurationChanged(Configuration configuration) {
            }
        });
    }

    /**
     * With the log switch off, LogUtils prints nothing while it stays off, including the memory
     * warnings registered in onCreate.
     */
    private void initLogger() {
        LogUtils.Config config = LogUtils.getConfig();
        config.setLogSwitch(false);
        config.setGlobalTag("tyjw-yusky");
        config.setSingleTagSwitch(false);
    }

    /**
     * Each mode gets a default only when nothing is cached, so a value stored earlier is kept.
     */
    private void initCache() {
        if (CommonCache.getTaskMode() == null) {
            CommonCache.setTaskMode(TaskMode.SYS);
        }
        if (CommonCache.getLiveMode() == null) {
            CommonCache.setLiveMode(LiveMode.GB28181);
        }
        if (CommonCache.getBitrateMode() == null) {
            CommonCache.setBitrateMode(BitrateMode.HD);
        }
        // A network mode default is set only for private WXGA configs when isYuskyBox() is false.
        if (config.isWXGAPrivate() && !isYuskyBox()) {
            if (CommonCache.getNetMode() == null) {
                CommonCache.setNetMode(NetMode.CT);
            }
        }
        // Compares the build's own config. In a debug build, the config stored in DebugSettings
        // (DEBUG on first run) becomes the active one. In any other build, saved debug settings
        // are removed.
        if (config == Config.DEBUG) {
            if (CommonCache.getDebugSettings() == null) {
                DebugSettings debugSettings = new DebugSettings();
                debugSettings.setConfig(Config.DEBUG);
                CommonCache.setDebugSettings(debugSettings);
            }
            DebugSettings debugSettings = CommonCache.getDebugSettings();
            if (debugSettings.getConfig() == null) {
                debugSettings.setConfig(Config.DEBUG);
            }
            config = debugSettings.getConfig();
            // For CUSTOM, the host values saved in HostSettings are written into the config; with
            // no saved hosts the config keeps its own.
            if (config == Config.CUSTOM) {
                HostSettings hostSettings = CommonCache.getHostSettings();
                if (hostSettings != null) {
                    config.setApiHost(hostSettings.getApi());
                    config.setShareHost(hostSettings.getShare());
                    config.setBoxHost(hostSettings.getBox());
                }
            }
        } else {
            CommonCache.delDebugSettings();
        }
    }

    private void initHttpHelper() {
        // A non-empty YUSKY_CHANNEL meta-data value replaces the default channel before it goes
        // into the u-channel header.
        String channel = MetaDataUtils.getMetaDataInApp("YUSKY_CHANNEL");
        if (!TextUtils.isEmpty(channel)) {
            mChannel = channel;
        }
        APIBase.headersBuilder.set("Content-Type", "application/json;charset=UTF-8")
                .set("u-channel", mChannel)
                .set("u-platform", "android")
                .set("u-version", AppUtils.getAppVersionCode() + "");
        // User headers are added only when a user is cached, so without one requests carry just
        // the four base headers.
        User user = CommonCache.getUser();
        if (user != null) {
            APIBase.headersBuilder.set("u-uid", user.getUserId() + "")
                    .set("u-cid", user.getCompanyId() + "")
                    .set("u-token", user.getToken() + "");
        }
    }

    private void initSession() {
        // Must run after initCache, since the session comes from the config chosen there.
        mSession = config.sessionMode.getSession();
    }

    /**
     * Chooses the uploader from the config's upload mode; a mode matching none of the four leaves
     * mUploader as it was.
     */
    private void initUploader() {
        if (UploadMode.OSS == config.uploadConfig.mode) {
            mUploader = new OssUploader();
        } else if (UploadMode.OCS == config.uploadConfig.mode) {
            mUploader = new OcsUploader();
        } else if (UploadMode.GO_FAST == config.uploadConfig.mode) {
            mUploader = new GofastUploader();
        } else if (UploadMode.YK == config.uploadConfig.mode) {
            mUploader = new YkUploader();
        }
    }
}
