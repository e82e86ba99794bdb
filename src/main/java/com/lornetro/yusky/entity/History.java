/*
 * Holds a recorded flight track as a Base64 string of a serialized DjiDatas.DataList, plus a
 * playback time rate that defaults to 1. getTracks decodes that string on first use and caches the
 * resulting list.
 */
package com.lornetro.yusky.entity;

import android.text.TextUtils;
import android.util.Base64;

import com.yz.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class History extends BaseEntity {
    private String trackString;
    private int timeRate = 1;
    private List<DjiDatas.Data> tracks;

    /**
     * Decodes on the first call and caches the result. An empty string, or a decode or parse
     * failure, leaves tracks null, so the next call tries again and callers must handle null. Once
     * a list has been built, setting a new string does not change what this returns.
     */
    public List<DjiDatas.Data> getTracks() {
        if (tracks == null) {
            try {
                if (!TextUtils.isEmpty(trackString)) {
                    byte[] bs = Base64.decode(trackString, Base64.DEFAULT);
                    DjiDatas.DataList dataList = DjiDatas.DataList.parseFrom(bs);
                    List<DjiDatas.Data> list = dataList.getDataListList();
                    if (list != null) {
                        // Copied into a new ArrayList, so the cached list is a separate,
                        // modifiable list.
                        tracks = new ArrayList(list);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tracks;
    }

    public String getTrackString() {
        return trackString;
    }

    public void setTrackString(String trackString) {
        this.trackString = trackString;
    }

    public int getTimeRate() {
        return timeRate;
    }

    public void setTimeRate(int timeRate) {
        this.timeRate = timeRate;
    }
}
