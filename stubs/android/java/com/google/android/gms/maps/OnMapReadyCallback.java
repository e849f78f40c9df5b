package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services maps (play-services-maps), whose map cannot run without Play services:
 * told when the map of a SupportMapFragment can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
