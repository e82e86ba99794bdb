/*
 * Carries an Update from com.lornetro.common.entity, not the yusky entity Update, plus an
 * isShowInfo flag.
 */
package com.lornetro.yusky.event;

import com.lornetro.common.entity.Update;

public class UpdateEvent {//更新事件
    public Update update;
    public boolean isShowInfo;

    public UpdateEvent(Update update, boolean isShowInfo) {
        this.update = update;
        this.isShowInfo = isShowInfo;
    }
}
