/*
 * Loads Roboto typefaces from the app's assets under font/ through a lazily created single
 * instance. Each method takes any Context but reads the assets through the application context.
 */
package com.app.bbq.saathi.utilityPackage;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Locale;

/**
 * <h1>FontProvider</h1>
 * A FontProvider  provides custom font at runtime.
 * <p>
 */
public class FontProvider {
    private static FontProvider instance;

    private FontProvider() {
    }

    /**
     * Creates the instance on the first call. The object holds no state, so which instance a
     * caller gets makes no difference.
     */
    public static FontProvider getInstance() {
        if (instance == null) {
            instance = new FontProvider();
        }
        return instance;
    }

    public Typeface setRobotoRegular(Context context) {
        // Every call builds a new Typeface from the asset file, with no caching. Locale.US keeps
        // the formatted path independent of the device locale.
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format(Locale.US, "font/%s", "robotoregular.ttf"));
    }

    public Typeface setRobotoThin(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format(Locale.US, "font/%s", "roboto_thin.ttf"));
    }

    public Typeface setRobotoMedium(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format(Locale.US, "font/%s", "roboto_medium.ttf"));
    }

    public Typeface setRobotoBold(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format(Locale.US, "font/%s", "robotobold.ttf"));
    }

    public Typeface setRobotoLight(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format(Locale.US, "font/%s", "robotolight.ttf"));
    }
}
