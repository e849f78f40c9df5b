/*
 * There is a single main-thread timer shared by all callers. Each startLogoutTimer cancels the
 * pending task and posts a new one that runs after LOGOUT_TIME, 600,000 ms or ten minutes, so only
 * the latest listener is called.
 */
package com.app.bbq.saathi.utilityPackage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Logs a logged-in user out after a time without interaction: each start restarts the timer.
 */
public class LogOutTimerUtil {

    public interface LogOutListener {
        void doLogout();
    }

    public static final long LOGOUT_TIME = 10 * 60 * 1000;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable logoutTask;

    public static synchronized void startLogoutTimer(final Context context, final LogOutListener logOutListener) {
        if (logoutTask != null) {
            handler.removeCallbacks(logoutTask);
        }
        logoutTask = new Runnable() {
            @Override
            public void run() {
                // Cleared before doLogout, so a start called from inside the listener has no
                // finished task to cancel.
                logoutTask = null;
                logOutListener.doLogout();
            }
        };
        handler.postDelayed(logoutTask, LOGOUT_TIME);
    }
}
