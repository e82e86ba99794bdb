/*
 * Maps an XML message whose root element is named SIP_XML for XStream: an EventType attribute on
 * the root, a Code child, an optional single Item and a SubList holding many Items. Each Item
 * packs its data into attributes, so an entry is one element such as <Item Name="..."
 * Status="..."/>. Lombok generates accessors on each class separately, because a class-level
 * annotation does not reach nested classes.
 */
package com.lornetro.sipagent.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XStreamAlias("SIP_XML")
public class Schema {

    @Getter
    @Setter
    @XStreamAlias("Item")
    public static class Item {

        /**
         * Named command codes kept beside Command; because they are static fields, XStream does
         * not write them into the XML.
         */
        public  static final int ZOOM_IN = 0x0304;

        public static final int ZOOM_OUT = 0x0302;
        public static final int GIMBAL_TOP = 0x0401;
        public static final int GIMBAL_BOTTOM = 0x0404;
        public static final int GIMBAL_LEFT = 0x0504;
        public static final int GIMBAL_RIGHT = 0x0502;
        public static final int GIMBAL_LEFT_TOP = 0x0702;
        public static final int GIMBAL_RIGHT_TOP = 0x0802;
        public static final int GIMBAL_LEFT_BOTTOM = 0x0704;
        public static final int GIMBAL_RIGHT_BOTTOM = 0x0804;

        // 设备
        @XStreamAsAttribute
        private String DecoderTag;

        @XStreamAsAttribute
        private String Longitude;

        @XStreamAsAttribute
        private String Latitude;

        // 通道
        @XStreamAsAttribute
        private Integer SubNum;

        // 命令
        @XStreamAsAttribute
        private Integer Command;


        // 命令参数
        @XStreamAsAttribute
        private Integer CommandPara1;

        @XStreamAsAttribute
        private Integer CommandPara2;

        @XStreamAsAttribute
        private Integer CommandPara3;

        @XStreamAsAttribute
        private String Code;

        @XStreamAsAttribute
        private Integer FromIndex;

        @XStreamAsAttribute
        private Integer ToIndex;

        @XStreamAsAttribute
        private String Name;

        @XStreamAsAttribute
        private Integer Status;

    }


    /**
     * SubNum is written as an attribute, and the implicit list places each Item directly inside
     * SubList without a wrapper element.
     */
    @Getter
    @Setter
    public static class SubList {
        // 通道数
        @XStreamAsAttribute
        private Integer SubNum;

        @XStreamImplicit
        private List<Item> items;
    }

    @XStreamAsAttribute
    private String EventType;


    private String Code;
    private SubList SubList;
    private Item Item;

}
