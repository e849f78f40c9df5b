// Stand-in for PowerPreference (com.preference.PowerPreference, AliAsadi; not served here) in this project's stubs/.
// Own code written from the app's callers (utilityPackage/LocalStorage.java, ApiManager/APIManager.java).
package com.preference;

import android.content.SharedPreferences;

/**
 * One preference file (a {@link SharedPreferences}). Every set commits synchronously and returns
 * whether the write reached storage; setting a String to null removes the key.
 */
public class Preference {

    private final SharedPreferences preferences;

    Preference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean setString(String key, String value) {
        if (value == null) {
            return preferences.edit().remove(key).commit();
        }
        return preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean setBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean setInt(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }
}
