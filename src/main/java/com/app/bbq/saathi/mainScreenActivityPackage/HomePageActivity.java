/*
 * Runs the app's home screen: it binds the layout to a HomeViewModel, greets the stored user,
 * loads birthday, announcement, header-label and score data through network calls, and sends tile
 * clicks to other activities. Attendance punch-in and punch-out arrive as single events from the
 * view model, and the activity answers with dialogs, an optional photo upload and view-model
 * calls. Location work follows a fixed order: fine-location permission, then a GPS check, then an
 * alarm broadcast to SyncLocationReceiver plus a coordinate fetch that feeds the view model's
 * store lookup. Login state in LocalStorage gates an inactivity timer that restarts on each user
 * interaction and, when it fires, marks the session as timed out and relaunches this screen.
 * Fields carry state between callbacks, such as the chosen photo file, the video queue position
 * and the AlarmManager used to cancel the alarm.
 */
package com.app.bbq.saathi.mainScreenActivityPackage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.ApiManager.FileAPIManager;
import com.app.bbq.saathi.Innovations.InnovationsActivity;
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity;
import com.app.bbq.saathi.LoginActivityPackage.LoginDataProvider;
import com.app.bbq.saathi.MyQueries.MyQueriesActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.RangManch.RangManchActivity;
import com.app.bbq.saathi.Receivers.SyncLocationReceiver;
import com.app.bbq.saathi.RequestActivityPackage.RequestHistoryActivity;
import com.app.bbq.saathi.StaffFeedabckPackage.StaffFeedBackActivity;
import com.app.bbq.saathi.attendanceActivityPackage.NewAttendanceActivity;
import com.app.bbq.saathi.databinding.ActivityHomePageMobileBinding;
import com.app.bbq.saathi.utilityPackage.AppUtilsKt;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.FontProvider;
import com.app.bbq.saathi.utilityPackage.GpsUtils;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LocaleManager;
import com.app.bbq.saathi.utilityPackage.LocationTracker;
import com.app.bbq.saathi.utilityPackage.LogOutTimerUtil;
import com.app.bbq.saathi.utilityPackage.MLog;
import com.app.bbq.saathi.utilityPackage.SingleEventConstants;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;
import com.app.bbq.saathi.utilityPackage.error.ErrorUtil;
import com.app.bbq.saathi.utilityPackage.imagePicker.TakeImageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;

public class HomePageActivity extends BaseActivity implements LogOutTimerUtil.LogOutListener {

    TextView hrText, feedbackText, currentLocation, gsiText, hrAnnouncement, zomatoText, versionTextView, request_text, birthdayText, attendanceText, todayBirthday;
    ImageView hr_image, staf_food_feedback_image, zamatoImage, request_history_image, attendanceLogo, attendanceButton, picture;
    LinearLayout mainMenu;
    ActivityHomePageMobileBinding binding;
    Dialog punchInAlertDialog;
    /**
     * Checked in onCreate; when not yet granted it is requested with Constants.LOCATION_REQUEST,
     * and that result decides whether the location chain runs or the activity finishes.
     */
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Static, so the number fetched by getNumberByLocation is shared by every instance of this
     * activity and outlives any single one.
     */
    static String mobile_number_on_text;

    /**
     * Rebuilt on each announcement response: cleared first, then filled with type-1 texts, so
     * repeated calls don't stack duplicate entries.
     */
    ArrayList<String> announce_array = new ArrayList<>();
    ArrayList<String> birthday_array = new ArrayList<>();
    /**
     * Request code for the storage and camera request in checkAndRequestPermission; its result
     * branch only logs, so the action that asked must be triggered again by the user.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    YouTubePlayerView youTubePlayerView;
    /**
     * Number of queued video ids, set in the player's onReady and used as the wrap-around bound in
     * onStateChange.
     */
    int videoListSize = 0;
    /**
     * Index into the queued video list; it starts at 0 and wraps back to 0 after the last video
     * ends.
     */
    int currentPlayingVideoPos = 0;
    /**
     * Guards the player listener so repeated announcement calls, for example from
     * attendanceOnClick, add it at most once per activity instance.
     */
    boolean videoListenerAdded = false;
    String youtubeVideoId;

    YouTubePlayer.OnInitializedListener onInitializedListener;
    int cVid = 0;

    /**
     * Set from the image-picker result and read when Mark Attendance is pressed; while non-null,
     * punch-in goes through the photo upload first. This class never resets it, so a photo picked
     * earlier in the same instance still applies to a later dialog.
     */
    File compressProfilePhotoFile;
    File profilePhotoFile;
    String compressPhotoPath;
    String currentPhotoPath;
    PackageInfo info;
    HomeActivityUtilClass homeActivityUtilClass;

