/*
 * Groups, per deployment target, the three storage bucket names used for media uploads, avatars
 * and logs, read through getters. Several targets reuse one name for all three, and AUS and
 * SA_NEOM hold identical names, so a lookup by bucket name would not be unique.
 */
package com.lornetro.common.entity;

public enum OssBucket {
    NULL("","",""),
    RELEASE("yukong-upload-media","yukong-images","yukong-soft"),
    DEBUG("test_yukong","test_yukong","test_yukong"),
    HK("hk-upload-media","hk-upload-media","hk-upload-media"),
    AUS("uav-cloud-oss","uav-cloud-oss","uav-cloud-oss"),
    SA_NEOM("uav-cloud-oss", "uav-cloud-oss","uav-cloud-oss"),
    AE("ae-static","ae-static","ae-static");

    private String media;
    private String avatar;
    private String log;

    OssBucket(String media, String avatar, String log){
        this.media = media;
        this.avatar = avatar;
        this.log = log;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
