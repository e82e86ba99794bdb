/*
 * Online tile source that puts a type parameter and the tile coordinates into a query string on
 * one BASE_URL entry. It allows zoom 0 to 20 and 256 px .png tiles.
 */
package com.lornetro.common.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

public class TileSourceForSuperMap extends OnlineTileSourceBase {
	public static final String ROAD = "web";
	public static final String SATELLITE = "web";
	public static final String[] BASE_URL = new String[] {
	    "http://t1.dituhui.com/FileService/image?",
	    "http://t2.dituhui.com/FileService/image?",
	    "http://t3.dituhui.com/FileService/image?",
	    "http://t4.dituhui.com/FileService/image?"
	};
	
	private String type = "web";
	
	public TileSourceForSuperMap(int t) {
	    super("super"+t, 0, 20, 256, ".png", BASE_URL);
	    // ROAD and SATELLITE hold the same text, so every t yields type=web; t only changes the
	    // source name, e.g. t 2 gives super2.
	    switch(t){
	    case 2:
	    	type=ROAD;
	    	break;
	    default:
	    	type=SATELLITE;
	    	break;
	    }
	}

	@Override
	public String getTileURLString(long aZoom) {
	    // Tile x 5, y 7 at zoom 10 gives type=web&x=5&y=7&z=10 after the base URL.
	    return getBaseUrl()
	            + "type="+type
	            + "&x=" + MapTileIndex.getX(aZoom)
	            + "&y=" + MapTileIndex.getY(aZoom)
	            + "&z=" + MapTileIndex.getZoom(aZoom);
	}
}
