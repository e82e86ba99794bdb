/*
 * Builds tile URLs for an online raster service whose style parameter is chosen from a numeric map
 * type: 1 selects SATELLITE, 2 selects ROAD, and any other value selects LABEL.
 */
package com.lornetro.common.osmdroid;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

public class TileSourceForGaodeMap extends OnlineTileSourceBase {
	public static final String ROAD = "7";
	public static final String LABEL = "8";
	public static final String SATELLITE = "6";
	public static final String[] BASE_URL = new String[] {
	    "https://wprd01.is.autonavi.com/appmaptile?",
	    "https://wprd02.is.autonavi.com/appmaptile?",
	    "https://wprd03.is.autonavi.com/appmaptile?",
	    "https://wprd04.is.autonavi.com/appmaptile?"
	};
	
	private String style = "6";
	
	public TileSourceForGaodeMap(int type) {
	    // Source name is "gaode" plus the type, e.g. gaode1, with zoom 0 to 20, 256 px tiles and
	    // .png.
	    super("gaode"+type, 0, 20, 256, ".png", BASE_URL);
	    switch(type){
	    case 1:
	    	style=SATELLITE;
	    	break;
	    case 2:
	    	style=ROAD;
	    	break;
	    default:
	    	style=LABEL;
	    	break;
	    }
	}

	@Override
	public String getTileURLString(long aZoom) {
	    // aZoom is a packed tile index, not a zoom level. For x 5, y 7 at zoom 10 the query is
	    // x=5&y=7&z=10&lang=zh_cn&style= plus the style, appended to one BASE_URL entry.
	    return getBaseUrl()
	            + "x=" + MapTileIndex.getX(aZoom)
	            + "&y=" + MapTileIndex.getY(aZoom)
	            + "&z=" + MapTileIndex.getZoom(aZoom)+"&lang=zh_cn&style="+style;
	}
}
