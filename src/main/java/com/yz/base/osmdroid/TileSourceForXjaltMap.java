package com.yz.base.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Tiles addressed as {base}/{z}/{x}/{y}
 */
public class TileSourceForXjaltMap extends OnlineTileSourceBase {

    /**
     * Both serve tiles under the same {z}/{x}/{y} layout: the first zoom 16 and below, the second
     * zoom 17 and above, so getTileURLString picks the entry by zoom.
     */
    public static final String[] BASE_URL = new String[] {
            "http://192.168.2.100:5000/xinjiangaletai16",
            "http://192.168.2.100:5000/xjaletaifuyun",
    };

    public TileSourceForXjaltMap() {
        super("Xjalt", 4 , 24 , 256 , ".jpg" , BASE_URL);
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        // For zoom 12, x 3400, y 1550 this yields base + "/12/3400/1550". No extension is
        // appended.
        return BASE_URL[MapTileIndex.getZoom(pMapTileIndex) <= 16 ? 0 : 1] + "/" + MapTileIndex.getZoom(pMapTileIndex)
                + "/" + MapTileIndex.getX(pMapTileIndex)
                + "/" + MapTileIndex.getY(pMapTileIndex);
    }

}
