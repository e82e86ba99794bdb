package com.yz.base.map;

/**
 * A tap on a marker, given by its id. Returning true consumes the tap.
 */
public interface OnMarkerClickListener {
    boolean onMarkerClick(String id);
}
