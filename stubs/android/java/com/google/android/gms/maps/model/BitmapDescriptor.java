package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services maps (play-services-maps), whose map cannot run without Play services:
 * a marker's image; here only the hue of a default marker.
 */
public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
