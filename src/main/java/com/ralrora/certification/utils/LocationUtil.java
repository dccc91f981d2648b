/*
 * Keeps one static location. getLocation seeds it from the providers' last known fixes, the shared
 * listener later overwrites it with fresh single updates, and showLocation only reads it.
 */
package com.ralrora.certification.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Asks the LocationManager for the location; showLocation() gives the last fix, or null.
 */
public class LocationUtil {
    private static Location location;

    private static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            location = newLocation;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Called once the location permission is granted.
     */
    @SuppressLint("MissingPermission")
    public static void getLocation(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Reset first, so a fix from an earlier call does not survive when no enabled provider has
        // one.
        location = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                // With several providers, the last one in the list that has a fix wins, not the
                // newest fix.
                location = last;
            }
            // Each enabled provider gets one update on the main looper, and that update may
            // replace location at any later time.
            manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        }
    }

    public static Location showLocation() {
        return location;
    }
}
