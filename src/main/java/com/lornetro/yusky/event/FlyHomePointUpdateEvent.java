/*
 * Empty marker event that carries no data, so receivers act on its type alone.
 */
package com.lornetro.yusky.event;

public class FlyHomePointUpdateEvent {//返航点修改通知
}
