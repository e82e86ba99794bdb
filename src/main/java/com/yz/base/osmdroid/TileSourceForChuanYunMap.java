package com.yz.base.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Tiles addressed as {base}/{z}/{x}/{y}
 */
public class TileSourceForChuanYunMap extends OnlineTileSourceBase {

    /**
     * getBaseUrl() may return any entry, so each must serve tiles under the same {z}/{x}/{y}
     * layout.
     */
    public static final String[] BASE_URL = new String[] {
            "http://tiles.example:5000/china15",
            "http://tiles.example:5000/liaoningpanjinshi1618"};

    public TileSourceForChuanYunMap() {
        super("chuanyun", 4 , 24 , 256 , ".jpg" , BASE_URL);
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        // For zoom 12, x 3400, y 1550 this yields base + "/12/3400/1550". No extension is
        // appended.
        return getBaseUrl() + "/" + MapTileIndex.getZoom(pMapTileIndex)
                + "/" + MapTileIndex.getX(pMapTileIndex)
                + "/" + MapTileIndex.getY(pMapTileIndex);
    }

}
