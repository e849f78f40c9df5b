/*
 * Robolectric tests of attendance punching from Home, driven by simulated GPS fixes on the
 * activity's LocationManager. They also cover the camera photo path through TakeImageUtil, the
 * location sync receiver with FetchLocationService, and DialogUtils' progress dialog. logIn
 * registers a fresh user on the server for each test, stores the token and profile, and grants the
 * needed permissions. placeDevice sets the application-level last known position. Tests reach
 * Home's HomeViewModel through data binding and poll its flags, while the attendance icon's
 * drawable shows the state: red, then orange after punch-in, then green after punch-out.
 */
package com.app.bbq.saathi.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.databinding.DataBindingUtil;

import com.app.bbq.saathi.AppTestCase;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.Receivers.SyncLocationReceiver;
import com.app.bbq.saathi.attendanceActivityPackage.FetchLocationService;
import com.app.bbq.saathi.databinding.ActivityHomePageMobileBinding;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.mainScreenActivityPackage.HomeViewModel;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.DialogUtils;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.SingleEventConstants;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseViewModel;
import com.app.bbq.saathi.utilityPackage.imagePicker.TakeImageUtil;
import com.app.bbq.saathi.utilityPackage.network.ApiInterface;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import kotlin.LazyKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class PunchTest extends AppTestCase {

    /** Pune Viman Nagar (PUN01) in the seed; the far point of the no-store test is in the sea, near no store. */
    private static final double STORE_LAT = 18.5679, STORE_LNG = 73.9143;

    @Test
    public void punchInWithAPhotoThenPunchOutTurnTheIconOrangeThenGreen() throws Exception {
        String token = logIn("PUN01");
        // With no last known position, Home can only learn where it is from the fix simulated
        // below.
        placeDevice(null);
        try (ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup()) {
            HomePageActivity activity = home.get();
            HomeViewModel vm = viewModel(activity);
            assertIcon(activity, R.drawable.attendance_red);
            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // The fix is simulated on the activity's own LocationManager, because under
            // Robolectric it is separate from the application's.
            shadowOf(lm).simulateLocation(location(STORE_LAT + 0.0005, STORE_LNG));
            waitUntil("the nearby store", vm::getStoreLatLongFound);

            activity.findViewById(R.id.attendance_logo).performClick();
            Dialog punchIn = latestDialog();
            assertEquals("Pune Viman Nagar", ((TextView) punchIn.findViewById(R.id.locTv)).getText().toString());

            // the photo: Home starts TakeImageUtil, which takes it with the camera app and compresses it
            punchIn.findViewById(R.id.camera_iv).performClick();
            // Home starts TakeImageUtil for a result, and that intent is handed back with the
            // photo at the end.
            Intent takeIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(TakeImageUtil.class.getName(), takeIntent.getComponent().getClassName());
            try (ActivityController<TakeImageUtil> taker = Robolectric.buildActivity(TakeImageUtil.class, takeIntent).setup()) {
                Intent capture = shadowOf(taker.get()).getNextStartedActivityForResult().intent;
                assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
                // TakeImageUtil has already created its target file under cache/camera before
                // starting the capture. The test writes a small JPEG into the first file found, as
                // a camera app would.
                File[] taken = new File(activity.getCacheDir(), "camera").listFiles();
                try (FileOutputStream out = new FileOutputStream(taken[0])) {
                    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // The camera result carries no data: the picture is in the file, and TakeImageUtil
                // answers with its path in "filePath".
                shadowOf(taker.get()).receiveResult(capture, Activity.RESULT_OK, null);
                assertEquals(Activity.RESULT_OK, shadowOf(taker.get()).getResultCode());
                Intent photo = shadowOf(taker.get()).getResultIntent();
                assertTrue(new File(photo.getStringExtra("filePath")).length() > 0);
                // Passing TakeImageUtil's result back to Home completes the photo step of the
                // punch-in dialog.
                shadowOf(activity).receiveResult(takeIntent, Activity.RESULT_OK, photo);
            }
            punchIn.findViewById(R.id.markAttendance).performClick();
            waitUntil("punched in", () -> vm.getAttendenceStatus().get() == SingleEventConstants.STATUS_PRESENT);
            assertIcon(activity, R.drawable.attendance_orange);
            // The server's record for today holds the store code and an uploaded photo URL, so the
            // punch-in reached the server.
            JsonObject today = data(call("GET", Constants.BASE_URL + "getAttendanceForUser", null, token));
            assertEquals("PUN01", today.get("location_code").getAsString());
            assertTrue(today.get("photo_url").getAsString().contains("uploads/"));

            activity.findViewById(R.id.attendance_logo).performClick();
            // Punch-out takes two taps: the out button, then yes in the confirmation dialog.
            latestDialog().findViewById(R.id.markAttendanceOut).performClick();
            latestDialog().findViewById(R.id.yesTv).performClick();
            waitUntil("punched out", () -> vm.getAttendenceStatus().get() == SingleEventConstants.STATUS_LOGOUT);
            assertIcon(activity, R.drawable.attendance_green);

            // punched out: the day's times
            activity.findViewById(R.id.attendance_logo).performClick();
            // Idling lets the dialog show with the day's punch-out time filled in.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(((TextView) latestDialog().findViewById(R.id.punchOutTv)).getText().length() > 0);
        }
    }

    @Test
    public void theIconWaitsForTheStoreSearchThenSaysNoStoreNear() throws Exception {
        logIn("PUN01");
        placeDevice(null);
        try (ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup()) {
            HomePageActivity activity = home.get();
            activity.findViewById(R.id.attendance_logo).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Before any fix arrives, a tap on the icon only shows the waiting toast.
            assertEquals("Please wait searching for Nearby store", ShadowToast.getTextOfLatestToast());

            // the first position arrives later, far from every store
            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).simulateLocation(location(10.0, 65.0));
            HomeViewModel vm = viewModel(activity);
            // Home's flag for no store found is set once the search for the far point ends.
            waitUntil("the store search to end", vm::getNoStoreFound);
            activity.findViewById(R.id.attendance_logo).performClick();
            String title = activity.getString(R.string.punch_no_store_title);
            assertTrue(texts(latestDialog()).contains(title));
            // With no store near, the user stays absent and the tap shows the no-store dialog.
            assertEquals(SingleEventConstants.STATUS_ABSENT, (int) vm.getAttendenceStatus().get());
        }
    }

    /** A store search that fails ends the wait with the error; a search on the next visit that finds the store opens punch-in. */
    @Test
    public void aFailedStoreSearchEndsTheWaitAndALaterOneFindsTheStore() throws Exception {
        logIn("PUN01");
        placeDevice(null);
        try (ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup()) {
            HomePageActivity activity = home.get();
            HomeViewModel vm = viewModel(activity);
            // The view model's ApiInterface sits in a Kotlin lazy delegate field. Replacing it
            // with lazyOf of a proxy makes every API method return Observable.error. The original
            // delegate is kept so it can be put back.
            Field api = BaseViewModel.class.getDeclaredField("apiInterface$delegate");
            api.setAccessible(true);
            Object online = api.get(vm);
            // no network: each call of the store search fails
            api.set(vm, LazyKt.lazyOf(Proxy.newProxyInstance(ApiInterface.class.getClassLoader(), new Class<?>[]{ApiInterface.class},
                    (proxy, method, args) -> Observable.error(new IOException("offline")))));
            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).simulateLocation(location(STORE_LAT, STORE_LNG));
            // A failed search shows the NO_NETWORK_CONNECTION toast, and a tap then gets the
            // no-store dialog instead of waiting forever.
            waitUntil("the failure shown", () -> Constants.NO_NETWORK_CONNECTION.equals(ShadowToast.getTextOfLatestToast()));
            activity.findViewById(R.id.attendance_logo).performClick();
            assertTrue(texts(latestDialog()).contains(activity.getString(R.string.punch_no_store_title)));
            latestDialog().dismiss();

            api.set(vm, online);
            // Pausing and resuming stands in for the next visit to Home, which starts a new store
            // search with the working API.
            home.pause().resume();
            shadowOf(lm).simulateLocation(location(STORE_LAT, STORE_LNG));
            waitUntil("the nearby store", vm::getStoreLatLongFound);
            activity.findViewById(R.id.attendance_logo).performClick();
            assertNotNull(latestDialog().findViewById(R.id.markAttendance));
        }
    }

    @Test
    public void theReceiverReArmsItselfAndTheServiceStoresTheLocation() throws Exception {
        String token = logIn("DEL01");
        String userId = new LocalStorage(RuntimeEnvironment.getApplication()).getId();
        placeDevice(location(28.61234, 77.20987));
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // Handling the alarm re-arms the receiver with the same tag. The alarm's PendingIntent
        // keeps the intent it will send.
        new SyncLocationReceiver().onReceive(app, new Intent(app, SyncLocationReceiver.class).putExtra("tag", "HomePageActivity"));
        Intent next = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SyncLocationReceiver.class.getName(), next.getComponent().getClassName());
        assertEquals("HomePageActivity", next.getStringExtra("tag"));
        // The receiver also enqueues FetchLocationService work. On this SDK, JobIntentService does
        // that through JobScheduler, so it shows as a pending job.
        assertEquals(FetchLocationService.class.getName(),
                app.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());

        // what the job scheduler would do with the enqueued work
        FetchLocationService service = Robolectric.buildService(FetchLocationService.class).create().get();
        // onHandleWork is protected, so reflection runs it directly in place of the job scheduler.
        Method work = FetchLocationService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent().putExtra("tag", "HomePageActivity"));
        // Polls the server until the stored latitude and longitude match the placed position,
        // compared as the strings the server returns.
        waitUntil("the location stored", () -> {
            try {
                String answer = call("POST", Constants.BASE_URL + "getLocationDetailsByIds", "{\"id\":\"" + userId + "\"}", token);
                return answer.contains("\"latitude\":\"28.61234\"") && answer.contains("\"longitude\":\"77.20987\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void belowApi23TheReceiverArmsItsRepeatingAlarmForLaterNotNow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 22 so the receiver takes its pre-23 path. The finally block
        // restores it so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            long before = System.currentTimeMillis();
            new SyncLocationReceiver().onReceive(app, new Intent(app, SyncLocationReceiver.class).putExtra("tag", "HomePageActivity"));
            // The repeating alarm is set to first fire at least 10 seconds from now, not at once.
            assertTrue(shadowOf(am).getNextScheduledAlarm().triggerAtTime >= before + 10 * 1000);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            // JobIntentService keeps the enqueuer it chose for SDK 22 (startService): forget it
            ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(JobIntentService.class, "sClassWorkEnqueuer")).clear();
        }
    }

    @Test
    public void aSecondProgressDialogTakesThePlaceOfTheFirst() {
        try (ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup()) {
            DialogUtils progress = DialogUtils.getInstance();
            // The second showProgress replaces the first dialog. hideProgress then hides the
            // second, so neither is left showing.
            progress.showProgress(controller.get(), "", false);
            Dialog first = ShadowDialog.getLatestDialog();
            progress.showProgress(controller.get(), "", false);
            progress.hideProgress();
            assertFalse(first.isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** A new user of the store, logged in as Login leaves it; returns the token. */
    private static String logIn(String locationCode) throws Exception {
        // A fresh code for each test keeps earlier punches out of this user's day. For example, a
        // nanoTime of 5123456789 mod 100000000 gives 23456789, so the code is "923456789".
        String code = "9" + (System.nanoTime() % 100000000L);
        JsonObject data = data(call("POST", Constants.BASE_URL + "addUpdateUser",
                "{\"emp_code\":\"" + code + "\",\"name\":\"Punch Tester\",\"location_code\":\"" + locationCode + "\"}", null));
        Application app = RuntimeEnvironment.getApplication();
        LocalStorage storage = new LocalStorage(app);
        storage.setToken(app, data.get("auth_token").getAsString());
        storage.setId(app, code);
        storage.setName(app, "Punch Tester");
        storage.setLocationCode(app, locationCode);
        // Location, camera and storage permissions are granted so Home and the photo step run
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return data.get("auth_token").getAsString();
    }

    /**
     * GPS on, and the last known position the application context's LocationManager gives (the service reads that
     * one; an activity gets its own LocationManager under Robolectric, so Home's position is simulated on it).
     */
    private static void placeDevice(Location last) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
    }

    private static Location location(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Time, elapsed realtime and accuracy are set so the fix is complete and current when Home
        // receives it.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        l.setAccuracy(5);
        return l;
    }

    private static HomeViewModel viewModel(HomePageActivity activity) {
        // Any view inside the bound layout finds its binding, and through it Home's view model.
        ActivityHomePageMobileBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.attendance_logo));
        return binding.getViewModel();
    }

    private static void assertIcon(HomePageActivity activity, int drawable) {
        // Idling first applies pending UI updates. The check then compares the resource id the
        // icon's drawable was created from.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ImageView icon = activity.findViewById(R.id.attendance_logo);
        assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private static Dialog latestDialog() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // The test fails here if the newest dialog is not showing.
        assertTrue(d.isShowing());
        return d;
    }

    private static String texts(Dialog d) {
        StringBuilder sb = new StringBuilder();
        // collect walks the dialog's view tree depth-first and appends each TextView's text on its
        // own line, so callers can check that a string is anywhere in the dialog.
        collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static JsonObject data(String answer) {
        // Returns the "data" object of a server answer, where both addUpdateUser and
        // getAttendanceForUser put their result.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }
}
