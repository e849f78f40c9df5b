// Stand-in for PowerPreference (com.preference.PowerPreference, AliAsadi; not served here) in this project's stubs/.
// Own code written from the app's callers (utilityPackage/LocalStorage.java, ApiManager/APIManager.java).
package com.preference;

import android.content.Context;

/**
 * Named preference files. {@code getFileByName(name)} is
 * {@code context.getSharedPreferences(name, Context.MODE_PRIVATE)}, so code that opens the same
 * file directly sees the same values.
 *
 * <p>Call {@link #init(Context)} once (the Application does); before that, {@link #getFileByName}
 * throws {@link IllegalStateException}.
 */
public final class PowerPreference {

    private static volatile Context appContext;

    private PowerPreference() {
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        Context application = context.getApplicationContext();
        appContext = application != null ? application : context;
    }

    /** The preference file called {@code name}. */
    public static Preference getFileByName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name == null");
        }
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("PowerPreference.init(context) was not called");
        }
        return new Preference(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
