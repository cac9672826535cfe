/*
 * Builds the pages of a tabbed hotel pager: positions 0 to 3 become overview, photos, reviews and
 * location fragments. Each call to getItem creates a new fragment and gives it a new Bundle
 * holding the same overview object. The page count is the number the caller passed in, not a count
 * taken from the switch.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.OverViewModel;
import com.app.hotelarcopalace.ui.fragments.ArcoLocationFragment;
import com.app.hotelarcopalace.ui.fragments.ArcoOverviewFragment;
import com.app.hotelarcopalace.ui.fragments.ArcoPhotosFragment;
import com.app.hotelarcopalace.ui.fragments.ArcoReviewsFragment;

/**
 * The four hotel pages: overview, photos, reviews, location. Each page gets the overview data
 * under "OVERVIEW_DATA".
 */
public class AboutArcoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Reported as-is by getCount; only positions 0 to 3 produce a fragment.
     */
    int tabCount;
    OverViewModel.ResponseBean overviewData;

    public AboutArcoPagerAdapter(FragmentManager fm, int tabCount, OverViewModel.ResponseBean overviewData) {
        super(fm);
        this.tabCount = tabCount;
        this.overviewData = overviewData;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new ArcoOverviewFragment();
                break;
            case 1:
                fragment = new ArcoPhotosFragment();
                break;
            case 2:
                fragment = new ArcoReviewsFragment();
                break;
            case 3:
                fragment = new ArcoLocationFragment();
                break;
            default:
                // This return skips the bundle step, so no arguments are attached for a position
                // outside 0 to 3.
                return null;
        }
        // The pager can destroy and recreate pages. Arguments are how a recreated fragment gets
        // the overview data back, so the data goes into the arguments rather than a setter.
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.OVERVIEW_DATA, overviewData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
