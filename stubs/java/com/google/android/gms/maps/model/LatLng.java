/*
 * Stand-in for Google Maps (play-services-maps, com.google.android.gms.maps), written for this
 * project: a small working replacement, not the library maker's code.
 * A point in degrees.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
