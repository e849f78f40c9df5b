/*
 * Handles queued work on a background thread. onHandleWork logs and returns early when neither
 * location permission is granted or no last known position exists; otherwise it hands the Location
 * to sendLocation. sendLocation builds four string parameters and posts them through APIManager.
 * Both callbacks only log, so a failed send is neither retried nor saved.
 */
package com.app.bbq.saathi.attendanceActivityPackage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LocationTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Background location sync: each piece of work (enqueued by SyncLocationReceiver, extra "tag" =
 * who started the sync) takes the device's newest known position from the LocationManager and
 * sends it to addUpdateLocationDetails as userId, latitude, longitude, timestamp, the fields
 * getLocationDetailsByIds gives back.
 */
public class FetchLocationService extends JobIntentService {

    private static final String TAG = "SyncLocation";
    /**
     * JobIntentService wants the same job id for all work of one service class, so every enqueue
     * from here uses this constant.
     */
    private static final int JOB_ID = 1000;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, FetchLocationService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Used only for the log line; a missing extra gives null and logs "started by null".
        String tag = intent.getStringExtra("tag");
        Log.i(TAG, "FetchLocationService started by " + tag);

        // Returns only when both checks fail, so a coarse location grant alone is enough to go on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "no location permission");
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts the same as having no position.
        Location location = locationManager == null ? null : LocationTracker.getLastKnownLocation(locationManager);
        if (location == null) {
            Log.i(TAG, "no location known yet");
            return;
        }
        sendLocation(location);
    }

    private void sendLocation(Location location) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", new LocalStorage(this).getId());
        // Locale.US keeps a dot as the decimal separator whatever the device locale. Five decimals
        // round, so 12.9715987 becomes "12.97160".
        params.put("latitude", String.format(Locale.US, "%.5f", location.getLatitude()));
        params.put("longitude", String.format(Locale.US, "%.5f", location.getLongitude()));
        // The time sent is when this request is built, in the device's default time zone, not when
        // the position was recorded.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));

        String url = Constants.BASE_URL + Constants.ADD_UPDATE_LOCATION_DETAILS;
        APIManager.getInstance().callAPI(Request.Method.POST, url, params, getApplicationContext(), new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String responseString) {
                Log.i(TAG, "location sent: " + responseString);
            }

            @Override
            public void onErrorFinished(String errorString) {
                Log.e(TAG, "location not sent: " + errorString);
            }
        });
    }
}
