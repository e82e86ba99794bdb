/*
 * Declares flight commands that callers get through the router: take-off, landing, forced landing,
 * braking and return home. Landing, braking and return home each have a cancel method. It also
 * covers return height, the home point, and start and stop calls for the virtual stick control
 * that the two flightControlFor methods drive. Every command reports asynchronously through
 * MyCallback.
 */
package com.lornetro.common.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yz.base.map.Point;
import com.yz.base.utils.MyCallback;

public interface IDjiFlightControlService extends IProvider {

    //一键起飞
    void takeOff(final MyCallback callback);

    //一键降落
    void land(final MyCallback callback);

    //强制降落
    void forceLand(final MyCallback callback);

    //取消降落
    void caneclLand(final MyCallback callback);

    //刹车
    void braking(final MyCallback callback);

    //取消刹车
    void caneclBraking(final MyCallback callback);

    //返航
    void goHome(final MyCallback callback);

    //取消返航
    void caneclGoHome(final MyCallback callback);

    //获取-返航高度
    void getGoHomeHeightInMeters(final MyCallback<Integer> callback);

    //声明-返航高度
    void setGoHomeHeightInMeters(int meters, final MyCallback<Integer> callback);

    /**
     * Home location calls exchange Point values through the callback instead of returning them.
     */
    void getHomeLocation(final MyCallback<Point> callback);

    void setHomeLocation(Point point, final MyCallback<Point> callback);

    /**
     * These two variants take no point argument; only the name tells which position becomes home.
     */
    void setHomeLocationForStart(final MyCallback<Point> callback);

    void setHomeLocationForCurrentLocation(final MyCallback<Point> callback);

    //虚拟摇杆-开始
    void flightControlStart(final MyCallback callback);

    //虚拟摇杆-停止
    void flightControlStop(final MyCallback callback);

    //设置摄像头角度进行飞行控制
    void flightControlForAngle(float roll, float pitch, float throttle, float yaw, final MyCallback callback);

    //设置摄像头垂直角度进行飞行控制
    void flightControlForVertical(float x, float y, float z, float yaw, final MyCallback callback);

}
