/*
 * Shows a grid of DIY items for the stored location. onCreate picks a tablet or phone layout, sets
 * up the toolbar and a non-cancelable progress dialog, then calls diyApi. diyApi fetches the list
 * through DIYDataProvider; on success it replaces zomatoData and binds a new DIYAdapter, and on
 * failure it shows a toast. While the user is logged in, onStart starts LogOutTimerUtil with this
 * activity as listener, and doLogout is that listener's callback.
 */
package com.app.bbq.saathi.DIY;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LogOutTimerUtil;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DIYActivity extends BaseActivity implements LogOutTimerUtil.LogOutListener {
    public List<DIYDataProvider> zomatoData;
    ProgressDialog dialog;
    RecyclerView recyclerView;
    LocalStorage localStorage;
    Toolbar toolbar;
    String TAG="DIYActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets are locked to landscape; both layouts must contain toolbarZomato and
        // zomato_recycler_view, since the same ids are looked up afterwards.
        if (isTablet(this)) {
            // Code for Tab portion
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_zomato_rating);
            toolbar = findViewById(R.id.toolbarZomato);
        } else {
            // Code for Mobile portion
            setContentView(R.layout.activity_zomato_rating_mobile);
            toolbar = findViewById(R.id.toolbarZomato);
        }

        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("DIY");
        mTitle.setPadding(20, 0, 0, 0);
        setSupportActionBar(toolbar);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.setCancelable(false);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.menu));
        dialog.setCancelable(false);
        // Starts empty so the field is non-null before the first response replaces it.
        zomatoData = new ArrayList<>();

        toolbar.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with NEW_TASK reuses an existing HomePageActivity and removes the
                // activities above it; finish also closes this screen.
                Intent i = new Intent(DIYActivity.this, HomePageActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        localStorage = new LocalStorage(this);
        recyclerView = findViewById(R.id.zomato_recycler_view);
        // Five columns on tablets, three on phones.
        if (isTablet(this)) {
            recyclerView.setLayoutManager(new GridLayoutManager(this,5));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        }
        recyclerView.setHasFixedSize(true);
        diyApi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here and in onDestroy keeps the dialog from outliving its window; a dialog
        // still showing when the activity is destroyed leaks that window.
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * Sends a GET to BASE_URL + GET_DIY_BY_LOCATION with the location code appended as is; the
     * empty map is still passed because APIManager builds a body from it. A new DIYDataProvider
     * for each call keeps items from an earlier call out of its list.
     */
    public void diyApi() {
        dialog.show();
        Map<String, String> param = new HashMap<String, String>();
        DIYDataProvider zomatoProvider = new DIYDataProvider();
        zomatoProvider.diyApiCall(Request.Method.GET, Constants.BASE_URL + Constants.GET_DIY_BY_LOCATION + localStorage.getLocationCode(), param, this,
                new DIYDataProvider.ZomatoCallbackInterface() {
                    @Override
                    public void onSuccessFinished(List<DIYDataProvider> responseData) {
                        if (dialog != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }
                        zomatoData = responseData;
                        // The adapter gets the application context, which is why it adds
                        // FLAG_ACTIVITY_NEW_TASK when starting WebViewDoc.
                        DIYAdapter diyAdapter = new DIYAdapter(getApplicationContext(), zomatoData);
                        recyclerView.setAdapter(diyAdapter);
                        diyAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onErrorFinished(String errorString) {
                        if (dialog != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }
                        // The error text is ignored and a fixed message is shown; on a network
                        // failure DIYDataProvider has already shown its own short toast.
                        Toast.makeText(DIYActivity.this, R.string.error_message, Toast.LENGTH_LONG).show();
                    }
                });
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
        // The timer starts only for a logged-in user; onUserInteraction below only logs.
        if (localStorage.getUserLogin()) {
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "OnStart () &&& " + "Starting timer");
        }
    }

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
