/*
 * Tile source used for MapSource.GNSH. With a single base address, getBaseUrl() always returns it.
 * The declared .jpg extension is not added to the URL.
 */
package com.yz.base.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Tiles addressed as {base}/{z}/{x}/{y}
 */
public class TileSourceForGnshMap extends OnlineTileSourceBase {

    public static final String[] BASE_URL = new String[] {
            "http://10.2.80.180:5000/jiujiang16",
    };

    public TileSourceForGnshMap() {
        super("Gnsh", 4 , 24 , 256 , ".jpg" , BASE_URL);
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + "/" + MapTileIndex.getZoom(pMapTileIndex)
                + "/" + MapTileIndex.getX(pMapTileIndex)
                + "/" + MapTileIndex.getY(pMapTileIndex);
    }

}
