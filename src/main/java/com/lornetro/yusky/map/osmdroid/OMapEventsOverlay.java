/*
 * Invisible overlay that hands each confirmed single tap on the map to an OnClickListener; draw is
 * empty, so it paints nothing.
 */
package com.lornetro.yusky.map.osmdroid;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class OMapEventsOverlay extends Overlay {

    private OnClickListener mListener;

    public OMapEventsOverlay(Context context) {
        super(context);
    }

    public OnClickListener getListener() {
        return mListener;
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean b) {

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        if (mListener != null) {
            // The listener's return value decides whether the tap is consumed; with no listener
            // the base overlay's handling applies.
            return mListener.onClick(e, mapView);
        }
        return super.onSingleTapConfirmed(e, mapView);
    }

    /**
     * Receives the raw event and the view, so the caller can project the tap to map coordinates.
     */
    public interface OnClickListener{
        public boolean onClick(MotionEvent e, MapView mapView);
    }
}
