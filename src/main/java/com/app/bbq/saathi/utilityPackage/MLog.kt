/*
 * Writes debug lines to Logcat, under the fixed tag Saathi or a tag the caller gives. @JvmStatic
 * lets Java code call MLog.d directly.
 */
package com.app.bbq.saathi.utilityPackage

import android.util.Log

/** Debug logging under one tag. */
object MLog {
    private const val TAG = "Saathi"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
