package com.yz.base.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

import java.util.Arrays;

/**
 * Tiles addressed as {base}/{z}/{x}/{y}
 */
public class TileSourceForTyjwMap extends OnlineTileSourceBase {

    /**
     * getBaseUrl() may return any of the nationwide entries, so each must serve the same {z}/{x}/{y} layout.
     * The city dataset entry is not part of that rotation.
     */
    public static final String[] BASE_URL = new String[] {
            "https://10.0.0.89:5000/china",
            "https://172.22.1.9:5000/china",
            "https://172.22.1.9:5000/weihaishi",
    };

    public TileSourceForTyjwMap() {
        super("Tyjw", 4 , 24 , 256 , ".jpg" , Arrays.copyOf(BASE_URL, 2));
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
