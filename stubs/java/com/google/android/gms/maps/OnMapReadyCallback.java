/*
 * Stand-in for Google Maps (play-services-maps, com.google.android.gms.maps), written for this
 * project: a small working replacement, not the library maker's code.
 * See SupportMapFragment.getMapAsync.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
