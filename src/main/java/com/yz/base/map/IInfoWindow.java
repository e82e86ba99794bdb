package com.yz.base.map;

/**
 * The window a marker shows; setData hands it what to display.
 */
public interface IInfoWindow {
    void setData(Object data);
}
