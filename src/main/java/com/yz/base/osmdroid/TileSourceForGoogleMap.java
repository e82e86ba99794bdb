/*
 * Builds tile URLs for MapSource.GOOGLE. A layer code is chosen from the map type, and x, y and
 * zoom are passed as parameters. getBaseUrl() picks among the four base addresses, so each must
 * serve the same paths.
 */
package com.yz.base.osmdroid;

import com.yz.base.map.MapType;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

public class TileSourceForGoogleMap extends OnlineTileSourceBase {

    public static final String[] BASE_URL = new String[] {
            "https://mts0.google.com",
            "https://mts1.google.com",
            "https://mts2.google.com",
            "https://mts3.google.com"
    };

    public static final String SATELLITE = "y";//卫星
    public static final String ROAD = "m"; //路线图
    public static final String TERRAIN = "p";//地形图

    /**
     * Map types the switch does not list, such as LABEL, keep the satellite code.
     */
    private String lyrs = SATELLITE;

    public TileSourceForGoogleMap(MapType mapType) {
        super("Google" + mapType, 4 , 24 , 256 , ".png" , BASE_URL);
        switch (mapType) {
            case SATELLITE:
                lyrs = SATELLITE;
                break;
            case ROAD:
                lyrs = ROAD;
                break;
            case TERRAIN:
                lyrs = TERRAIN;
                break;
        }
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        // For example, ROAD at zoom 10, x 5, y 7 gives
        // /maps/vt/lyrs=m&hl=en&gl=en&src=app&x=5&y=7&z=10 after the base address.
        return getBaseUrl() + "/maps/vt" + "/lyrs=" + lyrs + "&hl=en&gl=en&src=app" +
                "&x=" + MapTileIndex.getX(pMapTileIndex) + "&y=" + MapTileIndex.getY(pMapTileIndex) +
                "&z=" + MapTileIndex.getZoom(pMapTileIndex);
    }

}
