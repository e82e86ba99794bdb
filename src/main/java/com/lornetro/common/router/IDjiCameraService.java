/*
 * Declares the camera service that callers get through the router, with int constants for capture
 * mode, camera source and camera index. Setters, getters and capture commands report through
 * MyCallback instead of returning a value. getInterval, isAutoShoot and isAutoUpload answer
 * synchronously. The nested listener interfaces carry media capture results, download progress,
 * and zoom or infrared readings.
 */
package com.lornetro.common.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lornetro.common.entity.BaseMedia;
import com.yz.base.utils.MyCallback;

import java.util.List;

public interface IDjiCameraService extends IProvider {
    /**
     * 相机模式——拍照
     */
    int MODE_SHOOT = 1;
    /**
     * 相机模式——录像
     */
    int MODE_RECORD = 2;
    /**
     * 相机源——广角
     */
    int SOURCE_WIDE = 0;
    /**
     * 相机源——变焦
     */
    int SOURCE_ZOOM = 1;
    /**
     * 相机源——红外
     */
    int SOURCE_IR = 2;
    /**
     * 相机源——分屏
     */
    int SOURCE_SPLIT = 3;
    /**
     * 相机源——MSX
     */
    int SOURCE_MSX = 4;
    /**
     * 相机序号——第一视角
     */
    int INDEX_FPV = 0;
    /**
     * 相机序号——主视角（云台）
     */
    int INDEX_MAIN = 1;

    /**
     * The MODE_ constants declared above name the values for mode: MODE_SHOOT is 1 and MODE_RECORD
     * is 2.
     */
    void setCameraMode(int mode, MyCallback<Integer> callback);

    void getCameraMode(MyCallback<Integer> callback);

    /**
     * The SOURCE_ constants run from 0 (wide) to 4 (MSX) and name the values for cameraSource.
     */
    void setCameraSource(int cameraSource, MyCallback<Integer> callback);

    void getCameraSource(MyCallback<Integer> callback);

    /**
     * INDEX_FPV (0) and INDEX_MAIN (1) name the values for cameraIndex.
     */
    void setCameraIndex(int cameraIndex, MyCallback<Integer> callback);

    void getCameraIndex(MyCallback<Integer> callback);

    //拍照
    void shoot(final MyCallback callback);

    //录像-开始
    void recordStart(final MyCallback callback);

    //录像-停止
    void recordStop(final MyCallback callback);

    //分辨率调试
    void resolution(final MyCallback callback);

    //聚焦
    void focal(float x, float y, final MyCallback callback);

    //定时拍照-开始/停止
    void autoShoot(int cameraMode, final MyCallback<Integer> callback);

    //获取定时拍照间隔
    int getInterval();

    /**
     * Reports whether timed shooting, which autoShoot both starts and stops, is running.
     */
    boolean isAutoShoot();

    //自动上传-设置
    void setAutoUpload(boolean autoUpload);

    //自动上传-是否开启
    boolean isAutoUpload();

    //设置变焦倍数/获取可设置范围/获取热点跟踪倍数
    void setZoom(int factor, MyCallback<Integer> callback);

    /**
     * Read counterpart of setZoom; the factor comes back through the callback.
     */
    void getZoom(MyCallback<Integer> callback);

    //录像、截屏的数据回调
    interface OnUavMediaListener {
        /**
         * onMedia carries a single item, while onSuccess delivers a whole list.
         */
        void onMedia(BaseMedia media);

        void onSuccess(List<BaseMedia> medias);

        void onFailure(String error);
    }

    /**
     * Failure and progress are keyed by path, so one listener can tell several downloads apart.
     */
    interface OnDownloadListener {
        void onFailure(String path, String error);

        void onSuccess(String filepath);

        void onProgress(String path, int progress);
    }

    interface OnCameraZoomListener {
        /**
         * The range arrives with max before min.
         */
        void onZoomInit(int max, int min);

        void onZoomFailure(String error);

        void onRuleValue(int factor);

        void onIR(int radiometric);

        void onIRFailure(String error);
    }
}
