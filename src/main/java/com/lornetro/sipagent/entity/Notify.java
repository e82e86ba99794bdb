/*
 * Maps an XML message whose root element is named Notify to and from an object through XStream,
 * with plain accessors for each of its five fields.
 */
package com.lornetro.sipagent.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Notify")
public class Notify {
    private String CmdType;
    /**
     * A Long, unlike the Integer SN of Control and Query.
     */
    private Long SN;
    private String DeviceID;
    private String Status;
    /**
     * Plain text here, not a nested element as in Control.
     */
    private String Info;

    public String getCmdType() {
        return CmdType;
    }

    public void setCmdType(String cmdType) {
        CmdType = cmdType;
    }

    public Long getSN() {
        return SN;
    }

    public void setSN(Long SN) {
        this.SN = SN;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }
}
