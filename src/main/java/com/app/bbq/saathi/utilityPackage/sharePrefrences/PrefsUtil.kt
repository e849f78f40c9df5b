package com.app.bbq.saathi.utilityPackage.sharePrefrences

import android.content.Context

/** The app's preferences helper, injected with the application context. */
class PrefsUtil(private val context: Context)
