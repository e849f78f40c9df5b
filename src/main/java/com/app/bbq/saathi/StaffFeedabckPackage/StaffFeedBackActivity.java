/*
 * Each rating row is an array of five star ImageViews. The public handlers freshStar through
 * cleanStar pass the tapped view to rate, which updates the stars and returns the rating string
 * that the handler keeps in a field. nextFeedback reads those four fields and the comment into the
 * JSON object and finishes this screen. Selecting any options item logs out, and while the user is
 * logged in, onStart starts the inactivity timer whose doLogout ends the session.
 */
package com.app.bbq.saathi.StaffFeedabckPackage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.FontProvider;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LogOutTimerUtil;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step 1 of the staff food feedback: the four ratings (freshness and quality, food taste,
 * availability during dining, cleanliness) and a suggestion. Next hands them to
 * StaffFeedBack2Activity as the JSON string extra "feedbackObject" with the keys "fresh", "food",
 * "available", "clean" and "comment".
 */
public class StaffFeedBackActivity extends BaseActivity implements LogOutTimerUtil.LogOutListener {

    Toolbar toolbar;
    LocalStorage localStorage;
    /**
     * Each array runs from the first star to the fifth, so index i stands for rating i + 1.
     */
    ImageView[] freshStars, foodStars, availableStars, cleanStars;
    /**
     * Null until a star in that row is tapped; nextFeedback sends "" for a row left unrated.
     */
    String fresh, food, available, clean;
    EditText comment;
    Button nextButton;
    String TAG = "StaffFeedBackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_feed_back_mobile);
        toolbar = findViewById(R.id.feeback_toolbar).findViewById(R.id.toolbar_main);
        // This screen makes no request, so the toolbar progress is hidden straight away.
        findViewById(R.id.feeback_toolbar).findViewById(R.id.toolbar_progress).setVisibility(View.GONE);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.staff_food_feedback));
        toolbar_title.setPadding(20, 0, 0, 0);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.menu));
        localStorage = new LocalStorage(StaffFeedBackActivity.this);

        ImageView back = toolbar.findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StaffFeedBackActivity.this, HomePageActivity.class);
                // With CLEAR_TOP, an existing HomePageActivity in the task is brought up and the
                // activities above it are cleared; this screen then finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // The order of the ids matters, because rate turns the tapped star's index into the
        // rating.
        freshStars = new ImageView[]{findViewById(R.id.freshFirstStar), findViewById(R.id.freshSecondStar),
                findViewById(R.id.freshThirdStar), findViewById(R.id.freshFourthStar), findViewById(R.id.freshFifthStar)};
        foodStars = new ImageView[]{findViewById(R.id.foodFirstStar), findViewById(R.id.foodSecondStar),
                findViewById(R.id.foodThirdStar), findViewById(R.id.foodFourthStar), findViewById(R.id.foodFifthStar)};
        availableStars = new ImageView[]{findViewById(R.id.availableFirstStar), findViewById(R.id.availableSecondStar),
                findViewById(R.id.availableThirdStar), findViewById(R.id.availableFourthStar), findViewById(R.id.availableFifthStar)};
        cleanStars = new ImageView[]{findViewById(R.id.cleanFirstStar), findViewById(R.id.cleanSecondStar),
                findViewById(R.id.cleanThirdStar), findViewById(R.id.cleanFourthStar), findViewById(R.id.cleanFifthStar)};

        comment = findViewById(R.id.feedback_comment);
        nextButton = findViewById(R.id.feedback_next);

        ((TextView) findViewById(R.id.fresh_text)).setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        ((TextView) findViewById(R.id.food_text)).setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        ((TextView) findViewById(R.id.available_text)).setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        ((TextView) findViewById(R.id.clean_text)).setTypeface(FontProvider.getInstance().setRobotoMedium(getApplicationContext()));
        comment.setTypeface(FontProvider.getInstance().setRobotoRegular(getApplicationContext()));
        nextButton.setTypeface(FontProvider.getInstance().setRobotoRegular(getApplicationContext()));

        // Makes the toolbar the action bar, so onCreateOptionsMenu fills this toolbar with
        // R.menu.main.
        setSupportActionBar(toolbar);
    }

    /**
     * Selects the stars up to the tapped one and clears the rest; returns the rating "1".."5".
     */
    String rate(ImageView[] stars, View tapped) {
        // Stays 0 if the tapped view is not one of these stars; then every star is cleared and "0"
        // is returned.
        int rating = 0;
        for (int i = 0; i < stars.length; i++) {
            // Compares views by identity. Example: tapping the third star gives rating 3, which
            // selects indexes 0 to 2 and clears 3 and 4.
            if (stars[i] == tapped) {
                rating = i + 1;
            }
        }
        for (int i = 0; i < stars.length; i++) {
            stars[i].setSelected(i < rating);
        }
        Log.d(TAG, "rating " + rating);
        return String.valueOf(rating);
    }

    public void freshStar(View v) {
        fresh = rate(freshStars, v);
    }

    public void foodStar(View v) {
        food = rate(foodStars, v);
    }

    public void availableStar(View v) {
        available = rate(availableStars, v);
    }

    public void cleanStar(View v) {
        clean = rate(cleanStars, v);
    }

    public void nextFeedback(View view) {
        JSONObject jsonObject = new JSONObject();
        try {
            // An unrated row is sent as "" rather than omitted, so all five keys are always
            // present.
            jsonObject.put("fresh", fresh == null ? "" : fresh);
            jsonObject.put("food", food == null ? "" : food);
            jsonObject.put("available", available == null ? "" : available);
            jsonObject.put("clean", clean == null ? "" : clean);
            // The comment is trimmed, and an empty one is sent as "".
            jsonObject.put("comment", comment.getText().toString().trim());
        } catch (JSONException e) {
            // Only non-null keys and String values are put, so the catch is not expected to run;
            // the intent is built after it in any case.
            e.printStackTrace();
        }
        Intent intent = new Intent(StaffFeedBackActivity.this, StaffFeedBack2Activity.class);
        // Sent as a string. Example:
        // {"fresh":"4","food":"","available":"5","clean":"3","comment":"more salt"}.
        intent.putExtra("feedbackObject", jsonObject.toString());
        startActivity(intent);
        // Finishing removes step 1 from the back stack once step 2 starts.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for any menu item: it clears the login flag and the location code before going to
        // the login screen.
        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        localStorage.setLocationCode(StaffFeedBackActivity.this, "");
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so back cannot return to the screens of the
        // ended session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        Toast.makeText(StaffFeedBackActivity.this, R.string.logout_successfully, Toast.LENGTH_LONG).show();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning false while logged out keeps the menu hidden, so the logout action appears
        // only for a logged-in user.
        return localStorage.getUserLogin();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart restarts the timer, but only for a logged-in user.
        if (localStorage.getUserLogin()) {
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "OnStart () &&& Starting timer");
        }
    }

    @Override
    public void doLogout() {
        // Unlike the menu logout, this records the session time-out and starts LoginActivity with
        // no flags and without finishing this screen.
        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        localStorage.setUserSessionTimeOut(getApplicationContext(), true);
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    }
}
