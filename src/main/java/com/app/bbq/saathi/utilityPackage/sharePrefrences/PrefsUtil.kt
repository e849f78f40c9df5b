package com.app.bbq.saathi.utilityPackage.sharePrefrences

import android.content.Context
import android.content.SharedPreferences

/** The app's own shared preferences. */
class PrefsUtil(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
}
