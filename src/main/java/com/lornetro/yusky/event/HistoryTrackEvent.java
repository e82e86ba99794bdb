/*
 * Carries one playback sample together with a source flag, so receivers can handle jumps apart
 * from steady progress.
 */
package com.lornetro.yusky.event;

import com.lornetro.yusky.entity.DjiDatas;

public class HistoryTrackEvent {
    public DjiDatas.Data data;//真正的数据
    public boolean isFromUser;//是否用户快进，否则是正常的进度增加

    public HistoryTrackEvent(DjiDatas.Data data, boolean isFromUser) {
        this.data = data;
        this.isFromUser = isFromUser;
    }
}
