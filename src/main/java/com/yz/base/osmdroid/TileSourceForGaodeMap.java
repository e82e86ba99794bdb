/*
 * Builds tile URLs that carry x, y and zoom as query parameters, plus a style number chosen from
 * the map type. OsmdroidMap uses one instance for the base layer and a second one, built with
 * MapType.LABEL, as the label overlay on satellite imagery.
 */
package com.yz.base.osmdroid;

import com.yz.base.map.MapType;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

public class TileSourceForGaodeMap extends OnlineTileSourceBase {

    public static final String[] BASE_URL = new String[] {
            "https://wprd01.is.autonavi.com/appmaptile?",
            "https://wprd02.is.autonavi.com/appmaptile?",
            "https://wprd03.is.autonavi.com/appmaptile?",
            "https://wprd04.is.autonavi.com/appmaptile?"
    };

    /**
     * Stays 6 for any map type the switch does not list.
     */
    private int style = 6;

    public TileSourceForGaodeMap(MapType mapType) {
        // The name includes the map type, so each type gets its own source name and its own cached
        // tiles.
        super("Gaode" + mapType, 4 , 24 , 256 , ".png" , BASE_URL);
        switch (mapType) {
            case SATELLITE:
                style = 6;
                break;
            case ROAD:
                style = 7;
                break;
            case LABEL:
                style = 8;
                break;
        }
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + "x=" + MapTileIndex.getX(pMapTileIndex)
                + "&y=" + MapTileIndex.getY(pMapTileIndex)
                + "&z=" + MapTileIndex.getZoom(pMapTileIndex)
                + "&lang=zh_cn"
                + "&style=" + style;
    }

}
