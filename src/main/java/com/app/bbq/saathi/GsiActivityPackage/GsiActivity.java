/*
 * Shows a sectioned table of rating figures for one store and picks a tablet or phone layout when
 * it is created. onCreate sets the content view first, then calls forLandscape or forPortrait to
 * bind the toolbar, the progress bar and formattedDate, so those must run before anything reads
 * them. It then posts the store code and that date through GsiDataProvider. On success it hands
 * the parsed sections to a new GsiAdapter; on error it shows a toast. The progress bar stays
 * visible from the request until a callback fires or the screen pauses.
 */
package com.app.bbq.saathi.GsiActivityPackage;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.FontProvider;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LogOutTimerUtil;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsiActivity extends BaseActivity implements LogOutTimerUtil.LogOutListener {

    Toolbar toolbar;
    TextView textView;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    LocalStorage localStorage;
    TextView subText;
    TextView excellentText;
    TextView goodText;
    TextView averageText;
    TextView poorText;
    TextView dtdText;
    TextView mtdText;
    TextView timeStamp;

    /**
     * Request date: two days before the current date, formatted as yyyy-MM-dd. Either forPortrait
     * or forLandscape sets it, and onCreate reads it afterwards for the request body.
     */
    String formattedDate;

    String TAG= "GsiActivity";

    /**
     * On the phone layout the toolbar sits inside the gsitoolbar include, so it is looked up
     * through that view, and no last-update label is shown.
     */
    public void forPortrait(){
        toolbar = findViewById(R.id.gsitoolbar).findViewById(R.id.toolbar_main);
        progressBar = findViewById(R.id.gsitoolbar).findViewById(R.id.toolbar_progress);

        textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.gsi_rating));
        textView.setPadding(20, 0, 0, 0);

        Calendar calendar = Calendar.getInstance();
        // The date moves back two days before it is formatted, so the request always asks for the
        // day before yesterday.
        calendar.add(Calendar.DATE, -2);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        formattedDate = format1.format(calendar.getTime());
    }

    /**
     * On the tablet layout gsitoolbar is the toolbar itself. Computes the same request date as
     * forPortrait and also shows that day in the toolbar as a last-update label.
     */
    public void forLandscape(){
        toolbar = findViewById(R.id.gsitoolbar);
        progressBar = toolbar.findViewById(R.id.toolbar_progress);

        textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.gsi_rating));
        textView.setPadding(20, 0, 0, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -2);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        formattedDate = format1.format(calendar.getTime());
        Log.d("jhavsdfrreewq",formattedDate);

        timeStamp = toolbar.findViewById(R.id.time_stamp);
        // Reuses the calendar that was already moved back two days, so the label and the request
        // name the same day in two formats, for example yyyy-MM-dd for the server and dd-MMM-yyyy
        // on screen.
        SimpleDateFormat format2 = new SimpleDateFormat("dd-MMM-yyyy");
        String lastUpdateDate = format2.format(calendar.getTime());

        timeStamp.setVisibility(View.VISIBLE);
        timeStamp.setText(getString(R.string.last_update_gsi) + " " + lastUpdateDate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A tablet is locked to landscape and gets the tablet layout. setContentView must come
        // before forLandscape or forPortrait because both look up views in the inflated layout.
        if(isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // set view layout
            setContentView(R.layout.activity_gsi);
            forLandscape();
            Log.d(TAG,"Landscape");
        } else{
            setContentView(R.layout.activity_gsi_mobile);
            forPortrait();
            Log.d(TAG,"Portrait");
        }

        // toolbar is assigned only inside the branch above, so this lookup finds the back button
        // in whichever toolbar that method bound.
        ImageView backButton = toolbar.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GsiActivity.this,HomePageActivity.class);
                // CLEAR_TOP brings an existing HomePageActivity forward and removes the activities
                // above it. This activity is also finished explicitly.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                GsiActivity.this.finish();
            }
        });

        subText = findViewById(R.id.sub_text);
        excellentText = findViewById(R.id.exce_text);
        goodText = findViewById(R.id.gooood_text);
        averageText = findViewById(R.id.aver_text);
        poorText = findViewById(R.id.poooor_text);
        dtdText = findViewById(R.id.dtd_text);
        mtdText = findViewById(R.id.mtd_text);

        subText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        excellentText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        goodText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        averageText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        poorText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        dtdText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        mtdText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));

        recyclerView = findViewById(R.id.gsi_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        // Created here, and onStart and onUserInteraction read it later, so onCreate has to run
        // before them.
        localStorage= new LocalStorage(this);

        progressBar.setVisibility(View.VISIBLE);

        // Request body: the store code from LocalStorage, the date from two days back, and an
        // empty Type.
        Map<String,String> paramsData = new HashMap<String,String>();
        paramsData.put("PosStoreCode",localStorage.getPosStoreCode());
        Log.d("gsi",localStorage.getPosStoreCode());
        paramsData.put("Date",formattedDate );
        paramsData.put("Type","");

        Log.d("paramsData", String.valueOf(paramsData));

        GsiDataProvider gsiDataProvider = new GsiDataProvider();
        gsiDataProvider.gsiApi(Request.Method.POST, Constants.BBQ_BASE_URL + Constants.GSI, paramsData, this,new GsiDataProvider.GsiCallbackInterface() {
            // Each list element is one section, a category header with its rows. A fresh adapter
            // is built for each response instead of updating an existing one.
            @Override
            public void onSuccessFinished(List<GsiDataProvider> gsiDataProviderList) {
                progressBar.setVisibility(View.GONE);
                GsiAdapter gsiAdapter = new GsiAdapter(getApplicationContext(),gsiDataProviderList);
                recyclerView.setAdapter(gsiAdapter);
                gsiAdapter.notifyDataSetChanged();
            }
            // Hides the spinner and shows the message, and the list stays empty because no adapter
            // is set.
            @Override
            public void onErrorFinished(String errorMessage) {
                Toast.makeText(GsiActivity.this,errorMessage,Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the spinner whether or not the request has finished.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Logout-timer callback. It sets the login flag to false and the session-timeout flag to true,
     * then opens HomePageActivity without finishing this activity.
     */
    @Override
    public void doLogout(){
        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        localStorage.setUserSessionTimeOut(getApplicationContext(),true);

        startActivity(new Intent(getApplicationContext(), HomePageActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The timer starts on every onStart, but only while the stored login flag is true.
        if(localStorage.getUserLogin()){
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "OnStart () &&& Starting timer");
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // For a logged-in user this only writes a log entry and does not restart the timer.
        if(localStorage.getUserLogin()){
            Log.e(TAG, "User interacting with screen");
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to the previous screen. The toolbar back button instead opens HomePageActivity
        // with CLEAR_TOP.
        super.onBackPressed();
        finish();
    }
}
