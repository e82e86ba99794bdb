/*
 * Marker event with no payload, so only its type is delivered.
 */
package com.lornetro.yusky.event;

public class PaySucceedEvent {//支付成功事件
}
