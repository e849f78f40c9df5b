package com.app.bbq.saathi.utilityPackage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * Finds the device position with the platform {@link LocationManager} and hands the coordinates to
 * a {@link CoordinateSender}: first the newest last known position, then the updates of the GPS and
 * network providers.
 */
public class LocationTracker {

    private static final String TAG = "LocationTracker";
    private static final long MIN_TIME_MS = 10 * 1000;
    private static final float MIN_DISTANCE_M = 10;

    public interface CoordinateSender {
        void getCoordinates(double latitude, double longitude);
    }

    private final Activity activity;
    private final boolean singleUpdate;
    private final CoordinateSender coordinateSender;
    private final LocationManager locationManager;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (singleUpdate) {
                locationManager.removeUpdates(this);
            }
            send(location);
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
     * @param singleUpdate true: the first position found is sent and the tracking stops; false:
     *                     every position update is sent.
     */
    public LocationTracker(Activity activity, boolean singleUpdate, CoordinateSender coordinateSender) {
        this.activity = activity;
        this.singleUpdate = singleUpdate;
        this.coordinateSender = coordinateSender;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Sends the last known position at once if there is one, and listens for new positions
     * (unless a single update was asked and already sent). Does nothing without location
     * permission: the caller asks for it.
     */
    public void getLocation() {
        if (locationManager == null || !hasPermission()) {
            Log.i(TAG, "no location permission or no location manager");
            return;
        }
        Location lastKnown = getLastKnownLocation(locationManager);
        if (lastKnown != null) {
            send(lastKnown);
            if (singleUpdate) {
                return;
            }
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M,
                        locationListener, Looper.getMainLooper());
            }
        }
    }

    private void send(Location location) {
        Constants.USER_LAT = location.getLatitude();
        Constants.USER_LONG = location.getLongitude();
        coordinateSender.getCoordinates(location.getLatitude(), location.getLongitude());
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The newest of the providers' last known positions, or null. The caller holds the location
     * permission.
     */
    @SuppressWarnings("MissingPermission")
    public static Location getLastKnownLocation(LocationManager locationManager) {
        Location best = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
