package com.lornetro.common.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yz.base.utils.MyCallback;

/**
 * MODE_FREE is 1 and MODE_FOLLOW is 2; setMode expects one of them, and rotation angles are in
 * degrees.
 */
public interface IDjiGimbalService extends IProvider {
    //跟随模式
    int MODE_FOLLOW = 2;

    //自由模式
    int MODE_FREE = 1;

    /**
     * 设置姿态角
     * pitch 俯仰位置角度，单位为度；pitch>0为抬头，pitch=0为水平，pitch<0为低头。
     * roll 横滚位置角度，单位为度；roll≥0为顺时针转动，roll<0为逆时针转动。
     * yaw 航向位置角度，单位为度；yaw≥0为顺时针转动，yaw<0为逆时针转动。
     */
    void setRotate(double pitch, double roll, double yaw, boolean isSpeedMode, final MyCallback callback);


    /**
     * 设置模式
     *
     * @param mode {@link #MODE_FOLLOW}、{@link #MODE_FREE}
     */
    void setMode(int mode, final MyCallback callback);

    interface OnLinkageListener {
        void onLinkage(boolean linkage);
    }
}
