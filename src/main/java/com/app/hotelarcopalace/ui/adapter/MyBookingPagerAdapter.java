/*
 * Supplies the booking tab pages to a ViewPager, mapping positions 0 to 3 to the today, upcoming,
 * completed and cancelled booking fragments. The page count comes from the tabCount given at
 * construction, and getItem builds a new fragment whenever the pager asks for one.
 * FragmentStatePagerAdapter may destroy pages that are off screen and save their state.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.hotelarcopalace.ui.fragments.CancelledBookingFragment;
import com.app.hotelarcopalace.ui.fragments.CompletedBookingFragment;
import com.app.hotelarcopalace.ui.fragments.TodayBookingFragment;
import com.app.hotelarcopalace.ui.fragments.UpcomingBookingFragment;

public class MyBookingPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Returned as the page count, so the pager asks getItem only for positions 0 to tabCount - 1.
     */
    int tabCount;

    //Constructor to the class
    public MyBookingPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        //Initializing tab count
        this.tabCount = tabCount;
    }


    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {
        //Returning the current tabs
        switch (position) {
            case 0:
                return new TodayBookingFragment();

            case 1:
                return new UpcomingBookingFragment();
            case 2:
                return new CompletedBookingFragment();
            case 3:
                return new CancelledBookingFragment();
        }
        // A position outside 0 to 3 has no fragment and yields null.
        return null;
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        return tabCount;
    }
}
