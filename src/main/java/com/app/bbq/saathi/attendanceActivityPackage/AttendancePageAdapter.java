/*
 * Supplies the pages of a two-tab pager: position 0 builds a new MAttendenceFragment titled
 * "Attendance", position 1 a SalaryFrag titled "Salary Slip".
 */
package com.app.bbq.saathi.attendanceActivityPackage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.bbq.saathi.attendanceActivityPackage.attendence.MAttendenceFragment;

public class AttendancePageAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count comes from the caller; positions other than 0 and 1 get a null fragment and
     * title.
     */
    int tabCount;
    public AttendancePageAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A new fragment per call, since the state adapter keeps and restores instances
                // itself.
                return new MAttendenceFragment();
            case 1:
                return new SalaryFrag();
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Attendance";

        } else if (position == 1) {
            return "Salary Slip";
        } else {
            return null;

        }


    }
}
