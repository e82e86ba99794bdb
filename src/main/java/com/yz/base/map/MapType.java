package com.yz.base.map;

/**
 * The tile layer a map shows. The ids 0 and 1 are the ones offered to the user; LABEL is the road
 * name layer drawn over satellite imagery; TERRAIN is offered by the Google source.
 */
public enum MapType {
    ROAD(0, "标准地图"),
    SATELLITE(1, "卫星地图"),
    LABEL(2, "标注"),
    TERRAIN(3, "地形图");

    private final int id;
    private final String name;

    MapType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * SATELLITE for an unknown id.
     */
    public static MapType getMapType(int id) {
        for (MapType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return SATELLITE;
    }

    public static String getName(int id) {
        return getMapType(id).name;
    }
}
