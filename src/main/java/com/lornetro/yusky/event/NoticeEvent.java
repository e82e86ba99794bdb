/*
 * Carries one Notice from com.lornetro.common.entity in a public field.
 */
package com.lornetro.yusky.event;

import com.lornetro.common.entity.Notice;

public class NoticeEvent {//控制端接收到飞手端客户端App 消息
    public Notice notice;

    public NoticeEvent(Notice notice) {
        this.notice = notice;
    }
}
