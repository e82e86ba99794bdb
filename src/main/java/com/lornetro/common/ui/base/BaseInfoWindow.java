/*
 * Base info window for the osmdroid map. It inflates the situation_infowindow layout and exposes
 * that layout's infoTv text view to subclasses as mInfoTv.
 */
package com.lornetro.common.ui.base;

import android.widget.TextView;

import com.lornetro.common.R;
import com.yz.base.map.IInfoWindow;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow;

public abstract class BaseInfoWindow extends BasicInfoWindow implements IInfoWindow {

    protected TextView mInfoTv;

    public BaseInfoWindow(MapView mapView) {
        super(R.layout.situation_infowindow, mapView);
        mInfoTv = getView().findViewById(R.id.infoTv);
    }
}
