/*
 * Maps an XML message whose root element is named Response for XStream, gathering in one class the
 * fields of several reply kinds: result and status flags, device details and time, and a device
 * list with a total count. XStream omits fields left null when it writes the XML, so this one
 * class can produce each reply shape. Nested classes become child elements, and fields marked as
 * attributes are written on their element instead.
 */
package com.lornetro.sipagent.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One instance is one Response element, and which fields are set decides which reply it
 * represents.
 */
@XStreamAlias("Response")
public class Response {

    private String CmdType;

    public String getCmdType() {
        return CmdType;
    }

    public void setCmdType(String cmdType) {
        CmdType = cmdType;
    }

    /**
     * A Long, so a reply built from a Query or Control, whose SN is an Integer, needs a
     * conversion, and a null Integer SN must be checked before unboxing.
     */
    private Long SN;

    public Long getSN() {
        return SN;
    }

    public void setSN(Long SN) {
        this.SN = SN;
    }

    private String Result;   //=OK|Error

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    private String Online;   //=ONLINE|OFFLINE

    public String getOnline() {
        return Online;
    }

    public void setOnline(String online) {
        Online = online;
    }

    private String Status;   // Status=OK|ERROR|ONLINE|OFFLINE

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Written as an empty element with a Num attribute that starts as the text "0", e.g.
     * <Alarmstatus Num="0"/>; there are no accessors, so Num changes only through direct field
     * access.
     */
    public static class Alarmstatus {
        @XStreamAsAttribute
        private String Num = "0";
    }

    /**
     * While this stays null, XStream leaves the Alarmstatus element out entirely.
     */
    private Alarmstatus Alarmstatus;

    public Alarmstatus getAlarmstatus() {
        return Alarmstatus;
    }

    public void setAlarmstatus(Alarmstatus alarmstatus) {
        Alarmstatus = alarmstatus;
    }

    private String Encode;   // Encode=ON|OFF

    public String getEncode() {
        return Encode;
    }

    public void setEncode(String encode) {
        Encode = encode;
    }

    private String Record;   // Record=OK|Error

    public String getRecord() {
        return Record;
    }

    public void setRecord(String record) {
        Record = record;
    }

    private String DeviceTime;    //UTC时间，格式：yyyyMMddTHH:mm:ss

    public String getDeviceTime() {
        return DeviceTime;
    }

    public void setDeviceTime(String deviceTime) {
        DeviceTime = deviceTime;
    }

    private String DeviceID;

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    private String DeviceName;

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    private String Manufacturer;

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        Manufacturer = manufacturer;
    }

    private String Model;

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    /**
     * An Integer, while DeviceList's Num is a String, so comparing the two needs parsing.
     */
    private Integer SumNum;            //查询结果总数


    public Integer getSumNum() {
        return SumNum;
    }

    public void setSumNum(Integer sumNum) {
        SumNum = sumNum;
    }

    /**
     * Lombok generates the accessors here. Num is written as an attribute, and the implicit list
     * puts each Item straight inside DeviceList with no wrapper element, e.g. <DeviceList
     * Num="2"><Item>...</Item><Item>...</Item></DeviceList>.
     */
    @Getter
    @Setter
    public static class DeviceList {
        @XStreamAsAttribute
        private String Num;            //实际数目

        @XStreamImplicit
        private List<Item> items;
    }

    private DeviceList DeviceList;

    public DeviceList getDeviceList() {
        return DeviceList;
    }

    public void setDeviceList(DeviceList deviceList) {
        DeviceList = deviceList;
    }

    /**
     * The Item alias names each list entry's element, so reading maps every Item element inside
     * DeviceList back to this class.
     */
    @XStreamAlias("Item")
    public static class Item {

        /**
         * These fields are plain child elements of each Item, unlike the attribute-only Item in
         * Schema.
         */
        private String DeviceID;

        public String getDeviceID() {
            return DeviceID;
        }

        public void setDeviceID(String deviceID) {
            DeviceID = deviceID;
        }

        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        private String Manufacturer;

        public String getManufacturer() {
            return Manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            Manufacturer = manufacturer;
        }

        private String Model;

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        private String Owner;

        public String getOwner() {
            return Owner;
        }

        public void setOwner(String owner) {
            Owner = owner;
        }

        private String CivilCode;

        public String getCivilCode() {
            return CivilCode;
        }

        public void setCivilCode(String civilCode) {
            CivilCode = civilCode;
        }

        private String Address;

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        /**
         * Kept as an Integer so that a missing element reads as null rather than 0.
         */
        private Integer Parental;     //0--无子节点  1--有子节点

        public Integer getParental() {
            return Parental;
        }

        public void setParental(Integer parental) {
            Parental = parental;
        }

        private Integer SafetyWay;     //0--不采用  2--S/MIME签名方式  3--S/MIME加密签名同时采用方式  4--数字摘要方式

        public Integer getSafetyWay() {
            return SafetyWay;
        }

        public void setSafetyWay(Integer safetyWay) {
            SafetyWay = safetyWay;
        }

        private Integer RegisterWay;     //1--符合sip3261标准的认证注册模式 2--基于口令的双向认证模式 3--基于数字证书的双向认证模式

        public Integer getRegisterWay() {
            return RegisterWay;
        }

        public void setRegisterWay(Integer registerWay) {
            RegisterWay = registerWay;
        }

        private Integer Secrecy;     //0--不涉密 1--涉密

        public Integer getSecrecy() {
            return Secrecy;
        }

        public void setSecrecy(Integer secrecy) {
            Secrecy = secrecy;
        }

        /**
         * Lombok generates getStatus, and the setter is written out by hand.
         */
        @Getter
        private String Status;   //=ON|OFF/ON|OFF|VLOST|DEFECT|ADD|DEL|UPDATE

        public void setStatus(String status) {
            Status = status;
        }

    }




}
