package com.yz.base.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Tiles addressed as {base}/{z}/{x}/{y}
 */
public class TileSourceForChuanYunMap extends OnlineTileSourceBase {

    /**
     * Both serve tiles under the same {z}/{x}/{y} layout: the first zoom 15 and below, the second
     * zoom 16 and above, so getTileURLString picks the entry by zoom.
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
        return BASE_URL[MapTileIndex.getZoom(pMapTileIndex) <= 15 ? 0 : 1] + "/" + MapTileIndex.getZoom(pMapTileIndex)
                + "/" + MapTileIndex.getX(pMapTileIndex)
                + "/" + MapTileIndex.getY(pMapTileIndex);
    }

}
