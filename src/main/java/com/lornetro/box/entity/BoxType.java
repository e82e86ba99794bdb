package com.lornetro.box.entity;

/**
 * Control type of a box (Box.controlType): the flight-box links and the robot dogs. An id that no
 * constant holds is UNKNOW.
 */
public enum BoxType {
    UNKNOW(-1, "UNKNOW"),
    MAVLINK(0, "MAVLINK"),
    OSDK(1, "OSDK"),
    ZHIHANG(2, "ZHIHANG"),
    GO(10, "GO"),
    ALIENGO(11, "ALIENGO"),
    B1(12, "B1"),
    A1(13, "A1");

    private final int id;
    private final String name;

    BoxType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static BoxType getBoxType(int id) {
        for (BoxType type : values()) {
            if (type.id == id)
                return type;
        }
        return UNKNOW;
    }

    public static String getName(int id) {
        return getBoxType(id).name;
    }
}
