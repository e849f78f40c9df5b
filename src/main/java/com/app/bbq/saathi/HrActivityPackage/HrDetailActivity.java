/*
 * Shows the HR request screen. It loads the HR request options from the server into a RecyclerView
 * of buttons, collects the chosen option ids and comment through local broadcasts, and posts them
 * as a new HR request. HrDetailAdapter sends a "custome-message" broadcast each time a button is
 * toggled, and the receivers here copy its payload into buttonId and otherSpec, which submitClick
 * checks and addHrRequest sends. One ProgressDialog is shared by every network call; it is
 * dismissed by whichever callback finishes first, and by onPause and onDestroy. Both receivers are
 * registered in onCreate and stay registered until onDestroy removes them.
 */
package com.app.bbq.saathi.HrActivityPackage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.FontProvider;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HrDetailActivity extends BaseActivity {
    RecyclerView recyclerView;
    HrDetailAdapter hrDetailAdapter;
    Toolbar toolbar;
    TextView headerText, hrText;
    Button submitButton;
    Button attendance, esicRelated, others, salrySlip, service_charges;
    ProgressDialog dialog;
    /**
     * Set only when the option list comes back non-empty; addHrRequest reuses it to rebuild the
     * adapter after a successful submit.
     */
    List<HrDetailDAtaProvider> hrDataProvider;
    ImageView menuItem;
    /**
     * buttonId holds the comma-joined selected option ids and otherSpec the comment. Both stay
     * null until a broadcast arrives, which is how submitClick tells that nothing has been chosen
     * yet.
     */
    String buttonId, otherSpec, text;
    LinearLayout hr_keyboadr_dismiss;
    ArrayList<String> s = new ArrayList<>();
    EditText otherInput;
    LocalStorage localStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets are locked to landscape and get the wide layout, and other devices get the
        // mobile layout. Both layouts must contain a view with id toolbar, because it is read
        // straight after.
        if (isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_hr_detail);
            toolbar = findViewById(R.id.toolbar);
        } else {
            setContentView(R.layout.activity_hr_detail_mobile);
            toolbar = findViewById(R.id.toolbar);
        }

        // Supplies the name shown in the toolbar and all the user and location fields sent with a
        // request.
        localStorage = new LocalStorage(getApplicationContext());

        TextView toolbar_title= toolbar.findViewById(R.id.toolbar_title);
        ImageView back_button=toolbar.findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes back to the home screen. CLEAR_TOP drops any activities above an existing
                // home instance, and finish also removes this screen.
                Intent in = new Intent(HrDetailActivity.this, HomePageActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();

            }
        });
        toolbar_title.setText(localStorage.getName());
        toolbar_title.setPadding(20,0,0,0);
        // Making the toolbar the action bar is what lets onCreateOptionsMenu put the main menu
        // into it, behind the overflow icon set below.
        setSupportActionBar(toolbar);

        submitButton = findViewById(R.id.submit_button);
        headerText = findViewById(R.id.header_text);
        hrText = findViewById(R.id.hr_text);
        submitButton.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        hrText.setTypeface(FontProvider.getInstance().setRobotoBold(getApplicationContext()));
        headerText.setTypeface(FontProvider.getInstance().setRobotoBold(getApplicationContext()));
        // The action strings must match the ones the senders use; for example, HrDetailAdapter
        // broadcasts "custome-message". Both registrations are undone in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new IntentFilter("custome-message"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcast, new IntentFilter("unavailables"));
        menuItem = toolbar.findViewById(R.id.toolbar_menu_list);

        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.menu));
        Log.d("sadaa", localStorage.getCluster());
        // The user cannot cancel the dialog, so every request path has to dismiss it itself, on
        // success and on error.
        dialog = new ProgressDialog(HrDetailActivity.this);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.setCancelable(false);
        recyclerView = findViewById(R.id.hr_detail_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(HrDetailActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        dialog.show();
        HashMap<String, String> jsonParams = new HashMap<>();
        HrDetailDAtaProvider hrDetailDAtaProvider = new HrDetailDAtaProvider();
        hrDetailDAtaProvider.callAllHrOption(Request.Method.GET, Constants.BASE_URL + Constants.GET_ALL_HR_OPTIONS, jsonParams, HrDetailActivity.this, new HrDetailDAtaProvider.HrDetailCallBackInterface() {
            @Override
            public void onSuccessFinished(List<HrDetailDAtaProvider> hrDataList) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The adapter is created only when options arrive. With an empty list, the
                // RecyclerView has no adapter and shows nothing.
                if (hrDataList.size() != 0) {
                    hrDataProvider = hrDataList;
                    hrDetailAdapter = new HrDetailAdapter(getApplicationContext(), hrDataProvider);
                    recyclerView.setAdapter(hrDetailAdapter);
                    hrDetailAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onErrorFinished(String message) {
                Log.d("apiresult", message);
                Toast.makeText(HrDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Shows the same dialog again and calls the same endpoint a second time. The first of the
        // two responses to arrive dismisses the dialog, and the later one finds it no longer
        // showing.
        callHrDetailApi();

    }

    // Extra has the form "<selected ids>:<comment>"
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("button_id");
            // For example, "3,7:late shift" gives buttonId "3,7" and otherSpec "late shift".
            // The limit -1 keeps trailing empty parts, so "3,7:" yields an empty comment and ":"
            // (nothing selected) an empty buttonId. A comment that itself contains ':' keeps only
            // the part before its first colon.
            String[] tokens = message.split(":", -1);
            // Without any colon, split returns one part, so the whole message is taken as ids and
            // the comment is reset to empty.
            if (tokens.length == 1) {
                buttonId = tokens[0];
                otherSpec = "";
            } else {
                buttonId = tokens[0];
                otherSpec = tokens[1];
            }

        }
    };
    /**
     * Replaces only the comment, taking it from the "othr" extra; buttonId keeps whatever the last
     * selection broadcast set.
     */
    public BroadcastReceiver mBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            otherSpec = intent.getStringExtra("othr");
            Log.d("otherssss", otherSpec);

        }
    };

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Whatever item is chosen, the user is logged out: the stored login flag is set to false,
        // the home screen is opened and a logout toast is shown.
        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        Intent login = new Intent(getApplicationContext(), HomePageActivity.class);
        startActivity(login);
        Toast.makeText(this, R.string.logout_successfully, Toast.LENGTH_LONG).show();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * Takes the clicked view so that addHrRequest can build its confirmation popup from it.
     */
    public void submitClick(View view) {

        // && binds before ||, so the toast shows only when neither ids nor comment have arrived,
        // or when buttonId is empty. A comment alone, with buttonId null, still goes
        // on to submit.
        if (buttonId == null && otherSpec == null || "".equals(buttonId)) {
            Toast.makeText(this, R.string.please_select_atleast_one_request_type, Toast.LENGTH_LONG).show();
        } else {
            addHrRequest(view);
        }
    }


    /**
     * Requests the option list again. On success it only dismisses the progress dialog and leaves
     * the adapter built in onCreate unchanged; on error it shows the message.
     */
    void callHrDetailApi() {
        dialog.show();
        HashMap<String, String> jsonParams = new HashMap<>();
        HrDetailDAtaProvider hrDetailDAtaProvider = new HrDetailDAtaProvider();
        hrDetailDAtaProvider.callAllHrOption(Request.Method.GET, Constants.BASE_URL + Constants.GET_ALL_HR_OPTIONS, jsonParams, HrDetailActivity.this, new HrDetailDAtaProvider.HrDetailCallBackInterface() {
            @Override
            public void onSuccessFinished(List<HrDetailDAtaProvider> hrDataList) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                for (int i = 0; i < hrDataList.size(); i++) {

                }
            }

            @Override
            public void onErrorFinished(String message) {
                Log.d("apiresult", message);
                Toast.makeText(HrDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the dialog from outliving the visible screen. A callback that arrives later finds
        // it not showing and skips the dismiss.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the two registrations in onCreate, so that no broadcast reaches this activity
        // after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcast);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    void addHrRequest(View mView) {
        // Sends the selection and the comment together with the user and location details from
        // LocalStorage. For example, after the broadcast "3,7:late shift", req_ids is "3,7" and
        // comment is "late shift". req_ids can be null when only a comment has arrived, because
        // submitClick lets that case through.
        dialog.show();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("req_ids", buttonId);
        jsonParams.put("id", localStorage.getId());
        jsonParams.put("comment", otherSpec);
        jsonParams.put("location_code", localStorage.getLocationCode());
        jsonParams.put("cluster", localStorage.getCluster());
        jsonParams.put("region", localStorage.getRegion());
        jsonParams.put("company_code", localStorage.getCompanyCode());
        Log.d("SUBMITPARAM", jsonParams.toString());
        HrDetailDAtaProvider hrDetailDAtaProvider = new HrDetailDAtaProvider();
        hrDetailDAtaProvider.onSubmitApi(Request.Method.POST, Constants.BASE_URL + Constants.ADD_HR_REQUEST, jsonParams, HrDetailActivity.this, new HrDetailDAtaProvider.HrDetailCallBackInterface() {
            @Override
            public void onSuccessFinished(List<HrDetailDAtaProvider> hrDataList) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mView.getRootView().getContext());
                LayoutInflater inflater = (LayoutInflater) mView.getRootView().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView;
                // Tablets and phones use different popup layouts, and both must contain
                // hr_submit_ok and hr_submit_text.
                if (isTablet(HrDetailActivity.this)) {
                    dialogView = inflater.inflate(R.layout.hr_submit_popup, null);
                } else {
                    dialogView = inflater.inflate(R.layout.hr_submit_popup_mobile, null);
                }
                TextView confirmButton = dialogView.findViewById(R.id.hr_submit_ok);
                final TextView messageText = dialogView.findViewById(R.id.hr_submit_text);
                messageText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
                confirmButton.setTypeface(FontProvider.getInstance().setRobotoRegular(getApplicationContext()));
                dialogBuilder.setView(dialogView);
                AlertDialog popupDialog;
                popupDialog = dialogBuilder.create();
                popupDialog.show();
                // Once the popup is shown, back presses and outside taps do not close it; its OK
                // button leads to the home screen.
                popupDialog.setCancelable(false);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent login = new Intent(getApplicationContext(), HomePageActivity.class);
                        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(login);
                    }
                });

                // A fresh adapter starts with an empty selection list, so every button is drawn
                // unselected again. buttonId and otherSpec in this activity keep their last
                // values.
                hrDetailAdapter = new HrDetailAdapter(getApplicationContext(), hrDataProvider);
                recyclerView.setAdapter(hrDetailAdapter);
                hrDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorFinished(String message) {
                // A failed submit leaves the current selection and comment in place, so the user
                // can press submit again.
                Toast.makeText(HrDetailActivity.this, message, Toast.LENGTH_LONG).show();
                Log.d("resulttttt", message);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
