/*
 * Tile source for MapSource.ZZGA. getBaseUrl() always returns its single entry, and the declared
 * .jpg extension is not added to the path. It declares zoom 4 to 24 and 256-pixel tiles.
 */
package com.yz.base.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Tiles addressed as {base}/{z}/{x}/{y}
 */
public class TileSourceForZzgaMap extends OnlineTileSourceBase {

    public static final String[] BASE_URL = new String[] {
            "http://203.0.113.20:5000/zhengzhou18",
    };

    public TileSourceForZzgaMap() {
        super("Zzga", 4 , 24 , 256 , ".jpg" , BASE_URL);
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + "/" + MapTileIndex.getZoom(pMapTileIndex)
                + "/" + MapTileIndex.getX(pMapTileIndex)
                + "/" + MapTileIndex.getY(pMapTileIndex);
    }

}
