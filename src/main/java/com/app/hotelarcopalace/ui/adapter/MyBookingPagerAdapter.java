package com.app.hotelarcopalace.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.hotelarcopalace.ui.fragments.CancelledBookingFragment;
import com.app.hotelarcopalace.ui.fragments.CompletedBookingFragment;
import com.app.hotelarcopalace.ui.fragments.TodayBookingFragment;
import com.app.hotelarcopalace.ui.fragments.UpcomingBookingFragment;

public class MyBookingPagerAdapter extends FragmentStatePagerAdapter {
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
                TodayBookingFragment tab1 = new TodayBookingFragment();
                return tab1;

            case 1:
                UpcomingBookingFragment tab2 = new UpcomingBookingFragment();
                return tab2;
            case 2:
                CompletedBookingFragment tab3 = new CompletedBookingFragment();
                return tab3;
            case 3:
                CancelledBookingFragment tab4 = new CancelledBookingFragment();
                return tab4;
        }
        return null;
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        return tabCount;
    }
}
