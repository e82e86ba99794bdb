/*
 * Online tile source whose lyrs query parameter comes from the map type: 2 selects ROAD, 3 selects
 * TERRAIN, and 1 or any other value selects SATELLITE. Each URL is one BASE_URL host plus a fixed
 * path and the tile coordinates.
 */
package com.lornetro.common.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

public class TileSourceForGoogleMap extends OnlineTileSourceBase {
	public static final String ROAD = "m";
	public static final String SATELLITE = "y";
	public static final String TERRAIN = "p";
	public static final String[] BASE_URL = new String[] {
	    "https://mts0.google.com",
	    "https://mts1.google.com",
	    "https://mts2.google.com",
	    "https://mts3.google.com"
	};
	
	private String lyrs = "y";
	
	public TileSourceForGoogleMap(int type) {
	    // Allows zoom 0 to 19, one level fewer than the other online sources here, with 256 px
	    // .png tiles.
	    super("GoogleMap"+type, 0, 19, 256, ".png", BASE_URL);
	    switch(type){
	    case 1:
	    	lyrs=SATELLITE;
	    	break;
	    case 2:
	    	lyrs=ROAD;
	    	break;
	    case 3:
	    	lyrs=TERRAIN;
	    	break;
	    default:
	    	lyrs=SATELLITE;
	    	break;
	    }
	}

	@Override
	public String getTileURLString(long aZoom) {
	    // For type 2 and tile x 5, y 7 at zoom 10, the text after the host is
	    // /maps/vt/lyrs=m&hl=en&gl=en&src=app&x=5&y=7&z=10.
	    return getBaseUrl()
	            + "/maps/vt/lyrs="+lyrs+"&hl=en&gl=en&src=app"
	            + "&x=" + MapTileIndex.getX(aZoom)
	            + "&y=" + MapTileIndex.getY(aZoom)
	            + "&z=" + MapTileIndex.getZoom(aZoom);
	}
}
