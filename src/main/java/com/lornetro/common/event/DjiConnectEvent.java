/*
 * Holds one boolean connection flag, passed in through the constructor.
 */
package com.lornetro.common.event;

/**
 * 大疆连接状态
 */
public class DjiConnectEvent {
    public boolean isConnected;

    public DjiConnectEvent(boolean isConnected){
        this.isConnected = isConnected;
    }
}
