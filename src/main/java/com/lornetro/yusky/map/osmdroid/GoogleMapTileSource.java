/*
 * Supplies osmdroid with tile URLs for one of three layers, served from the hosts in BASE_URL.
 * getMapTileSource maps a numeric type to a layer code, stores it in the static name field and
 * builds a source with 256-pixel tiles and zoom 0 to 19. getTileURLString reads that same static
 * field on every request, so choosing a type changes the layer for every instance, not just the
 * one returned.
 */
package com.lornetro.yusky.map.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

public class GoogleMapTileSource extends OnlineTileSourceBase {
    public final static String SATELLITE = "y";
    public final static String TERRAIN = "p";
    public final static String ROAD = "m";

    public final static String[] BASE_URL = {"http://mt0.google.cn", "http://mt1.google.cn", "http://mt2.google.cn", "http://mt3.google.cn"}; // google map

    public static String name = SATELLITE;

    public GoogleMapTileSource(final String aName, final int aZoomMinLevel, final int aZoomMaxLevel, final int aTileSizePixels, final String aImageFilenameEnding, final String[] aBaseUrl) {
        super(aName, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels, aImageFilenameEnding, aBaseUrl);
    }
    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + "/vt/lyrs=" + name + "&scale=2&hl=zh-CN&gl=CN&src=app&x="+ MapTileIndex.getX(pMapTileIndex)+"&y="+MapTileIndex.getY(pMapTileIndex)+"&z="+MapTileIndex.getZoom(pMapTileIndex);
    }

    /**
     * Types 1, 2 and 3 select SATELLITE, ROAD and TERRAIN; any other value keeps whichever layer
     * was chosen last.
     */
    public static OnlineTileSourceBase getMapTileSource(int type) {
        switch (type) {
            case 1:
                name = SATELLITE;
                break;
            case 2:
                name = ROAD;
                break;
            case 3:
                name = TERRAIN;
                break;
            default:
                break;
        }

        return new GoogleMapTileSource(name, 0, 19, 256, ".png", BASE_URL);
    }
}
