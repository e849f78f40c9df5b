/*
 * Serves both as one store row, with six string fields and getters, and as the loader that fetches
 * the whole store list. locationCode posts through APIManager, reads the "StoreList" array from
 * the JSON reply, builds one trimmed instance per entry and passes the collected list to the
 * caller's callback. A JSON parse failure reports the app's generic error string instead, and an
 * API error passes its message straight through to onErrorFinished.
 */
package com.app.bbq.saathi.LocationActivityPackage;

import android.content.Context;
import android.util.Log;

import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationDataProvider extends BaseActivity {

    /**
     * Used to make a loader instance; its six row fields stay null.
     */
    public LocationDataProvider(){

    }

    /**
     * Filled only by locationCode on this instance and never cleared, so a second call on the same
     * object would return the earlier rows as well.
     */
    List<LocationDataProvider> locationDataProviders = new ArrayList<>();

    String Cluster;
    String Location;
    String LocationCode;
    String PosStoreCode;
    String Region;
    String RollCd;

    public String getCluster() {
        return Cluster;
    }

    public String getLocation() {
        return Location;
    }

    public String getLocationCode() {
        return LocationCode;
    }

    public String getPosStoreCode() {
        return PosStoreCode;
    }

    public String getRegion() {
        return Region;
    }

    public String getRollCd() {
        return RollCd;
    }

    // Constructor
    public LocationDataProvider(String cluster, String location, String location_code, String posStoreCode, String region, String rollCd) {
        this.Cluster = cluster;
        this.Location = location;
        this.LocationCode = location_code;
        this.PosStoreCode = posStoreCode;
        this.Region = region;
        this.RollCd = rollCd;
    }

    //call location code api
    public void locationCode(int method, String url, final Map<String, String> params,
                                   final Context context, final LocationCallbackInterface locationCallbackInterface)
    {
        APIManager.getInstance().callAPI(method, url, params, context, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String result)
            {
                Log.d("gghhyyui",result);
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("StoreList");
                    // A missing key or a non-object entry throws JSONException, which abandons the
                    // whole list; the callback gets the error message and never a partial list.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject singleObj = jsonArray.getJSONObject(i);
                        Log.d("Single JSON",(singleObj.getString("Cluster")).trim());
                        LocationDataProvider data = new LocationDataProvider(
                                (singleObj.getString("Cluster")).trim(),
                                (singleObj.getString("Location")).trim(),
                                (singleObj.getString("LocationCode")).trim().trim(),
                                (singleObj.getString("PosStoreCode")).trim(),
                                (singleObj.getString("Region")).trim(),
                                (singleObj.getString("RollCd")).trim());
                        locationDataProviders.add(data);
                    }
                    // Called once, after every entry has parsed; the callback receives this
                    // instance's list itself.
                    locationCallbackInterface.onSuccessFinished(locationDataProviders);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    locationCallbackInterface.onErrorFinished(context.getResources().getString(R.string.error_message));
                }
            }

            @Override
            public void onErrorFinished(String result)
            {
                locationCallbackInterface.onErrorFinished(result);
            }
        });
    }

    /**
     * Package-private, so only classes in this package can implement or name it.
     */
    interface LocationCallbackInterface {
        void  onSuccessFinished(List<LocationDataProvider> data);
        void onErrorFinished(String message);
    }

}
