/*
 * Tile source for MapSource.SUPER. getBaseUrl() picks one of four base addresses, and the x, y and
 * zoom values are filled into query parameters next to a type value taken from the map type.
 */
package com.yz.base.osmdroid;

import com.yz.base.map.MapType;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Tiles addressed as {base}type=web&x={x}&y={y}&z={z}
 */
public class TileSourceForSuperMap extends OnlineTileSourceBase {

    public static final String[] BASE_URL = new String[] {
            "http://t1.dituhui.com/FileService/image?",
            "http://t2.dituhui.com/FileService/image?",
            "http://t3.dituhui.com/FileService/image?",
            "http://t4.dituhui.com/FileService/image?"
    };

    /**
     * Both constants hold the same value, so SATELLITE and ROAD produce identical URLs.
     */
    public static final String SATELLITE = "web";
    public static final String ROAD = "web";

    /**
     * Map types the switch does not list keep this value.
     */
    private String webType = SATELLITE;

    public TileSourceForSuperMap(MapType mapType) {
        // The name still differs by map type, so each type keeps its own cached tiles even though
        // the URLs match.
        super("Super" + mapType, 4 , 24 , 256 , ".png" , BASE_URL);
        switch (mapType) {
            case SATELLITE:
                webType = SATELLITE;
                break;
            case ROAD:
                webType = ROAD;
                break;
        }
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + "type=" + webType
                + "&x=" + MapTileIndex.getX(pMapTileIndex)
                + "&y=" + MapTileIndex.getY(pMapTileIndex)
                + "&z=" + MapTileIndex.getZoom(pMapTileIndex);
    }

}
