/*
 * Tile source for MapSource.TIANDITU. Each URL uses one of the eight base addresses through
 * getBaseUrl() and passes x, y and the zoom, with the zoom under the parameter name l.
 */
package com.yz.base.osmdroid;

import com.yz.base.map.MapType;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Tianditu imagery tiles; the map type is ignored.
 */
public class TileSourceForTianDiTuMap extends OnlineTileSourceBase {

    public static final String[] BASE_URL = new String[] {
            "http://t0.tianditu.com/DataServer?",
            "http://t1.tianditu.com/DataServer?",
            "http://t2.tianditu.com/DataServer?",
            "http://t3.tianditu.com/DataServer?",
            "http://t4.tianditu.com/DataServer?",
            "http://t5.tianditu.com/DataServer?",
            "http://t6.tianditu.com/DataServer?",
            "http://t7.tianditu.com/DataServer?",
    };

    public TileSourceForTianDiTuMap(MapType mapType) {
        // The name is fixed, unlike the sources that append the map type, so all map types share
        // one source name.
        super("TianDiTu", 4 , 24 , 256 , "" , BASE_URL);
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        // Every tile requests the img_w layer.
        return getBaseUrl() + "T=img_w"
                + "&x=" + MapTileIndex.getX(pMapTileIndex)
                + "&y=" + MapTileIndex.getY(pMapTileIndex)
                + "&l=" + MapTileIndex.getZoom(pMapTileIndex)
                + "&tk=YOUR_TIANDITU_KEY";
    }

}
