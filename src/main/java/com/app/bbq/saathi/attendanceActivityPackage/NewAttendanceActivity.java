/*
 * Makes the toolbar the action bar with a title and an up arrow. It then gives a ViewPager a
 * two-page AttendancePageAdapter, which the TabLayout mirrors as tabs.
 */
package com.app.bbq.saathi.attendanceActivityPackage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.app.bbq.saathi.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Attendance screen opened from Home: a toolbar with a back arrow, and two tabs, "Attendance"
 * (MAttendenceFragment) and "Salary Slip" (SalaryFrag).
 */
public class NewAttendanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_attendance);

        Toolbar toolbar = findViewById(R.id.attendance_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is checked for null before the title and arrow are set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.attend_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The arrow just finishes this activity.
        toolbar.setNavigationOnClickListener(v -> finish());

        ViewPager viewPager = findViewById(R.id.attendance_view_pager);
        // The page count 2 must match the pages the adapter can return. setupWithViewPager takes
        // the tab titles from the adapter's page titles.
        viewPager.setAdapter(new AttendancePageAdapter(getSupportFragmentManager(), 2));
        TabLayout tabLayout = findViewById(R.id.attendance_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
