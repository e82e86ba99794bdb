/*
 * Holds a single share token string as a plain property; it is null until set.
 */
package com.lornetro.yusky.entity;

import com.yz.base.entity.BaseEntity;

public class ShareToken extends BaseEntity {
    private String shareToken;

    public String getShareToken() {
        return shareToken;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }
}
