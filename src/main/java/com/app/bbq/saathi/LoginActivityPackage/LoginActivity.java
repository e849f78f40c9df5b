/*
 * Runs the employee sign-in screen. An employee code is looked up on the employee service,
 * confirmed with a one-time password shown in a popup, and registered with the app backend before
 * the home screen opens. otpClick starts the chain. callAPILogin fills LocalStorage and
 * employeeDataProvider, sendOtpRequest builds the OTP popup, and that popup's verify button hands
 * the stored provider to updateUsers. One ProgressDialog is shown before each request and
 * dismissed in both callbacks. Tablets get a landscape layout with a toolbar; phones get a
 * notification channel and an FCM token fetch.
 */
package com.app.bbq.saathi.LoginActivityPackage;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.FontProvider;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LogOutTimerUtil;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements LogOutListener so LogOutTimerUtil can call doLogout when the timer started in onStart
 * runs out.
 */
public class LoginActivity extends BaseActivity implements LogOutTimerUtil.LogOutListener {

    TextView passwordText;
    TextView thumText;
    Button sendText;
    CircleImageView enter_password;
    EditText empCodeText;
    ProgressDialog dialog;
    Toolbar loginToolbar;
    LocalStorage localStorage;
    LinearLayout keyboadr_dismiss;
    TextView orText;
    /**
     * Holds the employee record from the lookup response. callAPILogin replaces it, and the OTP
     * popup's verify button reads it, so verify is meaningful only after a successful lookup.
     */
    LoginDataProvider employeeDataProvider = new LoginDataProvider();
    /**
     * Static, so the value outlives this activity and can be read from other classes; it is set
     * from the lookup response's location code.
     */
    public static String employeeLocationCode;
    /**
     * The OTP popup most recently built. Each successful sendOtpRequest assigns a new one here,
     * and updateUsers and the close button dismiss whichever one this field points to.
     */
    AlertDialog alertDialog;
    String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isTablet comes from BaseActivity. On this branch the screen is locked to landscape and
        // only the tablet layout gets the toolbar; the channel and FCM token setup in the else
        // branch run on phones only.
        if (isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_login);
            setLoginToolbar();
            Log.d(TAG,"Landscape");

        } else {
            // NotificationChannel exists only from API 26 (Oreo), so older devices skip channel
            // creation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();

            }
            // Runs asynchronously: the token reaches LocalStorage later, and updateUsers sends
            // whatever token is stored when it runs.
            generateFireBaseNotificationToken();
            setContentView(R.layout.activity_login_mobile);
            Log.d(TAG,"Portrait");
        }
        // Must be assigned before onStart, which reads the login flag through this field.
        localStorage = new LocalStorage(this);
        enter_password = findViewById(R.id.password_image);
        empCodeText = findViewById(R.id.emp_id);
        empCodeText.requestFocus();
        empCodeText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        thumText = findViewById(R.id.thumb_text);
        passwordText = findViewById(R.id.password_text);
        sendText = findViewById(R.id.sendOtp);
        empCodeText.setTypeface(FontProvider.getInstance().setRobotoBold(getApplicationContext()));
        passwordText.setTypeface(FontProvider.getInstance().setRobotoBold(getApplicationContext()));
        sendText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));

        // Shared blocking spinner. It is not cancelable, so the user cannot back out while a
        // request is in flight; every callback checks isShowing before dismissing it.
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.setCancelable(false);


    }


    /**
     * Registers a channel whose id comes from the fcm_channel string resource and returns that id.
     * Registering an existing id again on a later launch updates that channel rather than adding a
     * second one.
     */
    private String createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        String fcm_CHANNEL = getResources().getString(R.string.fcm_channel);
        String CHANNEL_NAME = "saathi_notification_channel";

        NotificationChannel notificationChannel = new NotificationChannel(fcm_CHANNEL,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // This importance is set before createNotificationChannel, so it replaces the
        // IMPORTANCE_HIGH given to the constructor and the channel is registered at default
        // importance.
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);

        notificationManager.createNotificationChannel(notificationChannel);

        return fcm_CHANNEL;
    }

    /**
     * Called only from the tablet branch of onCreate. The back button opens HomePageActivity
     * without finishing this screen, and tapping the main layout hides the soft keyboard.
     */
    public void setLoginToolbar() {
        loginToolbar = findViewById(R.id.login_toolbar);
        ImageView toolbar_small_back_button = loginToolbar.findViewById(R.id.back_button);
        toolbar_small_back_button.setOnClickListener((v) -> {
            startActivity(new Intent(this, HomePageActivity.class));
        });
        keyboadr_dismiss = findViewById(R.id.main_layout);
        keyboadr_dismiss.setOnClickListener(v -> {
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(LoginActivity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keyboadr_dismiss.getWindowToken(), 0);
        });

    }

    /**
     * Api call
     */
    void callAPILogin(View v) {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("EMPCD", empCodeText.getText().toString());
        params.put("ParamType", "M");

        // The lookup uses the BBQ_BASE_URL host, while the OTP and update calls use BASE_URL, so
        // the lookup and the later steps can reach different services.
        new LoginDataProvider().callLoginApiWithEmpCode(Request.Method.POST, Constants.BBQ_BASE_URL + Constants.EMPLOYEE_INFO, params, ApplicationController.getInstance().appContext, new LoginDataProvider.LoginCallbackInterface() {
            @Override
            public void onSuccessFinished(LoginDataProvider dataProvider) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                employeeLocationCode = dataProvider.getLocationCode();
                localStorage.setPhone(getApplicationContext(), dataProvider.getMobile());
                localStorage.setUserName(getApplicationContext(), dataProvider.getUserName());
                // Each getter here was filled through JSONObject.getString, which throws on a
                // missing key, so none of them is null on this path. The user name is stored
                // without trimming.
                localStorage.setCluster(getApplicationContext(), dataProvider.getCluster().trim());
                localStorage.setLocation(getApplicationContext(), dataProvider.getLocation().trim());
                localStorage.setLocationCode(getApplicationContext(), dataProvider.getLocationCode().trim());
                localStorage.setPosStoreCode(getApplicationContext(), dataProvider.getPosStoreCode().trim());
                localStorage.setRegion(getApplicationContext(), dataProvider.getRegion().trim());
                localStorage.setRollCd(getApplicationContext(), dataProvider.getROLLCD().trim());

                // Kept for the verify button, which passes this same object to updateUsers.
                employeeDataProvider = dataProvider;
                // The phone just saved decides the next step: an empty mobile number stops the
                // flow with a toast, because the OTP is sent to that number.
                if (localStorage.getPhone().equalsIgnoreCase("")) {
                    Toast.makeText(LoginActivity.this, R.string.mobile_no_not_found, Toast.LENGTH_SHORT).show();
                } else {
                    sendOtpRequest(v);
                }
            }

            @Override
            public void onErrorFinished(String message) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d("callloginapi", message);
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
            }

        });
    }


    /**
     * Entry point of the login chain. A code of at least six characters triggers the lookup; an
     * empty or shorter code only shows the length toast.
     */
    public void otpClick(View v) {
        String emp_code = empCodeText.getText().toString();
        if (!TextUtils.isEmpty(emp_code) && emp_code.length() >= 6) {
            //Working code to send otp
            callAPILogin(v);

        } else {
            Toast.makeText(this, R.string.employee_length, Toast.LENGTH_SHORT).show();
        }

        // The keyboard is hidden only when the length is exactly six. For example, "12345" shows a
        // toast with the keyboard open, "123456" calls the API and hides the keyboard, and
        // "1234567" calls the API but leaves the keyboard up.
        if (empCodeText.getText().toString().length() == 6 && empCodeText.getWindowToken() != null) {
            empCodeText.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(empCodeText.getWindowToken(), 0);
        }
    }


    /**
     * Asks the backend to send an OTP to the stored phone, using the user name and phone written
     * by callAPILogin, so it needs a prior successful lookup. On success it builds the
     * verification popup; the popup's resend button calls it again.
     */
    void sendOtpRequest(View v) {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("user_name", localStorage.getUserName());
        params.put("mobile", localStorage.getPhone());

        Log.d("OTPPARAM", params.toString());
        new LoginDataProvider().sendOtpApi(Request.Method.POST, Constants.BASE_URL + Constants.SEND_OTP, params, getApplicationContext(), new LoginDataProvider.LoginCallbackInterface() {
            @Override
            public void onSuccessFinished(LoginDataProvider otpDataProvider) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                LoginDataProvider dataProvider = new LoginDataProvider();
                String number = dataProvider.getMobile();
                // The OTP returned in the response is captured here. The verify button compares
                // the typed text with this value on the device and makes no further request.
                String otpPass = otpDataProvider.getOtp();
                // The builder uses the clicked view's root context, which is the activity context
                // that an AlertDialog window needs.
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());

                LayoutInflater layoutInflater = (LayoutInflater) v.getRootView().getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View addMessageView = layoutInflater.inflate(R.layout.otp_pop_up, null);
                TextView verify, cancel;
                verify = addMessageView.findViewById(R.id.verify);
                cancel = addMessageView.findViewById(R.id.resend_otp);
                ImageView close = addMessageView.findViewById(R.id.close);
                EditText otpmatcher = addMessageView.findViewById(R.id.otpmatcher);
                TextView subtitle = addMessageView.findViewById(R.id.subtitle);
                subtitle.setText(getString(R.string.otp_send) + " " + localStorage.getPhone());
                builder.setView(addMessageView);
                alertDialog = builder.create();
                // A transparent background means only the inflated layout is drawn, without the
                // default dialog panel.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();

                //THIS CODE IS USED FOR POP UP REDUCE TO SMALL FORM FROM FULL SCREEN
                Rect displayRectangle = new Rect();

                // The visible frame is read after show(), once the dialog window exists.
                Window window = alertDialog.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

                // Width becomes 85% of the visible frame and the height is kept; for example, a
                // 1080-pixel frame gives (int)(1080 * 0.85) = 918 pixels.
                alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.85f), alertDialog.getWindow().getAttributes().height);


                // Resend reruns the whole request with the same view. That shows the spinner again
                // and, on success, assigns a new popup to alertDialog.
                cancel.setOnClickListener(view -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    sendOtpRequest(v);
                });
                // To call the update user API
                verify.setOnClickListener(view -> {
                    // Exact string match, so typed text with extra spaces or missing digits fails
                    // and only shows the invalid_otp toast. A match calls updateUsers, which also
                    // dismisses this popup.
                    if (otpPass.equals(otpmatcher.getText().toString())) {
                        updateUsers(LoginActivity.this.employeeDataProvider);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(otpmatcher.getWindowToken(), 0);
                    } else {
                        Toast.makeText(LoginActivity.this, R.string.invalid_otp, Toast.LENGTH_SHORT).show();
                    }
                });
                // Close only hides the keyboard and dismisses the popup; the employee stays on
                // this screen and can start again from the send button.
                close.setOnClickListener(view -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                });
            }


            // Reports the message from the data provider and clears the spinner; no popup is
            // built.
            @Override
            public void onErrorFinished(String message) {
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                Log.d("failresulttss", message);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        });
    }

    /**
     * Registers the verified employee with the backend, sending the lookup record plus the stored
     * FCM token. On success it marks the user logged in, saves the returned auth token, id and
     * picture URL together with the lookup profile, opens HomePageActivity and finishes this
     * screen. The OTP popup is dismissed first so the spinner is the only dialog showing.
     */
    void updateUsers(LoginDataProvider dataProvider1) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("dob", dataProvider1.getBIRTHDT());
        params.put("email", dataProvider1.getEMAIL());
        params.put("emp_code", dataProvider1.getEMPCD());
        params.put("join_date", dataProvider1.getJOINDT());
        params.put("location", dataProvider1.getLocation());
        params.put("phone", dataProvider1.getMobile());
        params.put("name", dataProvider1.getNAME());
        params.put("region", dataProvider1.getRegion());
        params.put("role_type", dataProvider1.getRoleType());
        params.put("cluster", dataProvider1.getCluster());
        // company_code carries the ROLLCD value, and the same value is saved with setCompanyCode
        // on success.
        params.put("company_code", dataProvider1.getROLLCD());
        params.put("location_code", dataProvider1.getLocationCode());
        params.put("user_name", dataProvider1.getUserName());
        // Only the phone branch of onCreate fetches this token, and it is written only after that
        // task completes, so this sends whatever LocalStorage holds at that moment.
        params.put("device_token", localStorage.getFCMToken(this));

        Log.d("updateParam", params.toString());
        new LoginDataProvider().updateUserApi(Request.Method.POST, Constants.BASE_URL + Constants.UPDATE_USER_AFTER_LOGIN, params, this, new LoginDataProvider.LoginCallbackInterface() {
            @Override
            public void onSuccessFinished(LoginDataProvider dataProvider) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The login flag is what onStart reads on later launches to decide whether to
                // start the logout timer.
                localStorage.setUserLogin(ApplicationController.getInstance().appContext, true);
                localStorage.setToken(getApplicationContext(), dataProvider.getToken());
                localStorage.setId(getApplicationContext(), dataProvider.getUserID());
                localStorage.setDob(getApplicationContext(), dataProvider1.getBIRTHDT());
                localStorage.setEmail(getApplicationContext(), dataProvider1.getEMAIL());
                localStorage.setRoleType(getApplicationContext(), dataProvider1.getRoleType());
                localStorage.setJoinDate(getApplicationContext(), dataProvider1.getJOINDT());
                localStorage.setPhone(getApplicationContext(), dataProvider1.getMobile());
                localStorage.setName(getApplicationContext(), dataProvider1.getNAME());
                localStorage.setCompanyCode(getApplicationContext(), dataProvider1.getROLLCD());
                localStorage.setProfilePic(getApplicationContext(), dataProvider.getPicUrl());
                startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                finish();
            }

            @Override
            public void onErrorFinished(String message) {

                // Shows the fixed error_message string rather than the message passed in.
                Toast.makeText(getApplicationContext(), R.string.error_message, Toast.LENGTH_LONG).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

        });
    }

    /**
     * Called by LogOutTimerUtil when the session timer fires. It clears the login flag, sets the
     * session-timeout flag, opens HomePageActivity and finishes this screen.
     */
    @Override
    public void doLogout() {
        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        localStorage.setUserSessionTimeOut(getApplicationContext(), true);
        startActivity(new Intent(getApplicationContext(), HomePageActivity.class));
        finish();
    }

    /**
     * Fetches the FCM instance-id token asynchronously and stores it with setFCMToken. A failed
     * task returns early and nothing is stored.
     */
    private void generateFireBaseNotificationToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new Instance ID token
                String token = task.getResult().getToken();
                String msg = getString(R.string.msg_token_fmt, token);
                Log.i("fcmtokenfetched", token);

                // Uses its own LocalStorage instance, separate from the localStorage field, which
                // onCreate assigns only after this fetch has been started.
                LocalStorage localStorage = new LocalStorage(LoginActivity.this);
                localStorage.setFCMToken(LoginActivity.this, token);
            }

        });

    }

    /**
     * Starts the logout timer only when a login flag is already stored, for example when this
     * screen opens during an active session. A user who has not logged in gets no timer here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (localStorage.getUserLogin()) {
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "OnStart () &&& Starting timer");
        }
    }

    /**
     * While logged in this only logs; the logout timer is not restarted here.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (localStorage.getUserLogin()) {
            Log.e(TAG, "User interacting with screen");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
