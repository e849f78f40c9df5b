/*
 * Checks under Robolectric that the application object is an ApplicationController and that the
 * manifest's launcher is LoginActivity. It then checks that the emp_id and sendOtp views are
 * visible once the activity is set up.
 */
package com.app.bbq.saathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends AppTestCase {

    @Test
    public void theLauncherIsLoginWithTheEmployeeCodeFieldAndTheSendButton() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof ApplicationController);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Comparing class names catches a change to the manifest's MAIN/LAUNCHER entry.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        // setup brings the activity to the resumed state, so the visibility checks see the
        // laid-out screen.
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, launch).setup()) {
            LoginActivity activity = controller.get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.emp_id).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.sendOtp).getVisibility());
        }
    }
}
