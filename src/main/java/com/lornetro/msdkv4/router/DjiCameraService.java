/*
 * Gives other modules camera control through ARouter under /msdkv4/DjiCameraService by forwarding
 * each call, unchanged, to the MyDjiCameraManager singleton: mode, source and lens index, shooting
 * and recording, resolution, focus, zoom, timed shooting and auto upload. Results come back only
 * through the callbacks, except for the auto-shoot and upload state getters. init() keeps no
 * state.
 */
package com.lornetro.msdkv4.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.lornetro.common.router.IDjiCameraService;
import com.lornetro.msdkv4.dji.MyDjiCameraManager;
import com.yz.base.utils.MyCallback;

@Route(path = "/msdkv4/DjiCameraService")
public class DjiCameraService implements IDjiCameraService {

    @Override
    public void init(Context context) {

    }

    /**
     * 拍照、录像
     */

    @Override
    public void setCameraMode(int model, MyCallback<Integer> callback) {
        // The mode value is not checked here; the manager decides what each number means and
        // answers through the callback.
        MyDjiCameraManager.getInstance().setCameraMode(model, callback);
    }

    @Override
    public void getCameraMode(MyCallback<Integer> callback) {
        MyDjiCameraManager.getInstance().getCameraMode(callback);
    }

    @Override
    public void setCameraSource(int cameraSource, MyCallback<Integer> callback) {
        MyDjiCameraManager.getInstance().setCameraSource(cameraSource, callback);
    }

    @Override
    public void getCameraSource(MyCallback<Integer> callback) {
        MyDjiCameraManager.getInstance().getCameraSource(callback);
    }

    @Override
    public void setCameraIndex(int selectIndex, MyCallback<Integer> callback) {
        // The index goes to the manager as given, with no range check at this layer.
        MyDjiCameraManager.getInstance().setCameraIndex(selectIndex, callback);
    }

    @Override
    public void getCameraIndex(MyCallback<Integer> callback) {
        MyDjiCameraManager.getInstance().getCameraIndex(callback);
    }

    @Override
    public void shoot(MyCallback callback) {
        MyDjiCameraManager.getInstance().shoot(callback);
    }

    @Override
    public void recordStart(MyCallback callback) {
        MyDjiCameraManager.getInstance().recordStart(callback);
    }

    @Override
    public void recordStop(MyCallback callback) {
        MyDjiCameraManager.getInstance().recordStop(callback);
    }

    /**
     * 拍照、录像参数（照片分辨率、对焦、缩放、定时拍照）
     */

    @Override
    public void resolution(MyCallback callback) {
        MyDjiCameraManager.getInstance().resolution(callback);
    }

    @Override
    public void focal(float x, float y, MyCallback callback) {
        // The focus point coordinates are passed on without scaling, so they must already be in
        // the units the manager expects.
        MyDjiCameraManager.getInstance().focal(x, y, callback);
    }

    @Override
    public void setZoom(int value, MyCallback<Integer> callback) {
        MyDjiCameraManager.getInstance().setZoom(value, callback);
    }

    @Override
    public void getZoom(MyCallback<Integer> callback) {
        MyDjiCameraManager.getInstance().getZoom(callback);
    }

    @Override
    public void autoShoot(int interval, MyCallback<Integer> myCallback) {
        // The interval is forwarded as given. isAutoShoot() and getInterval() read back the same
        // singleton, so they reflect the last setting made through any caller.
        MyDjiCameraManager.getInstance().autoShoot(interval, myCallback);
    }

    @Override
    public boolean isAutoShoot() {
        return MyDjiCameraManager.getInstance().isAutoShoot();
    }

    @Override
    public int getInterval() {
        return MyDjiCameraManager.getInstance().getInterval();
    }

    @Override
    public void setAutoUpload(boolean autoUpload) {
        // This only sets a flag in the manager; this service uploads nothing itself.
        MyDjiCameraManager.getInstance().setAutoUpload(autoUpload);
    }

    @Override
    public boolean isAutoUpload() {
        return MyDjiCameraManager.getInstance().isAutoUpload();
    }
}
