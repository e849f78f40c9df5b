package com.app.bbq.saathi.utilityPackage.error

import android.app.Activity
import android.content.Intent
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity
import com.app.bbq.saathi.utilityPackage.LocalStorage

/** What the app does when the server no longer accepts the user. */
object ErrorUtil {

    /** Logs the user out and opens the login screen in place of every open screen. */
    fun forceLogout(activity: Activity) {
        val localStorage = LocalStorage(activity)
        localStorage.setUserLogin(activity.applicationContext, false)
        activity.startActivity(Intent(activity, LoginActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}
