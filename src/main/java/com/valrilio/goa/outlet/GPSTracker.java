package com.valrilio.goa.outlet;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Reads the device's position once, when made: the last fix the GPS provider knows, else the
 * network provider's. Without the location permission, or with no fix, no position is known.
 */
public class GPSTracker {

    private Location location;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
    }

    /**
     * True when a position was found.
     */
    public boolean canGetLocation() {
        return location != null;
    }

    /**
     * The latitude, or 0 when no position is known.
     */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    /**
     * The longitude, or 0 when no position is known.
     */
    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }
}
