/*
 * Shows a four-tab pager about the hotel, seeded with overview data passed in the launching
 * intent. onCreate inflates the layout and binds views. It then reads the serialized
 * OverViewModel.ResponseBean extra and only after that builds the tabs, so the bean is already set
 * when it is handed to the pager adapter. Tabs and pages are kept in step both ways: the pager's
 * page-change listener moves the tab indicator, and this activity's tab listener moves the pager.
 */
package com.app.hotelarcopalace.ui.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.OverViewModel;
import com.app.hotelarcopalace.ui.adapter.AboutArcoPagerAdapter;

public class AboutArcoMainActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    ViewPager viewPager;
    private TabLayout tabLayout;
    private AboutArcoPagerAdapter pagerAdapter;

    private TextView mTextEditProfile;
    private LinearLayout mLinearBack;

    public OverViewModel.ResponseBean responseBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_arco_main);

        findViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays null when the intent carries no extras, and the adapter then receives null.
            responseBean = (OverViewModel.ResponseBean) bundle.getSerializable(Constants.OVERVIEW_DATA);
        }

        setTabLayout();
    }

    private void findViews() {
        mTextEditProfile = findViewById(R.id.mTextEditProfile);
        mTextEditProfile.setVisibility(View.GONE);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
        viewPager = findViewById(R.id.pager);
        // A limit of 4 keeps every one of the four pages alive once created, so switching tabs
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        tabLayout = findViewById(R.id.tabLayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLinearBack:
                finish();
                break;
        }
    }

    /**
     * set tabs
     */
    private void setTabLayout() {
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.overview)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.photos)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.reviews_caps)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.location_caps)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Built after the four addTab calls, so the adapter is told there are 4 pages, in the tab
        // order overview, photos, reviews, location.
        pagerAdapter = new AboutArcoPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), responseBean);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions equal page positions; e.g. tapping the reviews tab (position 2) shows page
        // 2.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
