/*
 * Tile source with no map type: .jpg tiles are addressed by path under one BASE_URL entry, with
 * zoom 0 to 19 and 256 px tiles.
 */
package com.lornetro.common.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

public class TileSourceForTyjwMap extends OnlineTileSourceBase {

	public static final String[] BASE_URL = new String[] {
	    "https://10.0.0.89:5000/china",
	    "https://172.22.1.9:5000/china",
	    "https://172.22.1.9:5000/weihaishi"
	};
	
	public TileSourceForTyjwMap() {
	    super("TyjwMap", 0, 19, 256, ".jpg", BASE_URL);
	}

	@Override
	public String getTileURLString(long aZoom) {
	    // The path order is zoom, x, y, so tile x 5, y 7 at zoom 10 becomes /10/5/7.
	    return getBaseUrl()
	            + "/" + MapTileIndex.getZoom(aZoom)+ "/" + MapTileIndex.getX(aZoom)+ "/" + MapTileIndex.getY(aZoom);
	}
}
