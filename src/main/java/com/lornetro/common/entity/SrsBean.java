/*
 * Holds sdp text, a stream URL, an integer code and the srever and sessionid strings as plain
 * fields with getters and setters and no logic; the string fields start null and code starts at 0.
 */
package com.lornetro.common.entity;

import com.yz.base.entity.BaseEntity;

public class SrsBean extends BaseEntity {
    private String sdp;
    private String streamUrl;
    /**
     * No meaning is attached to code here; callers decide which values count as success.
     */
    private int code;
    private String srever;
    private String sessionid;

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSrever() {
        return srever;
    }

    public void setSrever(String srever) {
        this.srever = srever;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
