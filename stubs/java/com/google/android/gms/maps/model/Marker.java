/*
 * Stand-in for Google Maps (play-services-maps, com.google.android.gms.maps), written for this
 * project: a small working replacement, not the library maker's code.
 * A marker added to the map, made from the MarkerOptions it was given.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final String title;
    private final String snippet;

    public Marker(MarkerOptions options) {
        title = options.title;
        snippet = options.snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
