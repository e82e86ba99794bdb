/*
 * Keeps one static LocationListener registered with the system LocationManager and forwards its
 * fixes and status changes to the caller's listener. register first clears any earlier listener
 * through unregister. It then asks each enabled provider, GPS before network, for updates on the
 * main looper. unregister removes the listener from the manager and clears the static field; a
 * second call returns at once.
 */
package com.yz.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.yz.base.BaseApplication;

/**
 * Follows the phone's position through the system LocationManager (GPS and network) and hands each
 * fix to one listener. The caller holds the location permission.
 */
public class LocationUtils {

    public interface OnLocationChangeListener {
        void onLocation(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    /**
     * Null while nothing is registered; shared by register and unregister.
     */
    private static LocationListener sLocationListener;

    /**
     * Fixes at most every minTime milliseconds and minDistance metres. Returns false when no
     * provider is on. A second register replaces the first.
     */
    @SuppressLint("MissingPermission")
    public static boolean register(long minTime, long minDistance, final OnLocationChangeListener listener) {
        LocationManager manager = (LocationManager) BaseApplication.mContext.getSystemService(Context.LOCATION_SERVICE);
        // A null listener also returns false, before unregister, so any earlier registration stays
        // in place.
        if (manager == null || listener == null) {
            return false;
        }
        unregister();
        sLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        boolean registered = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                Location last = manager.getLastKnownLocation(provider);
                // Only the first enabled provider's cached fix is forwarded, and only when it has
                // one. With GPS on but no cached GPS fix, the network's cached fix is not sent.
                if (last != null && !registered) {
                    listener.onLocation(last);
                }
                // Updates are delivered on the main looper, so the listener's callbacks run on the
                // main thread.
                manager.requestLocationUpdates(provider, minTime, minDistance, sLocationListener, Looper.getMainLooper());
                registered = true;
            }
        }
        return registered;
    }

    public static void unregister() {
        if (sLocationListener == null) {
            return;
        }
        LocationManager manager = (LocationManager) BaseApplication.mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(sLocationListener);
        }
        sLocationListener = null;
    }
}