    /**
     * Every entry must be granted for checkAndRequestPermission to return true; only the missing
     * ones are requested.
     */
    String[] appPermission =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};

    LocalStorage localStorage;

    /**
     * Collects the entries of appPermission not yet granted. With none missing it returns true at
     * once; otherwise it starts one system request for just the missing ones and returns false, so
     * callers only go ahead when everything was already granted. Example: storage granted but
     * camera denied requests only CAMERA and returns false.
     */
    private Boolean checkAndRequestPermission() {
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String p : appPermission) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result!= PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Runs on every return to the screen, so the coordinates, the store list they trigger and the
     * installed-package status are refreshed each time, not only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserLocation();
        checkIfSetuAppInstalled();

    }

    /**
     * Masks the screen-size bits and compares them with the large bucket, so large and xlarge
     * screens count as tablets while small and normal ones do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Wraps the base context with the stored locale before anything else uses it, so resources and
     * strings resolve in the chosen language; recreate() after a language switch passes through
     * here again.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    HomeViewModel viewModel;

    /**
     * Yesterday's date as yyyy-MM-dd, computed once in onCreate and sent as the Date of the score
     * request in callGsiApi.
     */
    String formattedDate;

    /**
     * Last GPS state reported by the GpsUtils listener or set by a GPS_REQUEST OK result;
     * locationSyncServiceStarter only schedules the alarm while it is true.
     */
    public boolean isGps;


    String TAG = HomePageActivity.class.getSimpleName();

    /**
     * Runs setup in this order: view model, binding, date, views and fonts, session-timeout
     * notice, player, LiveData observers, network calls, version label and the location permission
     * chain. The attendance request comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The view model must exist before the layout is bound on the next lines, because the
        // binding receives it right away.
        viewModel = ViewModelCompat.getViewModel(this, HomeViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_page_mobile);
        binding.setViewModel(viewModel);

        // Moving the calendar back one day before formatting gives yesterday's date in yyyy-MM-dd
        // form.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        formattedDate = format.format(cal.getTime());

        mainMenu = findViewById(R.id.main_menu);
        localStorage = new LocalStorage(HomePageActivity.this);

        Log.d("morgandate", formattedDate + "   " + localStorage.getId());
        hrText = findViewById(R.id.hr_text);
        feedbackText = findViewById(R.id.feedbac_text);
        request_text = findViewById(R.id.request_text);
        gsiText = findViewById(R.id.gsi_text);
        zomatoText = findViewById(R.id.zomato_text);
        attendanceText = findViewById(R.id.attendance_text);
        birthdayText = findViewById(R.id.birthday_text);
        versionTextView = findViewById(R.id.versionTextView);

        // Each label gets the same bold Roboto face from the FontProvider singleton.
        hrText.setTypeface(FontProvider.getInstance().setRobotoBold(getApplicationContext()));
        feedbackText.setTypeface(FontProvider.getInstance().setRobotoBold(getApplicationContext()));
        request_text.setTypeface(FontProvider.getInstance().setRobotoBold(getApplicationContext()));
        gsiText.setTypeface(FontProvider.getInstance().setRobotoBold(getApplicationContext()));
        zomatoText.setTypeface(FontProvider.getInstance().setRobotoBold(getApplicationContext()));
        attendanceText.setTypeface(FontProvider.getInstance().setRobotoBold(getApplicationContext()));
        birthdayText.setTypeface(FontProvider.getInstance().setRobotoBold(getApplicationContext()));


        attendanceButton = findViewById(R.id.attendanceButton);
        zamatoImage = findViewById(R.id.zomatoImage);


        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(HomePageActivity.this, android.R.layout.simple_expandable_list_item_1, language_item);
        adapter1.setDropDownViewResource(android.R.layout.select_dialog_multichoice);

        dialog = new ProgressDialog(HomePageActivity.this);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.setCancelable(false);
        currentLocation = findViewById(R.id.current_location);

        // Greets with the first space-separated word of the stored name, so "First Last" gives
        // "Hi, First". split drops trailing empty strings, so a name made only of spaces yields an
        // empty array and falls back to the whole name.
        String[] parts = localStorage.getName().split(" ");
        if (parts.length > 0) {
            currentLocation.setText("Hi, " + parts[0]);
        } else {
            currentLocation.setText("Hi, " + localStorage.getName());
        }

        hrAnnouncement = findViewById(R.id.hrannouncement);
        hrAnnouncement.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));

        hr_image = findViewById(R.id.hr_image);
        staf_food_feedback_image = findViewById(R.id.feedback_image);
        request_history_image = findViewById(R.id.req_history);
        attendanceLogo = findViewById(R.id.attendance_logo);
        homeActivityUtilClass = new HomeActivityUtilClass();

        // Copies the stored attendance status into the helper class's static field, so the
        // helper's popups read the same value.
        HomeActivityUtilClass.ATTENDANCE_STATUS = localStorage.getAttendanceStat();

        // doLogout sets this flag before relaunching the screen; clearing it first means the
        // timeout notice shows only once.
        if (localStorage.getUserSessionTimeOut()) {
            localStorage.setUserSessionTimeOut(getApplicationContext(), false);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.session_time_outt), Toast.LENGTH_LONG).show();
        }

        youTubePlayerView = findViewById(R.id.youTubeView);

        // Registering the player view as a lifecycle observer lets it follow this activity's
        // lifecycle events; the later loadOrCueVideo calls take the same lifecycle.
        getLifecycle().addObserver(youTubePlayerView);

        // Observe the loading LiveData
        viewModel.isLoading().observe(this, isLoading -> {
        });

        // Observe the error message LiveData
        viewModel.getErrorMessage().observe(this, errorMessage -> {
            // An empty message produces no toast.
            if (!errorMessage.isEmpty()) {
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

        // Any throwable from the view model goes to onErrorResponse with code 0 and the root view.
        viewModel.getThrowable().observe(this, throwable -> {
            onErrorResponse(0, throwable, binding.getRoot());
        });

        // Observe the single event status LiveData (punch in / punch out / status / force logout)
        viewModel.getSingleEventStatus().observeData(this, singleEventData -> {
            // Each single event is handled once; values not listed fall through the switch with no
            // action.
            switch (singleEventData) {
                case SingleEventConstants.MARK_ATTENDDENCE_REQ:

                    // Records the attendance flow as the pending action; DIY sets the other value,
                    // so the field holds whichever feature last asked for permissions.
                    eventType = ATTENDACE_TYPE;

                    // With no matching store the punch-in dialog is never built. Otherwise the
                    // dialog appears only when all app permissions are already granted, and a
                    // request that had to be shown leaves the user to trigger the event again.
                    if (viewModel.getNoStoreFound()) {
                        homeActivityUtilClass.showNoStoreFoundPopup(this);
                    } else {
                        if (checkAndRequestPermission()) {
                            // Show punch-in alert dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            LayoutInflater inflater = LayoutInflater.from(this);
                            // Inflated with a null parent because the AlertDialog supplies its own
                            // container through setView.
                            View dialogLayout = inflater.inflate(R.layout.layout_popup_attendence_in, null);
                            builder.setView(dialogLayout);
                            punchInAlertDialog = builder.create();

                            TextView markAttendanceBtn = dialogLayout.findViewById(R.id.markAttendance);
                            TextView locTv = dialogLayout.findViewById(R.id.locTv);

                            TextView txtName = dialogLayout.findViewById(R.id.nameTv);
                            // Kept in a field so onActivityResult can load the picked photo into
                            // this dialog's image view.
                            picture = dialogLayout.findViewById(R.id.camera_iv);
                            txtName.setText(localStorage.getName());
                            // Reads the location name from the view model's storeDetails, so that
                            // object must be non-null when this event arrives.
                            locTv.setText(viewModel.storeDetails.getLocationName());
                            // With a photo chosen, the dialog stays open until the upload succeeds
                            // and uploadProfilePic dismisses it; without one, it punches in and
                            // closes at once.
                            markAttendanceBtn.setOnClickListener(v1 -> {
                                if (compressProfilePhotoFile != null) {
                                    uploadProfilePic();
                                } else {
                                    viewModel.punchInAttendance();
                                    punchInAlertDialog.dismiss();
                                }
                            });
                            // Opens the image picker in camera mode; the file path comes back
                            // through onActivityResult under REQUEST_CODE_PICK_IMAGE.
                            picture.setOnClickListener(v -> {
                                Intent takeIntent = new Intent(HomePageActivity.this, TakeImageUtil.class);
                                takeIntent.putExtra("from", "camera");
                                startActivityForResult(takeIntent, Constants.REQUEST_CODE_PICK_IMAGE);
                            });


                            // A transparent window background lets the inflated layout's own shape
                            // show instead of the default dialog frame.
                            punchInAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            punchInAlertDialog.show();
                        }

                    }
                    break;
                case SingleEventConstants.UNMARK_ATTENDDENCE_REQ:
                    // The confirm callback here performs the punch-out. The CNF variant below
                    // shows the same popup with an empty callback, so confirming there only closes
                    // it.
                    homeActivityUtilClass.showPopupMarkAttendanceOut(HomePageActivity.this, viewModel.getEmpData(), (dialogInterface, i) -> viewModel.punchOutAttendance());
                    break;
                case SingleEventConstants.UNMARK_ATTENDDENCE_CNF_REQ:
                    homeActivityUtilClass.showPopupMarkAttendanceOut(HomePageActivity.this, viewModel.getEmpData(), (dialogInterface, i) -> {
                    });
                    break;
                case SingleEventConstants.USER_HAS_PUNCHED_OUT:
                    homeActivityUtilClass.showPopupUserPunchingDetails(HomePageActivity.this);
                    break;
                case SingleEventConstants.LOGOUT_USER:
                    // Forced logout is handed to ErrorUtil with this activity as context.
                    ErrorUtil.INSTANCE.forceLogout(HomePageActivity.this);
                    break;
            }
        });

        // Starts the birthday request, which in turn starts the announcement request whether it
        // succeeds or fails.
        birthdayCallingApi();
        // Fetches the tile labels so that server text replaces the layout's defaults.
        callDynamicLanguae();

        // Reads this package's version for the footer label; versionName X with code N shows as
        // "App Version: X(N)".
        PackageManager manager = getPackageManager();
        try {
            info = manager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            Log.d("versioncode", String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        int version_code =  info.versionCode;
        versionTextView.setText("App Version: " + version + "("+version_code+")");
        getNumberByLocation();

        // Without fine-location permission, the request's result continues the flow in
        // onRequestPermissionsResult. With it, the alarm and coordinate fetch run only if
        // checkForGps returns true at this moment.
        int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), mPermission);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(HomePageActivity.this, new String[]{mPermission}, Constants.LOCATION_REQUEST);
        } else if (checkForGps()) {
            locationSyncServiceStarter(TAG);
            getUserLocation();
        }

        // Requests the employee's attendance through the view model; the observers above are
        // registered before this call.
        viewModel.getEmployeeAttendance();
    }

    /**
     * Uploads compressProfilePhotoFile behind a blocking progress indicator. An error_status of
     * "0" stores the returned URL on the punch-in request, punches in and closes the dialog; any
     * other status or unparseable JSON leaves the dialog open. The indicator is hidden on both the
     * success and the error path.
     */
    public void uploadProfilePic() {
        progressDialog.showProgress(HomePageActivity.this, "", false);
        FileAPIManager.getInstance().callAPI(compressProfilePhotoFile, getApplicationContext(), new FileAPIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                Log.d("###image", response);

                try {
                    JSONObject object = new JSONObject(response);

                    if (object.getString("error_status").equals("0")) {
                        // Every match of the regular expression .com is removed, where the dot
                        // matches any single character, before the URL is stored as pic_url; the
                        // punch-in on the next line sends it.
                        viewModel.getPunchInReqData().setPic_url(object.getString("full_url").replaceAll(".com", ""));
                        viewModel.punchInAttendance();
                        punchInAlertDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.hideProgress();
            }

            @Override
            public void onErrorFinished(String error) {
                Toast.makeText(HomePageActivity.this, "FILE UPLOAD FAILED", Toast.LENGTH_SHORT).show();
                progressDialog.hideProgress();
            }
        });

    }

    /**
     * Tells the view model whether the package named by the constant is installed; it runs on each
     * resume, so an install or uninstall made while the user was away is picked up on return.
     */
    private void checkIfSetuAppInstalled() {
        boolean setuInstalled = AppUtilsKt.isPackageInstalled(Constants.AAROGYASETU_APP_NAME, getPackageManager());
        MLog.d("app => ", String.valueOf(setuInstalled));

        viewModel.updateUserAarogyaSetuStatus(setuInstalled);
    }

    /**
     * Each call creates a new LocationTracker. When it delivers coordinates they are written into
     * the view model's latitude and longitude before getStoreList runs, so the store lookup uses
     * the newest fix.
     */
    private void getUserLocation() {
        new LocationTracker(HomePageActivity.this, true, new LocationTracker.CoordinateSender() {
            @Override
            public void getCoordinates(double latitude, double longitude) {
                MLog.d(" SyncLocation", "lat " + latitude + "long " + longitude);
                viewModel.getUserLat().set(latitude);
                viewModel.getUserLong().set(longitude);
                viewModel.getStoreList();
            }
        }).getLocation();
    }


    /**
     * Opens a device maker's auto-start settings screen chosen by Build.MANUFACTURER; for makers
     * not listed, the intent has no component. queryIntentActivities checks that something
     * resolves before startActivity, so a missing screen is skipped instead of throwing, and any
     * other exception is only logged.
     */
    private void addAutoStartup() {

        try {
            Intent intent = new Intent();
            String manufacturer = android.os.Build.MANUFACTURER;
            if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            }


            List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("exc", String.valueOf(e));
        }

    }

    /**
     * Asks GpsUtils to turn GPS on and returns the isGps field as it stands when turnGPSOn
     * returns. The listener updates that field, so the result reflects this request only if the
     * callback has already run; a later GPS_REQUEST result also sets the field in
     * onActivityResult.
     */
    private boolean checkForGps() {
        GpsUtils gpsUtils = new GpsUtils(HomePageActivity.this);
        gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                isGps = isGPSEnable;
                Log.i("SyncLocation", "isGps" + isGps);
            }
        });
        return isGps;

    }

    /**
     * GET request keyed by the stored location code. On success the provider's getOtp value is
     * kept in the static mobile_number_on_text; errors are ignored.
     */
    public void getNumberByLocation() {

        String url = Constants.BASE_URL + Constants.GET_MOBILE_BY_LOCATION + localStorage.getLocationCode();

        Map<String, String> postParamMap = new HashMap<>();

        LoginDataProvider loginDataProvider = new LoginDataProvider();
        loginDataProvider.getMobileLocation(com.android.volley.Request.Method.GET, url, postParamMap, ApplicationController.getInstance().appContext, new LoginDataProvider.LoginCallbackInterface() {
            @Override
            public void onSuccessFinished(LoginDataProvider loginDataProvider) {
                mobile_number_on_text = loginDataProvider.getOtp();

                if (!TextUtils.isEmpty(mobile_number_on_text)) {
                    if (mobile_number_on_text.equalsIgnoreCase("null")) {

                    }
                }
            }

            @Override
            public void onErrorFinished(String message) {

            }
        });

    }

    /**
     * Runs on every start: it starts the score request chain and, for a logged-in user, the
     * inactivity timer that onUserInteraction keeps restarting.
     */
    @Override
    protected void onStart() {
        super.onStart();
        callGsiApi();
        if (localStorage.getUserLogin()) {
            //Start the auto logout timer
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "OnStart () &&& Starting timer");
        }
    }

    /**
     * Labels for the adapter built in onCreate; field initializers run at construction, before
     * onCreate, so the array is ready even though it is declared further down.
     */
    String[] language_item = {"Hindi", "English"};

    /**
     * Posts today's date, not yesterday's as callGsiApi does, along with the POS store code. Each
     * returned item's name is parsed as a Float and only logged, so a null or non-numeric name
     * throws inside the callback.
     */
    public void callZomatoApi() {

        Calendar cal = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(cal.getTime());

        Log.d("toddayZomato", today);

        Map<String, String> postParamMap = new HashMap<>();
        postParamMap.put("PosStoreCode", localStorage.getPosStoreCode());

        postParamMap.put("Date", today);

        Log.d("toddayZomatoOAAA", postParamMap.toString());

        HomeDataProvider2 homeDataProvider = new HomeDataProvider2();
        homeDataProvider.zomatoApi(com.android.volley.Request.Method.POST, Constants.BBQ_BASE_URL + Constants.ZOMATO, postParamMap, HomePageActivity.this, new HomeDataProvider2.ZomatoHomeCallbackInterface() {
            @Override
            public void onSuccessFinished(List<HomeDataProvider2> homeDataProvider2List) {

                for (int i = 0; i < homeDataProvider2List.size(); i++) {
                    HomeDataProvider2 ratingData = homeDataProvider2List.get(i);

                    Float percTotal = Float.valueOf(ratingData.getName());

                    Log.d("zomatoRatinggg", String.valueOf(percTotal));
                }
            }

            @Override
            public void onErrorFinished(String message) {
            }
        });
    }

    ProgressDialog dialog;

    /**
     * Posts the POS store code, yesterday's date and Type S, then parses and logs each item's
     * percentage and month-to-date percentage. Both success and error call the next rating
     * request, so it follows this one either way.
     */
    public void callGsiApi() {

        Map<String, String> postParamMap = new HashMap<>();
        postParamMap.put("PosStoreCode", localStorage.getPosStoreCode());
        postParamMap.put("Date", formattedDate);
        postParamMap.put("Type", "S");

        HomeDataProvider homeDataProvider = new HomeDataProvider();
        homeDataProvider.gsiHomeApi(com.android.volley.Request.Method.POST, Constants.BBQ_BASE_URL + Constants.GSI, postParamMap, HomePageActivity.this, new HomeDataProvider.AnnouncementCallbackInterface() {
            @Override
            public void onSuccessFinished(List<HomeDataProvider> homeDataProviderList) {

                for (int i = 0; i < homeDataProviderList.size(); i++) {
                    HomeDataProvider homeDataProvider = homeDataProviderList.get(i);

                    // Float.valueOf throws on a null or non-numeric value, which ends the loop
                    // early and skips the follow-up request in this branch.
                    Float percTotal = Float.valueOf(homeDataProvider.getPercAge());
                    Float percMTD = Float.valueOf(homeDataProvider.getPercAgeMTD());
                    Log.d("dtdmtd", percTotal + "----" + percMTD);
                }
                callZomatoApi();
            }

            @Override
            public void onErrorFinished(String message) {
                callZomatoApi();
            }
        });
    }

    /**
     * GET request for the stored location's announcements. Type-1 items become marquee text. The
     * first item of any other type installs, once per instance, a player listener that queues the
     * type-2 video ids and plays them in a loop.
     */
    public void annoucementCallingApi() {

        Log.e(TAG, "annoucementCallingApi: location code: " + localStorage.getLocationCode());

        String url = Constants.BASE_URL + Constants.GET_ANNOUNCEMENT + localStorage.getLocationCode();

        Map<String, String> postParamMap = new HashMap<>();

        HomeDataProvider homeDataProvider = new HomeDataProvider();
        homeDataProvider.announcementApi(com.android.volley.Request.Method.GET, url, postParamMap, HomePageActivity.this, new HomeDataProvider.AnnouncementCallbackInterface() {
            @Override
            public void onSuccessFinished(List<HomeDataProvider> homeDataProviderList) {

                // Cleared for each response, so a repeat call such as the one after
                // attendanceOnClick doesn't double the list.
                announce_array.clear();
                for (int i = 0; i < homeDataProviderList.size(); i++) {
                    HomeDataProvider homeObject = homeDataProviderList.get(i);

                    if (String.valueOf(homeObject.getType()).equals("1")) {
                        Log.e(TAG, "onSuccessFinished: annoucementCallingApi is 1");
                        String hrAnnouncement_text = homeObject.getAnnouncement();
                        announce_array.add(hrAnnouncement_text);
                        // Example: texts A and B join to "A  •B", and the prefix makes "  •A  •B".
                        // The text is rebuilt after each type-1 item, so the last value holds all
                        // of them.
                        String joined = TextUtils.join("  •", announce_array);
                        hrAnnouncement.setText("  •" + joined);
                        // A marquee-ellipsized TextView scrolls only while selected or focused, so
                        // selection starts the scrolling.
                        hrAnnouncement.setSelected(true);

                    } else if (!videoListenerAdded) {
                        videoListenerAdded = true;
                        Log.e(TAG, "onSuccessFinished: annoucementCallingApi ++");
                        List<String> videolist = new ArrayList<>();
                        // The listener captures this response's list, so later responses don't
                        // change the queue once it is installed.
                        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady(@NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                                for (int j = 0; j < homeDataProviderList.size(); j++) {
                                    HomeDataProvider homeData = homeDataProviderList.get(j);
                                    String youtubeUrl = homeData.getAnnouncement();
                                    String type = String.valueOf(homeData.getType());
                                    Log.e(TAG, "onInitializationSuccess: jordan " + youtubeUrl);
                                    Log.e(TAG, "onInitializationSuccess: j " + type);
                                    if (type.equals("2")) {
                                        Log.d("jordan", youtubeUrl);
                                        // video id is taken from the part after "=" (e.g. watch?v=<id>)
                                        String arr[] = youtubeUrl.split("=");
                                        // Only the piece after the first '=' is kept, so an
                                        // address with more '=' signs yields just the text between
                                        // the first and second.
                                        if (arr.length > 1) {
                                            youtubeVideoId = arr[1].trim();

                                            videolist.add(youtubeVideoId);

                                            Log.d("### urlyou", youtubeVideoId);
                                        }
                                    }
                                }

                                // Fixes the queue length that onStateChange wraps against; the
                                // list is built once, when the player reports ready.
                                videoListSize = videolist.size();

                                // Plays from the current queue index at second 0; with no type-2
                                // ids, nothing is loaded.
                                if (!videolist.isEmpty()) {
                                    YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, getLifecycle(), videolist.get(currentPlayingVideoPos), 0);
                                }
                            }

                            @Override
                            public void onStateChange(@NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                                // On each ENDED state the index advances and wraps. With 3 videos,
                                // index 2 becomes 3, which is not below 3, so it resets to 0 and
                                // the first video plays again.
                                if (state == PlayerConstants.PlayerState.ENDED) {
                                    currentPlayingVideoPos = currentPlayingVideoPos + 1;
                                    if (currentPlayingVideoPos >= videoListSize) {
                                        currentPlayingVideoPos = 0;
                                    }

                                    YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, getLifecycle(), videolist.get(currentPlayingVideoPos), 0);

                                }
                            }
                        });

                    }

                }

            }


            @Override
            public void onErrorFinished(String message) {
                Log.e(TAG, "onErrorFinished: announcement API Error: " + message);
            }
        });

    }


    /**
     * Handles both permission requests of this class. The storage and camera request only logs.
     * The location request continues the location chain when granted and finishes the activity
     * when refused or cancelled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // When request is cancelled, the results array are empty
                if ((grantResults.length > 0) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Permission is granted
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }

                break;

            case Constants.LOCATION_REQUEST:
                // Only the first result is checked, which matches the single permission requested
                // in onCreate.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkForGps()) {
                        locationSyncServiceStarter(TAG);
                        getUserLocation();
                    }

                } else {
                    // Closing the screen is the only response to a refused or cancelled location
                    // request.
                    finish();
                }

                break;


        }
    }

    // Custom method to check service is running or not
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Scans each running service the ActivityManager reports and matches on the fully
        // qualified class name; the first match returns true, and no match returns false.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("isMyServiceRunning?", "true");
                return true;
            }
        }
        Log.i("isMyServiceRunning?", "false");
        return false;
    }


    /**
     * Fetches header labels and maps them onto the tile texts by title_key. Stored language "1"
     * takes the English value and any other value the Hindi one. GSI_RATING and DIY always use
     * local string resources whatever the language, and keys not listed are ignored.
     */
    public void callDynamicLanguae() {

        HashMap<String, String> postParamMap = new HashMap<>();

        HomeDataProvider homeDataProvider = new HomeDataProvider();
        homeDataProvider.getAllHeader(com.android.volley.Request.Method.GET, Constants.BASE_URL + Constants.GET_ALL_HEAD, postParamMap, HomePageActivity.this, new HomeDataProvider.AnnouncementCallbackInterface() {
            @Override
            public void onSuccessFinished(List<HomeDataProvider> homeDataProviderList) {
                for (int i = 0; i < homeDataProviderList.size(); i++) {
                    HomeDataProvider homeDataProvider = homeDataProviderList.get(i);

                    if (localStorage.getSelectedLanguage().equalsIgnoreCase("1")) {
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("MY_QUERIES")) {
                            hrText.setText(homeDataProvider.getValue_eng());
                        }
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("FOOD_FEEDBACK")) {
                            feedbackText.setText(homeDataProvider.getValue_eng());
                        }
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("REQUEST_HISTORY")) {
                            request_text.setText(homeDataProvider.getValue_eng());
                        }
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("GSI_RATING")) {
                            gsiText.setText(getString(R.string.innovations));
                        }
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("DIY")) {
                            zomatoText.setText(getString(R.string.rangmanch));
                        }
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("ATTENDENCE")) {
                            attendanceText.setText(homeDataProvider.getValue_eng());
                        }
                    } else {
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("MY_QUERIES")) {
                            hrText.setText(homeDataProvider.getValue_hin());
                        }
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("FOOD_FEEDBACK")) {
                            feedbackText.setText(homeDataProvider.getValue_hin());
                        }
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("REQUEST_HISTORY")) {
                            request_text.setText(homeDataProvider.getValue_hin());
                        }
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("GSI_RATING")) {
                            gsiText.setText(getString(R.string.innovations));
                        }
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("DIY")) {
                            zomatoText.setText(getString(R.string.rangmanch));
                        }
                        if (homeDataProvider.getTitle_key().equalsIgnoreCase("ATTENDENCE")) {
                            attendanceText.setText(homeDataProvider.getValue_hin());
                        }
                    }
                }
            }

            @Override
            public void onErrorFinished(String message) {

            }
        });
    }

    /**
     * Compares only month and day of month, so the year in the input never matters: same month and
     * day as today returns true. If parsing throws, for example on null or a differently formatted
     * string, date1 keeps the current time and the check returns true.
     */
    public Boolean checkTodayBday(String inputDate) {

        MLog.d("BDAY ==> ", " ++++++++  " + inputDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = new Date();
        try {
            date1 = sdf.parse(inputDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar birthDate = Calendar.getInstance();
        birthDate.setTime(date1);
        Calendar today = Calendar.getInstance();

        if (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)) {
            if (today.get(Calendar.DAY_OF_MONTH) == birthDate.get(Calendar.DAY_OF_MONTH)) {
                return true;
            } else
                return false;
        } else
            return false;

    }


    /**
     * Posts the location code with ParamType B. The announcement request starts first on success
     * and also on error, so it runs once per birthday call either way.
     */
    public void birthdayCallingApi() {

        Map<String, String> postParamMap = new HashMap<>();
        postParamMap.put("LocationCode", localStorage.getLocationCode());
        postParamMap.put("ParamType", "B");

        HomeDataProvider2 homeDataProvider = new HomeDataProvider2();
        homeDataProvider.birthdayApi(com.android.volley.Request.Method.POST, Constants.BBQ_BASE_URL + Constants.EMPLOYEE_INFO, postParamMap, HomePageActivity.this, new HomeDataProvider2.BirthdayCallbackInterface() {
            @Override
            public void onSuccessFinished(List<HomeDataProvider2> homeDataProvider2List) {
                annoucementCallingApi();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < homeDataProvider2List.size(); i++) {
                    HomeDataProvider2 birthdayData = homeDataProvider2List.get(i);

                    String birthdayDateFromApi = birthdayData.getBIRTHDT();

                    Boolean bdayStatus = checkTodayBday(birthdayDateFromApi);

                    if (bdayStatus) {
                        MLog.d("BDAY ==", " BIRTHDAY " + birthdayData.getName() + " date  " + birthdayData.getBIRTHDT());
                        // A separator goes before every name but the first, so names A and B give
                        // "A,  B", with a comma and two spaces.
                        if (builder.length() != 0) {
                            builder.append(",");
                            builder.append("  ");
                        }
                        builder.append(birthdayData.getName());
                    }
                }
                // With no birthdays today the builder is empty, so the list view is set to empty
                // text.
                TextView bdayListTv = findViewById(R.id.bdayList);
                bdayListTv.setSelected(true);
                bdayListTv.setText(builder.toString());

            }

            @Override
            public void onErrorFinished(String message) {
                annoucementCallingApi();
            }
        });

    }


    /**
     * Records which feature last asked for permissions: RANGMANCH_TYPE for DIY and ATTENDACE_TYPE
     * for the punch-in event.
     */
    int eventType = 0;
    int RANGMANCH_TYPE = 0;
    int ATTENDACE_TYPE = 1;

    /**
     * Opens the attendance screen and runs the announcement request again. The once-only listener
     * flag and the cleared text list stop this repeat from adding a second player listener or
     * duplicate text.
     */
    public void attendanceOnClick(View v) {
        Intent intent = new Intent(getApplicationContext(), NewAttendanceActivity.class);
        startActivity(intent);

        annoucementCallingApi();

    }

    /**
     * Opens the DIY screen only when all app permissions are already granted; otherwise the
     * request is shown, and the user must tap again after granting.
     */
    public void DIY(View v) {
        eventType = RANGMANCH_TYPE;
        if (checkAndRequestPermission()) {
            startActivity(new Intent(getApplicationContext(), RangManchActivity.class));
        }
    }


    public void hrOnClick(View v) {
        Log.d("LLLLLLLLL1111", String.valueOf(localStorage.getUserLogin()));
        Intent hrIntent = new Intent(HomePageActivity.this, MyQueriesActivity.class);
        startActivity(hrIntent);

    }

    public void staffFoodOnClick(View v) {

        Intent staffFeedBackIntent = new Intent(HomePageActivity.this, StaffFeedBackActivity.class);
        startActivity(staffFeedBackIntent);
    }

    public void requestHistoryOnClick(View v) {

        Log.d("LLLLLLLLL2222", String.valueOf(localStorage.getUserLogin()));

        Intent requestHistoryIntent = new Intent(HomePageActivity.this, RequestHistoryActivity.class);
        startActivity(requestHistoryIntent);
    }

    /**
     * Opens InnovationsActivity, matching the innovations label that callDynamicLanguae sets for
     * the GSI_RATING key.
     */
    public void gsiClick(View v) {

        Intent innovationsIntent = new Intent(getApplicationContext(), InnovationsActivity.class);
        startActivity(innovationsIntent);
    }

    /**
     * Builds the overflow menu anchored on mainMenu and forces icons through reflection. It shows
     * logout only for a logged-in user and checks the item for the stored language.
     */
    public void MenuClick(View v) {
        PopupMenu popup = new PopupMenu(HomePageActivity.this, mainMenu);
        popup.getMenuInflater().inflate(R.menu.main_screen_menu, popup.getMenu());

        // Force the popup menu to show icons via the hidden "mPopup" helper
        try {
            // Any reflection failure is caught below, so if the field or method is absent the menu
            // just shows without forced icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (localStorage.getUserLogin()) {
            popup.getMenu().findItem(R.id.logout_home).setVisible(true);
        } else {
            popup.getMenu().findItem(R.id.logout_home).setVisible(false);
        }

        // "1" means English and "2" Hindi; any other stored value leaves both items unchecked.
        if (localStorage.getSelectedLanguage().equals("1")) {
            popup.getMenu().findItem(R.id.english).setChecked(true);
        } else if (localStorage.getSelectedLanguage().equals("2")) {
            popup.getMenu().findItem(R.id.hindi).setChecked(true);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // A language choice saves the locale and its code, then recreate() rebuilds the
                // screen so attachBaseContext applies it. Returning false leaves the click
                // unconsumed.
                switch (item.getItemId()) {
                    case R.id.english:
                        LocaleManager.setNewLocale(getApplication(), "en");
                        localStorage.setSelectedLanguage(getApplicationContext(), "1");
                        recreate();
                        break;
                    case R.id.hindi:
                        LocaleManager.setNewLocale(getApplicationContext(), "hi");
                        localStorage.setSelectedLanguage(getApplicationContext(), "2");
                        recreate();
                        break;

                    case R.id.logout_home:
                        logout();
                        finish();
                        break;
                }
                return false;
            }
        });
        popup.show();//showing popup menu
    }

    /**
     * Posts an empty body to BASE_URL plus logout. On success the local session is cleared on the
     * main thread, the Firebase instance id is deleted in the background, and only then does the
     * login screen start. On error the message is shown and the local session is kept.
     */
    private void logout() {

        HashMap<String, String> postParamMap = new HashMap<>();

        APIManager.getInstance()
                .callAPI(com.android.volley.Request.Method.POST, Constants.BASE_URL + "logout", postParamMap,
                        ApplicationController.getInstance().appContext, new APIManager.APICallbackInterface() {

                            @Override
                            public void onSuccessFinished(String response) {
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected void onPreExecute() {
                                        // onPreExecute runs on the main thread before the
                                        // background step, so login state, location code and FCM
                                        // token are cleared, and the location alarm is cancelled,
                                        // before anything else happens.
                                        localStorage.setUserLogin(getApplicationContext(), false);
                                        localStorage.setLocationCode(HomePageActivity.this, "");
                                        localStorage.setFCMToken(HomePageActivity.this, "");
                                        stopLocationService();
                                    }

                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        try {
                                            // deleteInstanceId blocks on network I/O, which is why
                                            // it runs in doInBackground and not on the main
                                            // thread.
                                            FirebaseInstanceId.getInstance().deleteInstanceId();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        // CLEAR_TOP closes the activities above an existing login
                                        // screen in the task instead of stacking a new copy on
                                        // top.
                                        startActivity(new Intent(HomePageActivity.this
                                                , LoginActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    }
                                }.execute();

                            }

                            @Override
                            public void onErrorFinished(String message) {
                                Toast.makeText(HomePageActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });

    }

    /**
     * Listener callback for the inactivity timer started in onStart. For a logged-in user it
     * clears the login flag, sets the timeout flag that onCreate turns into a notice, and
     * relaunches this screen.
     */
    @Override
    public void doLogout() {
        if (localStorage.getUserLogin()) {
            localStorage.setUserLogin(getApplicationContext(), false);
            localStorage.setUserSessionTimeOut(getApplicationContext(), true);
            startActivity(new Intent(getApplicationContext(), HomePageActivity.class));
            Log.d("logoutttt", "logoutdfdfd");
        }
    }


    //reset autologout timer when UI interacts
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each touch or key restarts the timer for a logged-in user, so it fires only after a full
        // period without interaction.
        if (localStorage.getUserLogin()) {
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "User interacting with screen");
        }
    }

    /**
     * Kept so stopLocationService can cancel the alarm; it stays null until
     * locationSyncServiceStarter has scheduled one in this instance.
     */
    AlarmManager am;

    /**
     * Schedules the SyncLocationReceiver broadcast only while isGps is true; otherwise it shows a
     * toast. On API 23 and above it sets a single exact alarm 10 seconds ahead (10 * 1000 = 10000
     * ms) that may fire in idle mode; below that it repeats every 10000 ms, starting now.
     */
    public void locationSyncServiceStarter(String tag) {
        Log.i("SyncLocation", "locationSyncServiceStarter");
        Intent intent = new Intent(HomePageActivity.this, SyncLocationReceiver.class);

        if (isGps) {
            intent.putExtra("tag", tag);
            // The receiver's requestCode and FLAG_UPDATE_CURRENT make repeated calls reuse one
            // PendingIntent that carries the newest tag, so scheduling again replaces the alarm
            // rather than adding a second one.
            PendingIntent pi = PendingIntent.getBroadcast(HomePageActivity.this, SyncLocationReceiver.requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + 10 * 1000, pi);
                Log.i("SyncLocation", "AlarmStarted");
            } else {
                long intervalMillis = 10 * 1000L;
                am.setRepeating(AlarmManager.RTC,
                        System.currentTimeMillis(),
                        intervalMillis, pi);
                Log.i("SyncLocation", "AlarmStarted");
            }

        } else {
            Toast.makeText(HomePageActivity.this, "GPS is not enabled.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a PendingIntent with the same receiver class and request code, so it matches the
     * scheduled one for AlarmManager.cancel; it does nothing if this instance never scheduled an
     * alarm.
     */
    public void stopLocationService() {
        if (am != null) {
            Log.d("AlarmManager", "KillingAlarm");
            Intent intent = new Intent(HomePageActivity.this, SyncLocationReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(HomePageActivity.this, SyncLocationReceiver.requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            am.cancel(pi);
        }
    }


    /**
     * Handles three results: the GPS resolution request, the image picker, and request code 1 for
     * a photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A GPS OK result sets isGps so locationSyncServiceStarter passes its check; a cancel
        // leaves the screen through onBackPressed.
        if (requestCode == Constants.GPS_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                isGps = true;
                locationSyncServiceStarter(TAG);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                onBackPressed();
            }
        }

        // The picker returns a compressed file path in the filePath extra, and a missing path
        // changes nothing. Glide shows the photo cropped to a circle in the dialog's picture view,
        // with the same placeholder for loading and for errors.
        if (requestCode == Constants.REQUEST_CODE_PICK_IMAGE && data != null) {
            String compressPhotoPath = data.getStringExtra("filePath");
            if (compressPhotoPath != null) {
                compressProfilePhotoFile = new File(compressPhotoPath);
                Glide.with(HomePageActivity.this).load(compressProfilePhotoFile.getAbsolutePath())
                        .apply(new RequestOptions().placeholder(R.drawable.one_user_orange).error(R.drawable.one_user_orange).circleCrop()).into(picture);
            }

        }

        // Request code 1 equals PERMISSION_REQUEST_CODE in value, but it arrives here as an
        // activity result, not a permission result; on OK it wraps currentPhotoPath in a File.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                profilePhotoFile = new File(currentPhotoPath);
                Toast.makeText(this, "Photo clicked", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, "Photo click canceled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Cancels the location alarm before the activity is torn down, so no broadcast from this
     * instance stays scheduled.
     */
    @Override
    protected void onDestroy() {
        stopLocationService();
        super.onDestroy();
    }

}
