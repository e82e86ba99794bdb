/*
 * Routes flight commands from other modules through ARouter under /msdkv4/DjiFlightControlService
 * to the MyDjiFlightControlManager singleton: take-off and landing, return home and its height and
 * home point, and virtual-stick control with braking. Every method forwards its arguments and
 * callback unchanged, and outcomes arrive only through the callbacks. init() keeps no state, so
 * the manager's own setup determines whether commands can succeed.
 */
package com.lornetro.msdkv4.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.lornetro.common.router.IDjiFlightControlService;
import com.lornetro.msdkv4.dji.MyDjiFlightControlManager;
import com.yz.base.map.Point;
import com.yz.base.utils.MyCallback;

@Route(path = "/msdkv4/DjiFlightControlService")
public class DjiFlightControlService implements IDjiFlightControlService {

    @Override
    public void init(Context context) {

    }

    /**
     * 起飞、降落
     */

    @Override
    public void takeOff(MyCallback callback) {
        MyDjiFlightControlManager.getInstance().takeOff(callback);
    }

    @Override
    public void land(MyCallback callback) {
        MyDjiFlightControlManager.getInstance().land(callback);
    }

    @Override
    public void caneclLand(MyCallback callback) {
        // The misspelt method name matches both the interface and the manager, so renaming it
        // means changing all three.
        MyDjiFlightControlManager.getInstance().caneclLand(callback);
    }

    @Override
    public void forceLand(MyCallback callback) {
        MyDjiFlightControlManager.getInstance().forceLand(callback);
    }

    /**
     * 返航、取消返航、设置返航参数、返航位置
     */

    @Override
    public void goHome(MyCallback callback) {
        MyDjiFlightControlManager.getInstance().goHome(callback);
    }

    @Override
    public void caneclGoHome(MyCallback callback) {
        MyDjiFlightControlManager.getInstance().caneclGoHome(callback);
    }

    @Override
    public void setGoHomeHeightInMeters(int goHomeHeight, MyCallback<Integer> callback) {
        // The height is passed as an int in metres with no bounds check here.
        MyDjiFlightControlManager.getInstance().setGoHomeHeightInMeters(goHomeHeight, callback);
    }

    @Override
    public void getGoHomeHeightInMeters(MyCallback<Integer> callback) {
        MyDjiFlightControlManager.getInstance().getGoHomeHeightInMeters(callback);
    }

    @Override
    public void setHomeLocation(Point point, MyCallback<Point> callback) {
        // The callback receives a Point, so the caller learns the home location the manager
        // reports after the set.
        MyDjiFlightControlManager.getInstance().setHomeLocation(point, callback);
    }

    @Override
    public void setHomeLocationForStart(MyCallback<Point> callback) {
        MyDjiFlightControlManager.getInstance().setHomeLocationForStart(callback);
    }

    @Override
    public void setHomeLocationForCurrentLocation(MyCallback<Point> callback) {
        MyDjiFlightControlManager.getInstance().setHomeLocationForCurrentLocation(callback);
    }

    @Override
    public void getHomeLocation(MyCallback<Point> callback) {
        MyDjiFlightControlManager.getInstance().getHomeLocation(callback);
    }

    /**
     * 虚拟摇杆
     */

    @Override
    public void flightControlStart(MyCallback callback) {
        // Virtual-stick control is switched on through this call. flightControlForVertical and
        // flightControlForAngle go to the same manager, and any order they need is enforced by the
        // manager, not here.
        MyDjiFlightControlManager.getInstance().flightControlStart(callback);
    }

    @Override
    public void flightControlStop(MyCallback callback) {
        MyDjiFlightControlManager.getInstance().flightControlStop(callback);
    }

    @Override
    public void flightControlForVertical(float x, float y, float z, float yaw, MyCallback callback) {
        // The x, y, z and yaw values go straight through; this method and flightControlForAngle
        // differ only in which manager method receives them.
        MyDjiFlightControlManager.getInstance().flightControlForVertical(x, y, z, yaw, callback);
    }

    @Override
    public void flightControlForAngle(float x, float y, float z, float yaw, MyCallback callback) {
        MyDjiFlightControlManager.getInstance().flightControlForAngle(x, y, z, yaw, callback);
    }

    @Override
    public void braking(MyCallback callback) {
        // Braking is forwarded as is, and caneclBraking releases it through the same manager.
        MyDjiFlightControlManager.getInstance().braking(callback);
    }

    @Override
    public void caneclBraking(MyCallback callback) {
        MyDjiFlightControlManager.getInstance().caneclBraking(callback);
    }

}
