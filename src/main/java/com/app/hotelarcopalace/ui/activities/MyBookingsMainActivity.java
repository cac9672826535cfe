/*
 * Builds the bookings screen in onCreate: findViews must run before setTabLayout, since the latter
 * uses the pager and tab strip it finds. The two stay in step both ways: a swipe moves the tab
 * indicator through TabLayoutOnPageChangeListener, and a tab tap moves the pager in onTabSelected.
 * The adapter is told the tab count, so adding or removing a tab here changes the page count with
 * it.
 */
package com.app.hotelarcopalace.ui.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.ui.adapter.MyBookingPagerAdapter;

/**
 * The user's bookings in four tabs (today, upcoming, completed, cancelled), a pager kept in step
 * with the tab strip.
 */
public class MyBookingsMainActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MyBookingPagerAdapter pagerAdapter;
    private LinearLayout mLinearBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookings_main);
        findViews();
        setTabLayout();
    }

    private void findViews() {
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
        viewPager = findViewById(R.id.pager);
        // Keeps all four lists alive, so switching tabs does not fetch again.
        viewPager.setOffscreenPageLimit(4);
        tabLayout = findViewById(R.id.tabLayout);
    }

    private void setTabLayout() {
        // Tab order fixes the page index, from position 0 for Today to 3 for Cancelled, so
        // MyBookingPagerAdapter must return its fragments in this same order.
        tabLayout.addTab(tabLayout.newTab().setText("Today"));
        tabLayout.addTab(tabLayout.newTab().setText("Upcoming"));
        tabLayout.addTab(tabLayout.newTab().setText("Completed"));
        tabLayout.addTab(tabLayout.newTab().setText("Cancelled"));
        // GRAVITY_FILL spreads the four tabs over the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Built after the tabs are added, so getTabCount() returns 4 here; moving this above the
        // addTab calls would give 0 pages.
        pagerAdapter = new MyBookingPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Pager to tabs: swiping to page 2 selects tab 2.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tabs to pager; registered after the adapter is set, so setCurrentItem always has pages
        // to move to.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back row is handled; any other view with this listener falls through.
        switch (view.getId()) {
            case R.id.mLinearBack:
                finish();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position equals page index, so tapping Completed (position 2) shows page 2.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab leaves the page where it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
