package com.app.bbq.saathi.utilityPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the app's language ("en" or "hi"): remembers the user's choice and gives screens a context
 * whose resources use it.
 */
public class LocaleManager {

    private static final String PREFS_NAME = "locale_manager";
    private static final String LANGUAGE_KEY = "language";
    private static final String DEFAULT_LANGUAGE = "en";

    /** The context to attach a screen to, set to the remembered language. */
    public static Context setLocale(Context context) {
        return updateResources(context, getLanguage(context));
    }

    /** Remembers the new language and applies it to the given context. */
    public static Context setNewLocale(Context context, String language) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(LANGUAGE_KEY, language).commit();
        return updateResources(context, language);
    }

    private static String getLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(LANGUAGE_KEY, DEFAULT_LANGUAGE);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
