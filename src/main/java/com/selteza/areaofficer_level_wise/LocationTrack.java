/*
 * Computes a coordinate pair in its constructor from LocationManager's cached fixes and afterwards
 * only hands it back. Nothing updates it later, so a newer position needs a new object.
 * getLastKnownLocation does the permission check and the provider fallback, and the constructor
 * copies its result into two fields that start at 0.
 */
package com.selteza.areaofficer_level_wise;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * The device's last known position, read once when the object is made: the GPS fix when there is
 * one, else the network fix. Without a fix or without the location permission both coordinates
 * are 0.
 */
public class LocationTrack {

    private double latitude;
    private double longitude;

    public LocationTrack(Context context) {
        Location location = getLastKnownLocation(context);
        // A null result leaves both fields at their default of 0, which callers cannot tell apart
        // from a real fix at 0, 0.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    private Location getLastKnownLocation(Context context) {
        // Either permission is enough. Only when both are missing is no provider asked at all.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location location = null;
        // GPS is tried first. The network provider is asked only when GPS has no cached fix or its
        // call threw.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (location != null) {
                break;
            }
        }
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
