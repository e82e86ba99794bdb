package com.yz.base.map;

/**
 * A tap on the map, in the caller's frame. Returning true consumes the tap.
 */
public interface OnMapClickListener {
    boolean onMapClick(double lat, double lng);
}
