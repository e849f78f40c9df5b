/*
 * Robolectric tests of LoginActivity's employee-code and OTP flow against the test server. They
 * also cover the login data provider's error path, the Retrofit login call's URL and the
 * inactivity logout on Home. sendCode clears the toast and dialog shadows, types a code, taps send
 * and waits for either the OTP dialog or a toast. otpFromServerAnswer reads the OTP out of the
 * logged server answer, since no phone receives it in the test. Activity tests close their
 * controller with try-with-resources.
 */
package com.app.bbq.saathi.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.android.volley.Request;
import com.app.bbq.saathi.AppTestCase;
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity;
import com.app.bbq.saathi.LoginActivityPackage.LoginDataProvider;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LogOutTimerUtil;
import com.app.bbq.saathi.utilityPackage.network.ApiInterface;

import kotlinx.coroutines.Deferred;

import org.json.JSONObject;
import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class LoginTest extends AppTestCase {

    private static String toastText() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The OTP dialog, if it is the newest alert dialog (not the progress dialog). */
    private static AlertDialog otpDialog() {
        // ProgressDialog extends AlertDialog, so the newest alert can be the progress spinner. In
        // that case the method returns null, as if there were no OTP dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    /** Types the code, taps send and waits for the OTP dialog or a toast. */
    private static void sendCode(LoginActivity activity, String code) {
        // Resetting both shadows stops the wait below from passing on a toast or dialog left over
        // from an earlier code.
        ShadowToast.reset();
        ShadowAlertDialog.reset();
        ((EditText) activity.findViewById(R.id.emp_id)).setText(code);
        activity.findViewById(R.id.sendOtp).performClick();
        waitUntil("OTP dialog or toast", () -> otpDialog() != null || toastText() != null);
    }

    /** The OTP of the newest sendOtp answer, as APIManager logs the answer. */
    private static String otpFromServerAnswer() throws Exception {
        String otp = null;
        // Scans every log line and keeps the last match, so the newest answer's OTP wins. It
        // returns null when no line holds "otp". A matching line must be a whole JSON answer with
        // data.otp.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("\"otp\"")) {
                otp = new JSONObject(item.msg).getJSONObject("data").getString("otp");
            }
        }
        return otp;
    }

    @Test
    public void loginWithCodeAndOtpStoresTheTokenAndStartsHome() throws Exception {
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity activity = controller.get();
            sendCode(activity, "100101");
            AlertDialog otpDialog = otpDialog();
            // The subtitle ends with the phone number the OTP was sent to.
            assertTrue(((android.widget.TextView) otpDialog.findViewById(R.id.subtitle)).getText().toString().endsWith("9876500101"));

            ((EditText) otpDialog.findViewById(R.id.otpmatcher)).setText(otpFromServerAnswer());
            otpDialog.findViewById(R.id.verify).performClick();
            waitUntil("Home started", () -> shadowOf(activity).peekNextStartedActivity() != null);

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
            LocalStorage storage = new LocalStorage(activity);
            assertTrue(storage.getUserLogin());
            assertEquals("100101", storage.getId());
            assertEquals("Asha Verma", storage.getName());
            assertEquals("9876500101", storage.getPhone());
            assertEquals("asha.verma@example.com", storage.getEmail());
            // the user's picture, as addUpdateUser answers it
            String picUrl = new JSONObject(call("POST", System.getProperty("saathi.base.url") + "addUpdateUser",
                    "{\"emp_code\":\"100101\"}", null)).getJSONObject("data").getString("pic_url");
            assertEquals(picUrl, storage.getProfilePic(activity));
            // the stored token is one the server knows
            String answer = call("POST", System.getProperty("saathi.base.url") + "getAttendanceForUser", "{}", storage.getToken());
            assertEquals(200, new JSONObject(answer).getInt("code"));
        }
    }

    @Test
    public void shortUnknownAndPhonelessCodesAndAWrongOtpAreRefused() throws Exception {
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity activity = controller.get();

            // Five digits are refused on the device with the length toast, and no OTP dialog
            // opens.
            sendCode(activity, "10010");
            assertEquals(string(R.string.employee_length), toastText());
            assertNull(otpDialog());

            sendCode(activity, "999999");
            // The server's message for an unknown employee is shown as it comes.
            assertEquals("Employee 999999 not found", toastText());

            // The employee exists but has no phone number, so no OTP can be sent.
            sendCode(activity, "100102");
            assertEquals(string(R.string.mobile_no_not_found), toastText());
            assertNull(otpDialog());

            sendCode(activity, "100101");
            AlertDialog otpDialog = otpDialog();
            String otp = otpFromServerAnswer();
            ((EditText) otpDialog.findViewById(R.id.otpmatcher)).setText(otp.equals("0000") ? "1111" : "0000");
            otpDialog.findViewById(R.id.verify).performClick();
            assertEquals(string(R.string.invalid_otp), toastText());
            // A wrong OTP keeps the dialog open and starts no activity, and the close button then
            // dismisses it.
            assertTrue(otpDialog.isShowing());
            assertNull(shadowOf(activity).peekNextStartedActivity());

            otpDialog.findViewById(R.id.close).performClick();
            assertFalse(otpDialog.isShowing());
        }
    }

    @Test
    public void anOtpAnswerWithoutCodeOrDataEndsInAnError() {
        // A one-element array lets the anonymous callback record the outcome from inside its
        // methods.
        String[] outcome = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put("EMPCD", "100101");
        params.put("ParamType", "M");
        // the HR service's answer has neither "code" nor "data"
        new LoginDataProvider().sendOtpApi(Request.Method.POST, System.getProperty("saathi.hr.base.url") + "employeeInfo", params,
                RuntimeEnvironment.getApplication(), new LoginDataProvider.LoginCallbackInterface() {
                    @Override
                    public void onSuccessFinished(LoginDataProvider dataProvider) {
                        outcome[0] = "success";
                    }

                    @Override
                    public void onErrorFinished(String message) {
                        outcome[0] = message;
                    }
                });
        waitUntil("the OTP call's outcome", () -> outcome[0] != null);
        // A malformed answer is reported with the generic error string, not as success.
        assertEquals(string(R.string.error_message), outcome[0]);
    }

    @Test
    public void theRetrofitLoginCallGoesToTheApisOwnPath() {
        // Koin supplies the ApiInterface. Its Deferred completes asynchronously, and the raw
        // request's URL shows the path it was sent to.
        Deferred<Response<Object>> answer = KoinJavaComponent.get(ApiInterface.class).userLogin(new HashMap<>());
        waitUntil("the answer", answer::isCompleted);
        assertEquals(Constants.BASE_URL + "userLogin", answer.getCompleted().raw().request().url().toString());
    }

    @Test
    public void inactivityLogsOutAndHomeShowsTheSessionTimeout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalStorage storage = new LocalStorage(app);
        // A stored login with no token is enough to start Home, which runs the logout timer.
        storage.setUserLogin(app, true);
        storage.setName(app, "Neha Gupta");
        storage.setLocationCode(app, "DEL01");
        try (ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup()) {
            // Advancing the main looper's clock by LOGOUT_TIME lets the inactivity timer fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LogOutTimerUtil.LOGOUT_TIME));
            assertFalse(storage.getUserLogin());
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            // The timeout restarts Home itself. The intent it uses is built into a new Home below.
            assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());

            ShadowToast.reset();
            try (ActivityController<HomePageActivity> again = Robolectric.buildActivity(HomePageActivity.class, next).setup()) {
                // The relaunched Home shows the session timeout toast and clears the timeout flag,
                // so the toast appears only once.
                assertTrue(ShadowToast.showedToast(string(R.string.session_time_outt)));
                assertFalse(storage.getUserSessionTimeOut());
            }
        }
    }
}
