package com.app.bbq.saathi.ApiManager;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.bbq.saathi.utilityPackage.di.AppModule;
import com.app.bbq.saathi.utilityPackage.network.ApiClientKt;
import com.google.firebase.FirebaseApp;
import com.preference.PowerPreference;

import org.koin.android.java.KoinAndroidApplication;
import org.koin.core.KoinApplication;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.KoinContextHandler;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;

import java.util.Arrays;
import java.util.List;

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
        // the default FirebaseApp, from the values in res/values/strings_home.xml (google_app_id, project_id, ...)
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        List<Module> modules = Arrays.asList(AppModule.INSTANCE.getModule(), AppModule.INSTANCE.getViewModels(),
                ApiClientKt.getNetworkModule());
        // a new Application (as each Robolectric test makes) replaces the Koin of the one before;
        // Koin 2.1.6 loads a module only once unless it is unloaded first
        if (KoinContextHandler.INSTANCE.getOrNull() != null) {
            ContextFunctionsKt.unloadKoinModules(modules);
        }
        ContextFunctionsKt.stopKoin();
        // Koin 2.1.6 measures its start-up with a kotlin.time API that this stdlib no longer has: log errors only
        KoinApplication koin = KoinAndroidApplication.create(this, Level.ERROR).modules(modules);
        ContextFunctionsKt.startKoin(new GlobalContext(), koin);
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
