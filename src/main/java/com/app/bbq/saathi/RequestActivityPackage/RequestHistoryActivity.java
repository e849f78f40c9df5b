/*
 * Lists the current user's HR requests. onCreate picks the tablet layout, locked to landscape, or
 * the phone layout, sets up the toolbar, installs an adapter on an empty list and fetches requests
 * through RequestHistoryDataProvider.getRequest with an empty GET map. A non-empty result replaces
 * request_data and the adapter, while an empty result hides the list and shows the placeholder.
 * Logout comes from any options menu item or from the inactivity timer, which onStart starts only
 * while the user is marked logged in.
 */
package com.app.bbq.saathi.RequestActivityPackage;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LogOutTimerUtil;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestHistoryActivity extends BaseActivity implements LogOutTimerUtil.LogOutListener{
    Toolbar toolbar;
    TextView textView;
    TextView placeholderTextView;
    ProgressBar progressBar;
    View view;
    /**
     * Reassigned, not filled, on success, so the first adapter keeps pointing at the original
     * empty list.
     */
    public List<RequestHistoryDataProvider> request_data;
    LocalStorage localStorage;
    String TAG = "RequestHistoryActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layouts nest the toolbar differently: on tablets the id is the toolbar itself, on
        // phones a container holding toolbar_main and the progress bar.
        if (isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_request_history);
            toolbar = findViewById(R.id.toolbarRequestHistory);
            progressBar = findViewById(R.id.toolbar_progress);
        } else {
            setContentView(R.layout.activity_request_history_mobile);
            toolbar = findViewById(R.id.toolbarRequestHistory).findViewById(R.id.toolbar_main);
            progressBar = findViewById(R.id.toolbarRequestHistory).findViewById(R.id.toolbar_progress);
        }
        textView = toolbar.findViewById(R.id.toolbar_title);

        textView.setText(getResources().getString(R.string.request_history));
        textView.setPadding(20,0,0,0);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.menu));
        localStorage=new LocalStorage(getApplicationContext());
        ImageView menuImage = toolbar.findViewById(R.id.toolbar_menu_list);
        ImageView back = toolbar.findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RequestHistoryActivity.this,HomePageActivity.class);
                // NEW_TASK with CLEAR_TOP returns to an existing HomePageActivity and removes the
                // activities above it instead of stacking a new home screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        placeholderTextView=findViewById(R.id.req_history_placeholder);
        placeholderTextView.setVisibility(View.GONE);
        // The RecyclerView gets an adapter on an empty list right away so it has one while the
        // request is in flight.
        request_data = new ArrayList<>();
        final RecyclerView recyclerView = findViewById(R.id.req_history_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        final RequestAdapter adapter = new RequestAdapter(this,request_data);
        recyclerView.setAdapter(adapter);
        // Shown before the call and hidden in both callbacks, and also in onPause and onDestroy if
        // the screen goes away first.
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        new RequestHistoryDataProvider().getRequest(Request.Method.GET, Constants.BASE_URL + Constants.GET_HR_REQUEST_BY_USER, map, this, new RequestHistoryDataProvider.RequestHistoryCallbackInterface() {
            @Override
            public void onSuccessFinished(List<RequestHistoryDataProvider> request_data) {
                progressBar.setVisibility(View.GONE);
                // With zero rows the first, empty adapter is left in place and the list is swapped
                // for the placeholder.
                if(request_data.size() == 0){
                    recyclerView.setVisibility(View.GONE);
                    placeholderTextView.setVisibility(View.VISIBLE);
                }
                else{
                    Log.d("History",String.valueOf(RequestHistoryActivity.this.request_data.size()));
                    RequestHistoryActivity.this.request_data=request_data;
                    recyclerView.setVisibility(View.VISIBLE);
                    placeholderTextView.setVisibility(View.GONE);

                    // A new adapter is installed because the first one still holds the old list
                    // object, so notifying it alone would show nothing new.
                    RequestAdapter adapter = new RequestAdapter(RequestHistoryActivity.this, RequestHistoryActivity.this.request_data);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onErrorFinished(String Message) {
                Toast.makeText(RequestHistoryActivity.this,Message,Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }
        });


    }


    @Override
    protected void onPause() {
        super.onPause();

        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        localStorage.setLocationCode(RequestHistoryActivity.this, "");
        Intent intent=new Intent(RequestHistoryActivity.this,LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        return true;
    }


    /**
     * Only tablets inflate the main menu; returning false on phones shows no options menu, leaving
     * phones without the menu logout.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(isTablet(this))
                    {getMenuInflater().inflate(R.menu.main, menu);
                    return true;
                }
                return false;
                }

    @Override
    public void doLogout() {
        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        localStorage.setUserSessionTimeOut(getApplicationContext(), true);
        Intent mIntent=new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(mIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //start the logout timer as the activity becomes visible

        if (localStorage.getUserLogin()) {
            // Started here rather than in onCreate so the timer starts again each time the screen
            // becomes visible, and only for a logged-in user.
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "OnStart () &&& Starting timer");
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Only logs; this method makes no timer call.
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
