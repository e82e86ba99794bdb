/*
 * Maps an XML message whose root element is named Query for XStream; it carries only the command
 * type, serial number and device ID.
 */
package com.lornetro.sipagent.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Query")
public class Query {
    private String CmdType;
    /**
     * An Integer, as in Control, while Response uses a Long.
     */
    private Integer SN;
    private String DeviceID;

    public String getCmdType() {
        return CmdType;
    }

    public void setCmdType(String cmdType) {
        CmdType = cmdType;
    }

    public Integer getSN() {
        return SN;
    }

    public void setSN(Integer SN) {
        this.SN = SN;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }
}
