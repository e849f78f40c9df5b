package com.app.bbq.saathi.utilityPackage;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.app.bbq.saathi.R;

/**
 * Makes sure the GPS is on. When it is, the listener is told at once (synchronously). When it is
 * off, a dialog asks the user to turn it on; the answer reaches the activity's onActivityResult with
 * request code {@link Constants#GPS_REQUEST}: RESULT_OK once the GPS has been switched on in the
 * location settings, RESULT_CANCELED if the user declines.
 */
public class GpsUtils {

    private static final String TAG = "GpsUtils";

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    private final Activity activity;
    private final LocationManager locationManager;

    public GpsUtils(Activity activity) {
        this.activity = activity;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void turnGPSOn(onGpsListener onGpsListener) {
        if (isGpsEnabled()) {
            if (onGpsListener != null) {
                onGpsListener.gpsStatus(true);
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.punch_gps_off)
                .setCancelable(false)
                .setPositiveButton(R.string.punch_turn_on, (dialog, which) -> openLocationSettings())
                .setNegativeButton(R.string.punch_no_thanks, (dialog, which) -> sendResult(Activity.RESULT_CANCELED))
                .show();
    }

    private boolean isGpsEnabled() {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the system location settings and answers RESULT_OK as soon as the GPS provider is
     * enabled.
     */
    private void openLocationSettings() {
        final Context appContext = activity.getApplicationContext();
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isGpsEnabled()) {
                    appContext.unregisterReceiver(this);
                    sendResult(Activity.RESULT_OK);
                }
            }
        }, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private void sendResult(int resultCode) {
        try {
            PendingIntent result = activity.createPendingResult(Constants.GPS_REQUEST, new Intent(), PendingIntent.FLAG_ONE_SHOT);
            if (result != null) {
                result.send(resultCode);
            }
        } catch (PendingIntent.CanceledException e) {
            Log.e(TAG, "GPS answer not delivered", e);
        }
    }
}
