/*
 * Tile source for MapSource.WXGA with a single base address. Zoom 12, x 3, y 4 gives z=12&x=3&y=4
 * after the base. The declared .jpg extension is not added.
 */
package com.yz.base.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Tiles addressed as {base}z={z}&x={x}&y={y}
 */
public class TileSourceForWxgaMap extends OnlineTileSourceBase {

    public static final String[] BASE_URL = new String[] {
            "http://203.0.113.10:8082/tile?",
    };

    public TileSourceForWxgaMap() {
        super("Wxga", 4 , 24 , 256 , ".jpg" , BASE_URL);
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + "z=" + MapTileIndex.getZoom(pMapTileIndex)
                + "&x=" + MapTileIndex.getX(pMapTileIndex)
                + "&y=" + MapTileIndex.getY(pMapTileIndex);
    }

}
