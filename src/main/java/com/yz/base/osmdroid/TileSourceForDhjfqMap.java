/*
 * Tile source used for MapSource.DHJFQ. Its array holds a single base address, so getBaseUrl()
 * always returns that entry.
 */
package com.yz.base.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Tiles addressed as {base}/{z}/{x}/{y}.jpg
 */
public class TileSourceForDhjfqMap extends OnlineTileSourceBase {

    public static final String[] BASE_URL = new String[] {
            "http://192.168.1.200:12011",
    };

    public TileSourceForDhjfqMap() {
        // The declared .jpg extension is also appended by hand in getTileURLString.
        super("Dhjfq", 4 , 24 , 256 , ".jpg" , BASE_URL);
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + "/" + MapTileIndex.getZoom(pMapTileIndex)
                + "/" + MapTileIndex.getX(pMapTileIndex)
                + "/" + MapTileIndex.getY(pMapTileIndex)
                + ".jpg";
    }

}
