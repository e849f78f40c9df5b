/*
 * Second step of the staff food feedback form: takes the earlier ratings as a JSON string from the
 * launching intent, lists today's menu for the stored location so staff can tick unavailable
 * items, and collects an overall star rating and a yes/no answer. The adapter reports ticked ids
 * by local broadcast, which the receiver keeps in unAvailable; the star and yes/no handlers set
 * overall and deninedMenu. submitfeedback merges these into the parsed JSON, copies every field
 * plus location data into a form map, posts it, then shows a thank-you popup leading home.
 */
package com.app.bbq.saathi.StaffFeedabckPackage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity;
import com.app.bbq.saathi.MenuActivityPackage.MenuListActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.FontProvider;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LogOutTimerUtil;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffFeedBack2Activity extends BaseActivity implements LogOutTimerUtil.LogOutListener {

    Toolbar toolbar;
    ImageView imageView;
    /**
     * Holds the list from the latest menu load; each successful load replaces it with a fresh
     * adapter.
     */
    List<StaffFeedBack2DataProvider> staffFeedBack2Data;
    LocalStorage localStorage;
    TextView placeholder;
    ProgressDialog dialog;
    ImageView yesButton, noButton, menuImage, overallFirstStar, overallSecondStar, overallThirdStar, overallFourthStar, overallFifthStar;
    TextView deinedText, yesText, noText, overallText, availableText;
    /**
     * overall, deninedMenu and unAvailable stay null until a handler or broadcast sets them;
     * submitfeedback turns any null into an empty string before sending.
     */
    String overall, deninedMenu, feedbackData, unAvailable;
    Button btn_text;
    String TAG = "StaffFeedBack2Activity";
    /**
     * Parsed from the "feedbackObject" extra in onCreate; submitfeedback adds three keys to it and
     * then reads every form field back out of it.
     */
    JSONObject jsonObject;


    /**
     * Each tick or untick in the list sends the adapter's whole comma-joined id list, so the last
     * broadcast replaces the earlier value; an empty string means every row is unticked.
     */
    public BroadcastReceiver mBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unAvailable = intent.getStringExtra("checkboxValue");
            Log.d("gggaaaaggga",unAvailable);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_feed_back2_mobile);
        // The toolbar sits inside an included layout, so its views are looked up through that
        // container; the toolbar progress view is hidden on this screen.
        toolbar = findViewById(R.id.feeback2_toolbar).findViewById(R.id.toolbar_main);
        findViewById(R.id.feeback2_toolbar).findViewById(R.id.toolbar_progress).setVisibility(View.GONE);
        imageView = toolbar.findViewById(R.id.toolbar_food_menu);
        imageView.setVisibility(View.VISIBLE);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.staff_food_feedback));
        toolbar_title.setPadding(20, 0, 0, 0);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.menu));
        localStorage = new LocalStorage(StaffFeedBack2Activity.this);
        placeholder = findViewById(R.id.feedback_placeholder);

        ImageView back = toolbar.findViewById(R.id.back_button);

        // Back goes to the first feedback step by starting it again and finishing this screen,
        // rather than popping the back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StaffFeedBack2Activity.this, StaffFeedBackActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Registered here, before onStart loads the list, so no tick broadcast is missed;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcast, new IntentFilter("checkBox"));
        feedbackData = getIntent().getStringExtra("feedbackObject");

        // The keys "fresh", "food", "available", "clean" and "comment" must be present here,
        // because submitfeedback reads each of them with getString.
        try {
            jsonObject = new JSONObject(feedbackData);
            Log.d("dsjdnjan", jsonObject.getString("fresh"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("movedata", feedbackData);

        overallFirstStar = findViewById(R.id.overallFirstStar);
        overallSecondStar = findViewById(R.id.overallSecondStar);
        overallThirdStar = findViewById(R.id.overallThirdStar);
        overallFourthStar = findViewById(R.id.overallFourthStar);
        overallFifthStar = findViewById(R.id.overallFifthStar);


        yesButton = findViewById(R.id.yesButton);
        noButton = findViewById(R.id.nobutton);

        // Non-cancelable, so the user waits for the request; it is shown in onStart and
        // submitfeedback and dismissed by both callbacks and by onPause.
        dialog = new ProgressDialog(StaffFeedBack2Activity.this);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.setCancelable(false);

        deinedText = findViewById(R.id.deined_text);
        yesText = findViewById(R.id.yes_text);
        noText = findViewById(R.id.no_text);
        overallText = findViewById(R.id.overall_text);
        availableText = findViewById(R.id.avalable_text);
        btn_text = findViewById(R.id.btn_text);

        deinedText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        yesText.setTypeface(FontProvider.getInstance().setRobotoRegular(getApplicationContext()));
        noText.setTypeface(FontProvider.getInstance().setRobotoRegular(getApplicationContext()));
        overallText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        availableText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        availableText.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));

        // Makes this toolbar the action bar, so onCreateOptionsMenu inflates the logout menu into
        // it.
        setSupportActionBar(toolbar);

        // Opens the menu list on top without finishing, so returning brings the user back here and
        // onStart reloads the list.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MenuListActivity.class);
                startActivity(intent);

            }
        });


    }

    /**
     * Runs every time the screen becomes visible, so the menu is fetched again and earlier ticks
     * are dropped; the logout timer only starts for a logged-in user.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (localStorage.getUserLogin()) {
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "OnStart () &&& Starting timer");
        }
        final RecyclerView recyclerView = findViewById(R.id.availablerecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        dialog.show();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        StaffFeedBack2DataProvider staffFeedBack2DataProvider = new StaffFeedBack2DataProvider();
        // GET with an empty parameter map; the URL ends with the stored location code, so the list
        // is that location's menu.
        staffFeedBack2DataProvider.availableOrder(Request.Method.GET, Constants.BASE_URL + Constants.GET_TODAY_MENU + localStorage.getLocationCode(),
                hashMap, StaffFeedBack2Activity.this, new StaffFeedBack2DataProvider.StaffFeedBack2CallBackInterface() {
                    @Override
                    public void onSuccessFinished(List<StaffFeedBack2DataProvider> menuItems) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        unAvailable = null; // the new list shows nothing ticked
                        // An empty list hides the recycler and shows the placeholder, but an
                        // adapter is still set so the recycler holds no stale rows.
                        if (menuItems.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            placeholder.setVisibility(View.VISIBLE);
                            StaffFeedBack2Activity.this.staffFeedBack2Data = menuItems;

                            StaffFeedBack2Adapter staffFeedBack2Adapter = new StaffFeedBack2Adapter(getApplicationContext(), staffFeedBack2Data);
                            recyclerView.setAdapter(staffFeedBack2Adapter);
                            staffFeedBack2Adapter.notifyDataSetChanged();

                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            placeholder.setVisibility(View.GONE);
                            StaffFeedBack2Activity.this.staffFeedBack2Data = menuItems;

                            StaffFeedBack2Adapter staffFeedBack2Adapter = new StaffFeedBack2Adapter(getApplicationContext(), staffFeedBack2Data);
                            recyclerView.setAdapter(staffFeedBack2Adapter);
                            staffFeedBack2Adapter.notifyDataSetChanged();
                        }
                    }

                    // On failure the server message is shown and the current list, if any, stays
                    // as it is.
                    @Override
                    public void onErrorFinished(String message) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Log.d("faaail", message);
                        Toast.makeText(StaffFeedBack2Activity.this, message, Toast.LENGTH_LONG).show();

                    }
                });
    }

    /**
     * Shows the progress dialog first; every exit path dismisses it: the success and error
     * callbacks and the JSONException handler below.
     */
    public void submitfeedback(View view) {
        dialog.show();

        try {
            // org.json put with null removes a key, which would make the getString calls below
            // throw; an empty string keeps each key present.
            if (unAvailable == null) {
                unAvailable = "";
            }
            if (overall == null) {
                overall = "";
            }
            if (deninedMenu == null) {
                deninedMenu = "";
            }
            if (overall == null) {
                overall = "";
            }
            // These three keys are read straight back below as unavailable_item,
            // menu_item_availabilty and overall_experience.
            jsonObject.put("unavailable_item", unAvailable);
            jsonObject.put("denin", deninedMenu);
            jsonObject.put("overall", overall);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String URL_FEEDBACK2_DATA = Constants.BASE_URL + Constants.ADD_FEEDBACK;

        try {
            // Location, company, cluster and region come from LocalStorage; the rest are copied
            // from jsonObject, so an empty value is sent when nothing was chosen.
            final Map<String, String> Params = new HashMap<String, String>();
            Params.put("location_code", localStorage.getLocationCode());
            Params.put("company_code", localStorage.getCompanyCode());
            Params.put("cluster", localStorage.getCluster());
            Params.put("region", localStorage.getRegion());
            // getString throws JSONException when a key is absent; the handler below then
            // dismisses the dialog and shows a generic error, and no request is sent.
            Params.put("freshness_and_quality", jsonObject.getString("fresh"));
            Params.put("food_taste", jsonObject.getString("food"));
            Params.put("availability_during_dining", jsonObject.getString("available"));
            Params.put("cleanliness", jsonObject.getString("clean"));
            Params.put("overall_experience", jsonObject.getString("overall"));
            Params.put("unavailable_item", jsonObject.getString("unavailable_item"));
            // Carries "1" for yes, "0" for no, or "" when neither button is selected.
            Params.put("menu_item_availabilty", jsonObject.getString("denin"));
            Params.put("suggestion", jsonObject.getString("comment"));
            Log.d("vajhght", Params.toString());
            StaffFeedBack2DataProvider staffFeedBack2DataProvider = new StaffFeedBack2DataProvider();
            staffFeedBack2DataProvider.onSubmitFeedback(Request.Method.POST, URL_FEEDBACK2_DATA, Params, this, new StaffFeedBack2DataProvider.StaffFeedBack2CallBackInterface() {
                @Override
                public void onSuccessFinished(List<StaffFeedBack2DataProvider> staffFeedBack2DataProvider) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // The popup is built from the tapped view's root context, and its layout
                    // depends on the screen size.
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
                    LayoutInflater inflater = (LayoutInflater) view.getRootView().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView;
                    // Tablets get the wider popup layout with the OK button set to 400 pixels;
                    // phones use the mobile layout as inflated.
                    if (isTablet(StaffFeedBack2Activity.this)) {
                        popupView = inflater.inflate(R.layout.feedback_popup, null);
                        Button button1 = popupView.findViewById(R.id.feedback_ok);
                        button1.setWidth(400);
                    } else {
                        popupView = inflater.inflate(R.layout.feedback_popup_mobile, null);
                    }
                    final Button button = popupView.findViewById(R.id.feedback_ok);
                    TextView thankyou = popupView.findViewById(R.id.feedback_ok);
                    thankyou.setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
                    button.setTypeface(FontProvider.getInstance().setRobotoRegular(getApplicationContext()));
                    builder.setView(popupView);
                    AlertDialog alertDialog = builder.create();
                    // A transparent window background lets the popup layout draw its own shape.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    // Once shown, the popup width is set to 80% of the visible frame, e.g. a 1080
                    // pixel frame gives (int)(1080 × 0.8) = 864; the height is kept.
                    Rect displayRectangle = new Rect();
                    alertDialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), alertDialog.getWindow().getAttributes().height);
                    // Non-cancelable, so the OK button is the only way out of the popup.
                    alertDialog.setCancelable(false);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplication(), HomePageActivity.class);
                            // CLEAR_TOP brings an existing home screen forward and removes the
                            // feedback screens above it in the stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                }

                // The form values stay in the fields, so tapping submit again resends the same
                // answers.
                @Override
                public void onErrorFinished(String message) {
                    Toast.makeText(StaffFeedBack2Activity.this, message, Toast.LENGTH_SHORT).show();
                    Log.d("Feedback2Result", message);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        }
        // Runs after the request is queued, before either callback, so it shows the JSON with the
        // three added keys.
        Log.d("aftermove", String.valueOf(jsonObject));

    }


    /**
     * Pairs with the registration in onCreate, so a destroyed screen no longer receives tick
     * broadcasts.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcast);
        super.onDestroy();
    }

    /**
     * Dismisses the progress dialog when the screen leaves the foreground; a later callback finds
     * it not showing and skips the dismiss.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Any selected item logs out: it clears the login flag and the location code and starts login
     * in a cleared task; the item itself is not checked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        localStorage.setLocationCode(StaffFeedBack2Activity.this, "");
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        Toast.makeText(StaffFeedBack2Activity.this, R.string.logout_successfully, Toast.LENGTH_LONG).show();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning false when logged out means the inflated menu is not displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        if (localStorage.getUserLogin()) {
            return true;
        }
        return false;
    }


    /**
     * The five star handlers set overall to the number of stars left selected. The first star is
     * never cleared: tapping it when selected clears stars two to five and leaves a rating of 1.
     */
    public void oFirstStar(android.view.View v) {
        if (v.isSelected()) {
            overallSecondStar.setSelected(false);
            overallThirdStar.setSelected(false);
            overallFourthStar.setSelected(false);
            overallFifthStar.setSelected(false);
            overall = "1";
            Log.d("overall", "1");

        } else {
            v.setSelected(true);
            overall = "1";
            Log.d("overall", "1");
        }
    }

    /**
     * Tapping the selected second star clears stars two to five, leaving 1; tapping it when
     * unselected fills stars one and two, giving 2, and leaves higher stars as they were.
     */
    public void oSecondStar(android.view.View v) {
        if (v.isSelected()) {
            v.setSelected(false);
            overallThirdStar.setSelected(false);
            overallFourthStar.setSelected(false);
            overallFifthStar.setSelected(false);
            overall = "1";
            Log.d("overall", "1");

        } else {
            v.setSelected(true);
            overallFirstStar.setSelected(true);
            overall = "2";
            Log.d("overall", "2");
        }
    }

    /**
     * Example: with no stars set, a tap fills stars one to three, giving "3"; a second tap clears
     * stars three to five, giving "2".
     */
    public void oThirdStar(android.view.View v) {
        if (v.isSelected()) {
            v.setSelected(false);
            overallFourthStar.setSelected(false);
            overallFifthStar.setSelected(false);
            overall = "2";
            Log.d("overall", "2");

        } else {
            v.setSelected(true);
            overallFirstStar.setSelected(true);
            overallSecondStar.setSelected(true);
            overall = "3";
            Log.d("overall", "3");
        }
    }

    /**
     * Selecting fills stars one to four, giving "4"; deselecting clears four and five, giving "3".
     */
    public void oFourthStar(android.view.View v) {
        if (v.isSelected()) {
            v.setSelected(false);
            overallFifthStar.setSelected(false);
            overall = "3";
            Log.d("overall", "3");

        } else {
            v.setSelected(true);
            overallFirstStar.setSelected(true);
            overallSecondStar.setSelected(true);
            overallThirdStar.setSelected(true);
            overall = "4";
            Log.d("overall", "4");
        }
    }

    /**
     * Selecting fills every star, giving "5"; deselecting clears only the fifth, giving "4".
     */
    public void oFifthStar(android.view.View v) {
        if (v.isSelected()) {
            v.setSelected(false);
            overall = "4";
            Log.d("overall", "4");

        } else {
            v.setSelected(true);
            overallFirstStar.setSelected(true);
            overallSecondStar.setSelected(true);
            overallThirdStar.setSelected(true);
            overallFourthStar.setSelected(true);
            overall = "5";
            Log.d("overall", "5");
        }
    }

    /**
     * Yes and no act as a pair that can both be off: selecting one clears the other, and tapping
     * the selected one clears the answer to "".
     */
    public void yesButton(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            deninedMenu = "";
        } else {
            view.setSelected(true);
            noButton.setSelected(false);
            deninedMenu = "1";
            Log.d("dined", "1");
        }
    }

    /**
     * Selecting no sets "0" and clears yes; tapping it again resets the answer to "".
     */
    public void noButton(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            deninedMenu = "";
        } else {
            view.setSelected(true);
            yesButton.setSelected(false);
            deninedMenu = "0";
            Log.d("dined", "0");
        }


    }

    /**
     * Called by the logout timer: it clears the login flag, marks the session as timed out and
     * opens login without finishing this screen.
     */
    @Override
    public void doLogout() {
        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        localStorage.setUserSessionTimeOut(getApplicationContext(), true);
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));

    }

    /**
     * Only logs while logged in; it does not restart the logout timer here.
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
