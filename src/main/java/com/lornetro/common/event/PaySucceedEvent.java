package com.lornetro.common.event;

/**
 * 充值订单支付状态回调
 */
public class PaySucceedEvent {
}
