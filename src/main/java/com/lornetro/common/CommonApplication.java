/*
 * The application class: it holds process-wide static state that other code reads, such as the
 * active config, the session, the uploader and device identifiers, and it writes crash logs.
 * writeFile builds a log file name from the version code, user id and current time, appends a
 * header line and the log text to that file, shows an error toast, then hands the file to
 * mUploader. Both upload callbacks call exit, which closes all activities and ends the process
 * after a delay.
 */
package com.lornetro.common;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.Function;
import com.lornetro.common.entity.User;
import com.lornetro.common.session.ISession;
import com.lornetro.common.upload.IUploader;
import com.yz.base.BaseApplication;
import com.yz.base.map.Point;
import com.yz.base.utils.MyActivityManager;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CommonApplication extends BaseApplication {
    public static final String PLATFORM = "android";

    /**
     * True only when the running package name is exactly com.lornetro.yuskybox.
     */
    public static boolean isYuskyBox() {
        return "com.lornetro.yuskybox".equals(mContext.getPackageName());
    }

    /**
     * Always returns true, so callers that branch on it always take the V4 path.
     */
    public static boolean isMsdkV4() {
        return true;
    }

    @Override
    public void writeFile(String log) throws Exception {
        User user = CommonCache.getUser();
        // The uid falls back to 0 when no user is cached, so the file name can still be built.
        int uid = user != null ? user.getUserId() : 0;

        // Spaces and colons become dashes so the timestamp can go in a file name, e.g. the pattern
        // yyyy-MM-dd HH:mm:ss turns into yyyy-MM-dd-HH-mm-ss.
        String time = TimeUtils.getNowString().replace(" ", "-").replace(":", "-");
        String version = AppUtils.getAppVersionName();
        int versionCode = AppUtils.getAppVersionCode();
        int sdkVersion = DeviceUtils.getSDKVersionCode();
        String deviceModel = DeviceUtils.getModel();

        // For example, version code 12 with no cached user gives crash-yusky-12-uid0-<time>.log.
        String fileName = "crash-yusky-" + versionCode + "-uid" + uid + "-" + time + ".log";

        // When external storage is not available, nothing is written, shown or uploaded.
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            File file = new File(MyContants.CrashDir.DIR + fileName);

            StringBuffer sb = new StringBuffer();
            sb.append("time : " + time)
                    .append(" uavName : " + mUavName)
                    .append(" model : " + deviceModel)
                    .append(" sdk : " + sdkVersion)
                    .append(" version : " + version)
                    .append(" uid : " + uid)
                    .append("\n\r");
            sb.append(log);

            // Opened in append mode, so a file with the same name grows instead of being replaced.
            FileOutputStream fos = new FileOutputStream(file, true);
            fos.write(sb.toString().getBytes());
            fos.flush();
            fos.close();

            MyToastHelper.error(StringUtils.getString(R.string.yusky_app_error));

            // When no uploader has been set, the method returns here without scheduling exit.
            if (mUploader != null) {
                mUploader.uploadLog(file, new IUploader.OnUploadListener() {
                    @Override
                    public void onSuccess(File file, String uuid) {
                        exit();
                    }

                    @Override
                    public void onFailure(File file, String errMsg) {
                        exit();
                    }

                    @Override
                    public void onProgress(File file, int progress) {

                    }
                });
            }
        }
    }

    /**
     * Posts to the main thread with a 1500 ms delay, then finishes every tracked activity and ends
     * the process with status 0.
     */
    public static void exit() {
        MyMainHandler.postDelayed(() -> {
            MyActivityManager.getInstance().finishAllActivity();
            System.exit(0);
        }, 1500);
    }

    public static ISession mSession;
    public static IUploader mUploader;
    public static final Function mFunction = new Function();
    public static final Point mPoint = new Point(0, 0);
    public static final Point mRcPoint = new Point(0, 0);
    /**
     * The API base classes read their hosts from this config when they are constructed, so a
     * change here only affects clients built after it.
     */
    public static Config config = Config.RELEASE;
    public static String mChannel = "10";
    public static String mUavName = "";
    public static String mUavSn = "";
    public static String mBoxSn = "";
    public static List<Integer> mLoadTypes = new ArrayList<>();
}
