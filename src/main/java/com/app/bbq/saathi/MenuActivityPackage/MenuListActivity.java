/*
 * Shows today's menu as two swipeable tabs under a custom toolbar and ties the screen to the login
 * session kept in LocalStorage. onCreate finds the toolbar and calls init to wire the pager to
 * FragmentPageAdapter and the tabs, then styles the toolbar title. While the stored login flag is
 * set, onStart starts the logout timer. Its doLogout callback clears the flag, marks the session
 * as timed out and opens the home page. Choosing an options item logs out the same way but without
 * the time-out flag.
 */
package com.app.bbq.saathi.MenuActivityPackage;

import android.content.Intent;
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
import androidx.viewpager.widget.ViewPager;

import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LogOutTimerUtil;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;
import com.google.android.material.tabs.TabLayout;

public class MenuListActivity extends BaseActivity implements LogOutTimerUtil.LogOutListener {

    String TAG = "MenuListActivity";

    Toolbar toolbar;
    ImageView backButton;

    LocalStorage localStorage;

    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list_mobile);

        // The toolbar comes from the included toolbar layout and must be found before init,
        // because init reads the title view from it.
        toolbar = findViewById(R.id.toolbarMenuVeg).findViewById(R.id.toolbar_main);
        ProgressBar progressb = findViewById(R.id.toolbarMenuVeg).findViewById(R.id.toolbar_progress);

        // The toolbar's progress bar stays hidden; each tab shows its own loading dialog instead.
        progressb.setVisibility(View.GONE);

        init();

        textView.setText(R.string.today_menu);
        // Left padding of 10*2 = 20 pixels; the other sides are 0.
        textView.setPadding(10*2,0,0,0);
        toolbar.setTitleTextColor(Color.WHITE);

        toolbar.setOverflowIcon(this.getResources().getDrawable(R.drawable.menu));
        setSupportActionBar(toolbar);

        backButton = toolbar.findViewById(R.id.back_button);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    //To Initailize all the variables
    void init() {
        TabLayout tabLayout = findViewById(R.id.tablayout);
        ViewPager viewPager = findViewById(R.id.view_pager);

        FragmentPageAdapter adapter = new FragmentPageAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        localStorage = new LocalStorage(getApplicationContext());

        tabLayout.setupWithViewPager(viewPager);

        textView = toolbar.findViewById(R.id.toolbar_title);
    }

    //show the option on tablet device
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the menu from showing, so it appears only on a tablet while the
        // user is logged in; on a phone nothing is inflated.
        if (isTablet(this)) {
            getMenuInflater().inflate(R.menu.main, menu);

            if(localStorage.getUserLogin()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every selected item leads here, so any item logs the user out: the flag is cleared
        // before the home page starts.
        localStorage.setUserLogin(ApplicationController.getInstance().appContext,false);

        startActivity(new Intent(getApplicationContext(), HomePageActivity.class));

        Toast.makeText(this, R.string.logout_successfully, Toast.LENGTH_LONG).show();

        return super.onOptionsItemSelected(item);
    }

    //Redicte back to homepage
    @Override
    public void doLogout() {
        localStorage.setUserLogin(ApplicationController.getInstance().appContext,false);
        // Unlike the menu logout, a timer logout also sets the session time-out flag.
        localStorage.setUserSessionTimeOut(getApplicationContext(),true);
        startActivity(new Intent(getApplicationContext(), HomePageActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(localStorage.getUserLogin()) {
            // The timer starts only for a logged-in user, and this activity is passed as the
            // LogOutListener that receives doLogout.
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "OnStart () &&& Starting timer");
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        if(localStorage.getUserLogin()) {
            // This only logs; it does nothing with the timer here.
            Log.e(TAG, "User interacting with screen");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
