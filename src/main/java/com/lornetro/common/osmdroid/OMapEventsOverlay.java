/*
 * Invisible osmdroid overlay that catches single taps on the map and hands them to an optional
 * listener.
 */
package com.lornetro.common.osmdroid;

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

    /**
     * Draws nothing, because the overlay takes part only in touch handling.
     */
    @Override
    public void draw(Canvas canvas, MapView osmv, boolean shadow) {
    }

    public OnClickListener getListener() {
        return mListener;
    }

    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnClickListener {
        boolean onClick(MotionEvent e, MapView mapView);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        // With a listener set, its return value decides whether the tap is consumed; without one,
        // the default Overlay handling applies.
        return mListener != null ? mListener.onClick(e, mapView) : super.onSingleTapConfirmed(e, mapView);
    }

}
