/*
 * Holds a company account's subscription tier, its quota limits and its current usage as plain
 * properties on a BaseEntity. The three level checks at the end compare vipLevel with the tier
 * constants, so a level of 0 counts as free and any level of 3 or more counts as professional. The
 * professional-trial flag is stored as an int but is read back as a boolean.
 */
package com.lornetro.yusky.entity;

import com.yz.base.entity.BaseEntity;

public class Account extends BaseEntity {
    /**
     * Tier codes that isFree, isStandard and isPro compare against vipLevel.
     */
    public static final int VIP_FREE = 1;//vip免费版
    public static final int VIP_STANDARD = 2;//vip标准版
    public static final int VIP_PRO = 3;//vip专业版
    private int cid;
    private String companyName;
    /**
     * Only 1, 2 and 3 have names, but the level checks also accept 0 as free and any value above 3
     * as professional.
     */
    private int vipLevel;//vip等级 1为免费版，2为标准版，3为专业版
    private int vipAdminNum;
    private int vipPilotNum;
    private int vipUserNum;
    private int vipDayLiveTime;
    private int vipTrackPointNum;
    private double vipStorageSize;
    private String vipSysName;
    /**
     * Kept as the string that was set; nothing in this class parses or compares it.
     */
    private String vipDeadlineTime;//vip到期时间
    private int totalDuration;
    private double totalStorage;
    private int companyAdminCount;
    private int politCount;
    private int userCount;
    private String vipCompanyLogo;
    /**
     * An int so that setProTry can store the raw value; isProTry treats only 1 as true.
     */
    private int isProTry;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipAdminNum() {
        return vipAdminNum;
    }

    public void setVipAdminNum(int vipAdminNum) {
        this.vipAdminNum = vipAdminNum;
    }

    public int getVipPilotNum() {
        return vipPilotNum;
    }

    public void setVipPilotNum(int vipPilotNum) {
        this.vipPilotNum = vipPilotNum;
    }

    public int getVipUserNum() {
        return vipUserNum;
    }

    public void setVipUserNum(int vipUserNum) {
        this.vipUserNum = vipUserNum;
    }

    public int getVipDayLiveTime() {
        return vipDayLiveTime;
    }

    public void setVipDayLiveTime(int vipDayLiveTime) {
        this.vipDayLiveTime = vipDayLiveTime;
    }

    public int getVipTrackPointNum() {
        return vipTrackPointNum;
    }

    public void setVipTrackPointNum(int vipTrackPointNum) {
        this.vipTrackPointNum = vipTrackPointNum;
    }

    public double getVipStorageSize() {
        return vipStorageSize;
    }

    public void setVipStorageSize(double vipStorageSize) {
        this.vipStorageSize = vipStorageSize;
    }

    public String getVipSysName() {
        return vipSysName;
    }

    public void setVipSysName(String vipSysName) {
        this.vipSysName = vipSysName;
    }

    public String getVipDeadlineTime() {
        return vipDeadlineTime;
    }

    public void setVipDeadlineTime(String vipDeadlineTime) {
        this.vipDeadlineTime = vipDeadlineTime;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public double getTotalStorage() {
        return totalStorage;
    }

    public void setTotalStorage(double totalStorage) {
        this.totalStorage = totalStorage;
    }

    public int getCompanyAdminCount() {
        return companyAdminCount;
    }

    public void setCompanyAdminCount(int companyAdminCount) {
        this.companyAdminCount = companyAdminCount;
    }

    public int getPolitCount() {
        return politCount;
    }

    public void setPolitCount(int politCount) {
        this.politCount = politCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getVipCompanyLogo() {
        return vipCompanyLogo;
    }

    public void setVipCompanyLogo(String vipCompanyLogo) {
        this.vipCompanyLogo = vipCompanyLogo;
    }

    /**
     * Any value other than 1, such as 0, 2 or a negative number, returns false.
     */
    public boolean isProTry() {
        return isProTry == 1;
    }

    /**
     * Takes an int while the getter returns a boolean, so a caller passes 1 to mark a trial.
     */
    public void setProTry(int proTry) {
        isProTry = proTry;
    }

    /**
     * A level of 0, which is also the field's default before anything is set, counts as free, as
     * does VIP_FREE. A negative level makes all three checks return false.
     */
    public boolean isFree() {
        return vipLevel == 0 || vipLevel == VIP_FREE;
    }

    /**
     * True only for exactly 2.
     */
    public boolean isStandard() {
        return vipLevel == VIP_STANDARD;
    }

    /**
     * Uses >= rather than ==, so levels of 4 and above also count as professional. For example,
     * vipLevel 5 makes isPro true and isStandard false.
     */
    public boolean isPro() {
        return vipLevel >= VIP_PRO;
    }
}
