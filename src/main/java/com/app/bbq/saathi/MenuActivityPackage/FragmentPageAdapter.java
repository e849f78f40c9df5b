/*
 * Supplies the two pages of the menu screen's tab strip. Position 0 shows the veg fragment and
 * position 1 the non-veg fragment, and their titles come from string resources.
 */
package com.app.bbq.saathi.MenuActivityPackage;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.bbq.saathi.R;

public class FragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * Used only to look up the tab title strings.
     */
    private Context mContext;

    public FragmentPageAdapter(Context context , FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        switch (position) {
            case 0:
                return mContext.getString(R.string.veg);
            case 1:
                return mContext.getString(R.string.non_veg);
            default:
                return null;
        }
    }

    @Override
    public Fragment getItem(int position) {

        // Any position other than 0 gets the non-veg fragment, and getCount limits positions to 0
        // and 1.
        if (position == 0) {
            return new VegMenuFragment();

        } else {
            return new NonVegMenuFragment();
        }

    }

    @Override
    public int getCount() {
        return 2;
    }
}
