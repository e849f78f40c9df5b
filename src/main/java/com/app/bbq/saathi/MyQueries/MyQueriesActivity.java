/*
 * A screen where the user picks request types from an expandable list, can add a comment or a
 * voice note, and submits them. onCreate fetches the categories, and the success callback stores
 * them in hrExpendableData and attaches the adapter. The onClick and isExpand callbacks then index
 * into that list, so they depend on the fetch having finished. Selections collect in
 * selectedButtonIdArray and are mirrored as the comma-joined selectedIDs; the id "64" opens a
 * popup that takes a comment or records audio, and the audio upload fills audioFileName. hrRequest
 * sends the ids, the comment, the audio name and stored user fields, then shows a confirmation
 * that leads home.
 */
package com.app.bbq.saathi.MyQueries;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.ApiManager.FileAPIManager;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LogOutTimerUtil;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQueriesActivity extends BaseActivity implements OnItemClick , LogOutTimerUtil.LogOutListener {
    public static final int RequestPermissionCode = 1;
    Toolbar toolbar;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    LocalStorage localStorage;
    RelativeLayout relative_progress;
    ArrayList<Items> items;
    ArrayList<SubItem> subItems;
    TextView submit_button;
    SubItemAdapter subItemAdapter;
    /**
     * Comma-joined copy of selectedButtonIdArray, rebuilt after each change; the submit check
     * treats an empty string as nothing selected.
     */
    String selectedIDs = "";
    String AudioSavePathInDevice;
    /**
     * Selected child ids in click order; the contains check in onClick keeps out duplicates.
     */
    List<String> selectedButtonIdArray = new ArrayList<>();
    /**
     * Comment typed in the popup; hrRequest sends it only when it is non-empty.
     */
    String comment = "";
    EditText otherInput;
    Button other_button;
    final int[] time = {45};
    /**
     * Number of seconds the popup countdown starts from, copied into a fresh counter for each
     * recording.
     */
    int recordingSeconds = 45;
    MediaRecorder mediaRecorder;
    /**
     * Server-side name returned by uploadAudioFile; hrRequest adds it only when it is non-empty.
     */
    String audioFileName = "";

    String selectedPath = "";
    Boolean isAudioRecorded = false;
    /**
     * True while a recording runs. The close and submit handlers use it to stop the recorder
     * through the timer's onFinish, which clears it.
     */
    boolean isPlayerStoped = false;
    /**
     * With childIndex, holds the group and child position of the last clicked child, which the
     * popup's close and submit handlers use later.
     */
    int currentSelectedIndex;
    int childIndex;
    CountDownTimer countDownTimer;
    /**
     * Groups from the category fetch. The adapter is built over this same list, so changes here
     * followed by notify calls update the rows.
     */
    List<Items> hrExpendableData = new ArrayList<>();
    RelativeLayout relative_layout_main;
    String TAG = MyQueriesActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_main_mobile);
        // The toolbar and its progress bar are looked up inside the included toolbar view, not the
        // activity root.
        toolbar = findViewById(R.id.toolbar).findViewById(R.id.toolbar_main);
        progressBar = findViewById(R.id.toolbar).findViewById(R.id.toolbar_progress);
        progressBar.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerview);
        relative_progress = findViewById(R.id.relative_progress);
        relative_layout_main = findViewById(R.id.relative_layout_main);
        items = new ArrayList<>();
        localStorage = new LocalStorage(getApplicationContext());
        submit_button = findViewById(R.id.submit_button);
        subItems = new ArrayList<>();
        final ImageView backButton = toolbar.findViewById(R.id.back_button);
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        titleView.setText(localStorage.getName());
        titleView.setPadding(20, 0, 0, 0);
        setSupportActionBar(toolbar);
        // Back opens the home screen with CLEAR_TOP, so a running home instance is reused and the
        // activities above it are closed, and then this one finishes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyQueriesActivity.this, HomePageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        titleView.setText(localStorage.getName());
        titleView.setPadding(20, 0, 0, 0);
        setSupportActionBar(toolbar);
        // The fetch runs last, so every view its callbacks touch has already been found.
        callGetAllcategoryApi();
    }

    public void callGetAllcategoryApi()
    {
        // Shows the overlay and sets FLAG_NOT_TOUCHABLE, so the window ignores touches until one
        // of the callbacks clears it.
        relative_progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        HashMap<String, String> params = new HashMap<>();
        new MyQueriesDataProvider().getAllCategory(Request.Method.GET, Constants.BASE_URL + Constants.GET_ALL_CATEGORY, params, MyQueriesActivity.this, new MyQueriesDataProvider.HrExpendableCallback() {
            @Override
            public void onSuccessFinished(List<Items> data) {
                relative_progress.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // Stores the list that the click callbacks index by position; until this runs,
                // those callbacks read the initial empty list.
                hrExpendableData = data;
                Log.d("datax", "" + hrExpendableData);
                // Each pass attaches a layout manager and a new adapter over data, and the last
                // adapter is the one kept. With an empty list no adapter is attached and
                // subItemAdapter stays null.
                for (int i = 0; i < data.size(); i++) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        subItemAdapter = new SubItemAdapter(data, MyQueriesActivity.this, getApplicationContext());
                        recyclerView.setAdapter(subItemAdapter);
                }
            }
            @Override
            public void onErrorFinished(String errorMsg) {
                relative_progress.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    public void submitClickExpendable(View v)
    {
        Log.e(TAG, "submitClickExpendable" );
        // With nothing selected selectedIDs is empty, so only a toast appears.
        if (TextUtils.isEmpty(selectedIDs)) {
            Toast.makeText(this, R.string.please_select_atleast_one_request_type, Toast.LENGTH_LONG).show();
        } else {
            // The button stays disabled until the success or error callback of hrRequest enables
            // it again, so a second tap cannot send a duplicate request.
            submit_button.setEnabled(false);
            hrRequest(v);
        }
    }

    @Override
    public void onClick(String id, View view, int childIndex, int parentIndex) {
        Log.d("IITTEEMM", id);
        Log.d("ParentIndex", String.valueOf(parentIndex));
        Log.d("ChildIndex", String.valueOf(childIndex));
        // Stored for the popup's handlers, which run later and need to know which child to mark.
        currentSelectedIndex = parentIndex;
        this.childIndex = childIndex;
        Items group = hrExpendableData.get(parentIndex);
        if (selectedButtonIdArray.contains(id)) {

            if (!id.equals("64")) {
                selectedButtonIdArray.remove(id);
                group.getItems().get(childIndex).setIsSelected(0);
            }

        } else {
            selectedButtonIdArray.add(id);
            group.getItems().get(childIndex).setIsSelected(1);
        }
        if (id.equalsIgnoreCase("64")) {
            popup(view);
        }
        // Puts the group back, refreshes only its row and rebuilds the id string; for example
        // ["3","7"] gives "3,7".
        hrExpendableData.set(currentSelectedIndex, group);
        subItemAdapter.notifyItemChanged(currentSelectedIndex);
        selectedIDs = TextUtils.join(",", selectedButtonIdArray);
        Log.d("IDS", selectedIDs);

    }

    @Override
    public void isExpand(boolean value,int parentIndex) {
        Items group = hrExpendableData.get(parentIndex);
        group.isExpand=value;
        hrExpendableData.set(parentIndex, group);
        subItemAdapter.notifyItemChanged(parentIndex);
    }


    /**
     * Sends the selections with the comment, the audio name and the user's stored id, location
     * code, cluster, region and company code. On success it shows a confirmation dialog; otherwise
     * it shows a toast with the error message.
     */
    public void hrRequest(final View view) {
        Log.e(TAG, "hrRequest: " );
        relative_progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("req_ids", selectedIDs);
        params.put("id", localStorage.getId());
        // Optional fields are left out completely rather than sent empty.
        if (!TextUtils.isEmpty(comment)) {
            params.put("comment", comment);
        }
        if (!TextUtils.isEmpty(audioFileName))
            params.put("audio_file_name", audioFileName);
        params.put("location_code", localStorage.getLocationCode());
        params.put("cluster", localStorage.getCluster());
        params.put("region", localStorage.getRegion());
        params.put("company_code", localStorage.getCompanyCode());
        Log.d("paramsss", params.toString());
        new SubItem().onSubmitApi(Request.Method.POST, Constants.BASE_URL + Constants.ADD_HR_REQUEST, params, MyQueriesActivity.this, new SubItem.HrDetailCallBackInterface() {
            @Override
            public void onSuccessFinished(List<SubItem> data) {
                relative_progress.setVisibility(View.GONE);

                // The dialog is built from the context of the tapped view's root, and isTablet
                // picks the layout.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getRootView().getContext());
                final LayoutInflater inflater = (LayoutInflater)   //if you are using activity
                        view.getRootView().getContext()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View customView;
                if(isTablet(MyQueriesActivity.this)){
                    customView = inflater.inflate(R.layout.hr_submit_popup, null);
                }
                else{
                    customView = inflater.inflate(R.layout.feedback_popup_mobile, null);
                }

                final Button ok = customView.findViewById(R.id.feedback_ok);
                alertDialog.setView(customView);
                // The dialog is sized after show() to 80% of the visible frame width; for example
                // 1080 px gives 864 px. An exception here is only logged, and the OK handler below
                // is still attached.
                try {
                    AlertDialog alertDialog1 = alertDialog.create();
                    Objects.requireNonNull(alertDialog1.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    alertDialog1.show();
                    Rect displayRectangle = new Rect();
                    Window window = alertDialog1.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = (int) (displayRectangle.width() * 0.8f);
                    alertDialog1.getWindow().setLayout(layoutParams.width, alertDialog1.getWindow().getAttributes().height);
                    alertDialog1.setCancelable(false);
                } catch (Exception e){
                    Log.e(TAG, "onSuccessFinished:Exception:  "+ e );
                }

                // OK opens home with NEW_TASK and CLEAR_TASK, which empties the task so this
                // screen is not returned to.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(),HomePageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });

                // The button and touches are restored only here, after the dialog has been set up.
                submit_button.setEnabled(true);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            @Override
            public void onErrorFinished(String errorMsg) {
                submit_button.setEnabled(true);
                relative_progress.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Toast.makeText(MyQueriesActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

        });
    }
    /**
     * Builds the popup for id "64" with a text field, a mic button, a timer label, a close button
     * and a submit button. The dialog is not cancelable, so back cannot dismiss it and a button
     * has to end it.
     */
    public void popup (View view){

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getRootView().getContext());
            final LayoutInflater inflater = (LayoutInflater)   //if you are using activity
                    view.getRootView().getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View customView;
            if(isTablet(MyQueriesActivity.this)){
                customView = inflater.inflate(R.layout.hr_popup, null);
            }
            else{
                customView = inflater.inflate(R.layout.hr_popup_mobile, null);
            }

            otherInput = customView.findViewById(R.id.pop_text);
            // Reads the newly inflated field, so a comment left from an earlier popup is replaced
            // by this field's starting text.
            comment = otherInput.getText().toString();
            ImageView close = customView.findViewById(R.id.imageViewClose);
            final ImageView mic_button = customView.findViewById(R.id.imageView_mic);
            final Button submit = customView.findViewById(R.id.submit_button_poupup);
            final TextView timer = customView.findViewById(R.id.timerTextView);
            otherInput.setEnabled(true);
            mic_button.setEnabled(true);
            alertDialog.setView(customView);
            final AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog1.show();
            Rect displayRectangle = new Rect();
            Window window = alertDialog1.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (displayRectangle.width() * 0.8f);
            alertDialog1.getWindow().setLayout(layoutParams.width, alertDialog1.getWindow().getAttributes().height);
            alertDialog1.setCancelable(false);


            // Close dismisses the dialog, stops a running recording, unselects id "64" and the
            // stored child, and redraws the whole list.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog1 != null && alertDialog1.isShowing())
                        alertDialog1.dismiss();
                    if (isPlayerStoped) {
                        countDownTimer.onFinish();
                    }
                    selectedButtonIdArray.remove("64");
                    selectedIDs = TextUtils.join(",",selectedButtonIdArray);

                    Items group = hrExpendableData.get(currentSelectedIndex);
                    group.getItems().get(childIndex).setIsSelected(0);
                    hrExpendableData.set(currentSelectedIndex, group);
                    subItemAdapter.notifyDataSetChanged();
                }
            });
            mic_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recording needs both permissions. Without them the tap only asks for them,
                    // and the user must tap the mic again after granting.
                    if (checkPermission()) {
                        // The typed text is cleared and both inputs are locked, so one popup holds
                        // either text or audio.
                        otherInput.setText("");
                        otherInput.setEnabled(false);
                        mic_button.setEnabled(false);
                        // A one-element array lets the anonymous timer decrement it, and each
                        // recording gets a fresh copy of recordingSeconds.
                        final int[] time = {MyQueriesActivity.this.recordingSeconds};
                        isAudioRecorded = true;
                        isPlayerStoped = true;

                        mic_button.setBackgroundResource(R.drawable.active_recodingt);

                        // Runs 46 s with 1 s ticks, so the label counts down from 00:45.
                        // checkDigit pads values under 10; for example 7 shows "00:07".
                        countDownTimer = new CountDownTimer(46000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                if (time[0] < 10) {
                                    timer.setText("00:" + checkDigit(time[0]--));
                                } else {
                                    timer.setText("00:" + time[0]--);
                                }
                            }

                            public void onFinish() {
                                // The recorder is stopped and released only while the flag is set,
                                // and the flag is then cleared, so later calls only change the
                                // label. stop() throws a RuntimeException when nothing valid was
                                // recorded; that exception is ignored so that release still runs.
                                if (isPlayerStoped) {
                                    if (mediaRecorder != null) {
                                        try {
                                            mediaRecorder.stop();
                                        } catch (RuntimeException e) {}
                                        mediaRecorder.release();
                                    }
                                    isPlayerStoped = false;
                                }
                                timer.setText(R.string.Your_record_is_done);
                            }
                        }.start();

                        // The recorder writes to a fixed name in the app cache, so each new
                        // recording replaces the previous file.
                        AudioSavePathInDevice =
                                new File(getCacheDir(), "bbq_record12.mp3").getPath();
                        // The recorder must be configured before prepare(), and prepare() must
                        // come before start().
                        MediaRecorderReady();
                        try {
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                            // A second stop after the same 46 s, separate from the timer, which
                            // also sets the mic icon back; its exception is ignored when the
                            // recorder was already stopped.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mediaRecorder.stop();
                                    } catch (RuntimeException e) {}
                                    mic_button.setBackgroundResource(R.drawable.recording);
                                }
                            }, 46000);

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(MyQueriesActivity.this, R.string.recording_start, Toast.LENGTH_LONG).show();
                    } else {
                        requestPermission();
                    }
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment is read again here, because the value read when the popup opened
                    // came before any typing.
                    comment = otherInput.getText().toString();
                    Log.d("hjhjh", "sgdhjg");

                    // Submitting needs a comment or a recording. With neither, a toast appears and
                    // the popup stays open.
                    if (!isAudioRecorded && TextUtils.isEmpty(comment)) {

                        Toast.makeText(getApplicationContext(), R.string.please_enter_the_specification, Toast.LENGTH_LONG).show();
                    } else {

                        if (isPlayerStoped) {
                            countDownTimer.onFinish();
                        }
                        // The clicked child is marked selected when there is text or audio.
                        Items group = hrExpendableData.get(currentSelectedIndex);
                        if(!TextUtils.isEmpty(comment)) {
                            group.getItems().get(childIndex).setIsSelected(1);
                        }
                        if(isAudioRecorded){
                            group.getItems().get(childIndex).setIsSelected(1);
                        }
                        if(TextUtils.isEmpty(comment)&&!isAudioRecorded){
                            group.getItems().get(childIndex).setIsSelected(0);
                        }
                        hrExpendableData.set(currentSelectedIndex, group);
                        subItemAdapter.notifyItemChanged(currentSelectedIndex);
                        // Audio is uploaded only when no comment was typed; with a comment, only
                        // the text is sent. The flags are reset so the next popup starts fresh.
                        if (TextUtils.isEmpty(comment) && isAudioRecorded ) {
                            uploadAudioFile();
                            isPlayerStoped = false;
                            isAudioRecorded = false;
                        }
                        if (alertDialog1 != null && alertDialog1.isShowing())
                            alertDialog1.dismiss();
                    }
                }
            });
    }
    /**
     * Sends the recorded file and blocks touches until the reply. On success the returned
     * audio_file_name is stored for hrRequest and the local file is deleted. If the reply is not
     * JSON with that key, the previous name is kept and the file stays.
     */
    public void uploadAudioFile() {
        relative_progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        final File file = new File(AudioSavePathInDevice);
        FileAPIManager.getInstance().callAPI(file, getApplicationContext(), new FileAPIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String result) {
                Log.d("audioResult", result);
                relative_progress.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                try {
                    JSONObject json = new JSONObject(result);
                    audioFileName = json.getString("audio_file_name");
                    file.delete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorFinished(String errorMsg) {
                relative_progress.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }
    /**
     * The audio source must be set before the output format, and the encoder and output file after
     * it, all before prepare(). The output is 3GPP with AAC audio.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        isAudioRecorded = true;
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * Asks for storage first and audio second; onRequestPermissionsResult relies on this order
     * when it reads results by index.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new
                String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, RequestPermissionCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                // Index 0 holds the storage result and index 1 the audio result. Only a toast
                // reports the outcome, and recording does not start here.
                if (grantResults.length > 0) {
                    boolean StoragePermission = grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED;
                    boolean RecordPermission = grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED;

                    if (StoragePermission && RecordPermission) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when both the storage and audio permissions are granted; the mic handler
     * checks this before recording.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Pads single digits: 5 gives "05" and 12 gives "12".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    @Override
    public void doLogout() {
        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        localStorage.setUserSessionTimeOut(getApplicationContext(), true);
        startActivity(new Intent(getApplicationContext(), HomePageActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (localStorage.getUserLogin()){
        LogOutTimerUtil.startLogoutTimer(this, this);
        Log.e(TAG, "OnStart () &&& Starting timer");
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (localStorage.getUserLogin()) {
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "User interacting with screen");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
