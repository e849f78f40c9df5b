package com.app.bbq.saathi.ApiManager;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.preference.PowerPreference;



/**
 * The Application: holds the app context and the Volley request queue, and starts preferences and Koin.
 */
public class ApplicationController extends Application {

    private static ApplicationController mInstance;

    public Context appContext;

    private RequestQueue mRequestQueue;

    public static synchronized ApplicationController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        appContext = getApplicationContext();
        PowerPreference.init(this);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(appContext);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
