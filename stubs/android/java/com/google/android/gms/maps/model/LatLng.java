package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services maps (play-services-maps), whose map cannot run without Play services:
 * a latitude/longitude pair.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
