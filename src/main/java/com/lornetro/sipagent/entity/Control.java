/*
 * Maps an XML message whose root element is named Control to and from an object for XStream, which
 * uses the field names as child element names. The getters and setters cover each field but Info,
 * whose nested name and priority XStream still reads and writes through the fields directly.
 */
package com.lornetro.sipagent.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Control")
public class Control {

    public static class Info {
        private String Name;
        private Integer ControlPriority;
    }

    private String CmdType;
    /**
     * An Integer here, while Notify and Response keep SN as a Long.
     */
    private Integer SN;
    private String DeviceID;
    private String PTZCmd;
    private String IFameCmd;
    private String TeleBoot;
    private Info Info;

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

    public String getPTZCmd() {
        return PTZCmd;
    }

    public void setPTZCmd(String PTZCmd) {
        this.PTZCmd = PTZCmd;
    }

    public String getIFameCmd() {
        return IFameCmd;
    }

    public void setIFameCmd(String IFameCmd) {
        this.IFameCmd = IFameCmd;
    }

    public String getTeleBoot() {
        return TeleBoot;
    }

    public void setTeleBoot(String teleBoot) {
        TeleBoot = teleBoot;
    }
}
