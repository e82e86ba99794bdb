/*
 * Carries a single boolean, isForce, in a public field set by the constructor.
 */
package com.lornetro.yusky.event;

public class LogoutEvent {//退出
    public boolean isForce;//是否为强制退出(被其他手机强制)

    public LogoutEvent(boolean isForce) {
        this.isForce = isForce;
    }
}
