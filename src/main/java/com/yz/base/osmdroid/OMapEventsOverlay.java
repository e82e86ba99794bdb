/*
 * Invisible overlay that forwards confirmed single taps on the map to one registered listener.
 * draw does nothing, so the overlay exists only to receive touch events.
 */
package com.yz.base.osmdroid;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * description ：地图单击的监听
 */
public class OMapEventsOverlay extends Overlay {

    /**
     * 单击地图时的回调
     */
    public interface OnClickListener {
        boolean onClick(MotionEvent e, MapView mapView);
    }

    private OnClickListener mListener;

    public OMapEventsOverlay(final Context ctx) {
        super(ctx);
    }

    public OnClickListener getListener() {
        return mListener;
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e, final MapView mapView) {
        // The listener's return value decides whether the tap is consumed; with no listener the
        // base Overlay handling applies.
        if (mListener != null) {
            return mListener.onClick(e, mapView);
        }
        return super.onSingleTapConfirmed(e, mapView);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // nothing
    }
}
