/*
 * Shows a swipeable set of offer pages passed in by the launching screen, with a row of dots
 * marking the current page and a "get started" button that appears only on the last page. onCreate
 * reads the list, attaches the pager adapter, draws the dots for page 0 and then listens for page
 * changes to redraw the dots and show or hide the button. Tapping the button plays a bounce and,
 * after a short delay, routes to the main screen when a user id is stored in preferences,
 * otherwise to login, and closes this screen.
 */
package com.app.hotelarcopalace.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.FlipHorizontalTransformer;
import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.ui.adapter.OffersPagerAdapter;

import java.util.ArrayList;

public class OfferStepsActivity extends BaseActivity implements View.OnClickListener {

    private int duration = 300;
    private ArrayList<String> mOffersList;
    private OffersPagerAdapter mPagerAdapter;
    private LinearLayout mLinearGetStarted, mLinearDots;
    private ViewPager mViewPagerOffer;
    private TextView[] dots;
    private static final long DELAY_TIME_MS = 4000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_offers_steps);

        findViews();

        mOffersList = new ArrayList<>();
        // The intent must carry this list; every later size check and the adapter read it.
        mOffersList = getIntent().getStringArrayListExtra(Constants.OFFERS_LIST);

        setViewPagerAdapter();
        // The page listener is attached only afterwards, so the dots for the first page are drawn
        // here.
        addBottomDots(0);
        // A single offer is also the last page, so its button comes back here.
        if (mOffersList.size() == 1)
            createBottomUpAnimation(mLinearGetStarted, null, 0).start();

        // calling on change listener.
        mViewPagerOffer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                addBottomDots(arg0);
                // Only the last index shows the button; with 3 offers, pages 0 and 1 hide it and
                // page 2 slides it up.
                if (arg0 == mOffersList.size() - 1) {
                    mLinearGetStarted.setVisibility(View.VISIBLE);
                    createBottomUpAnimation(mLinearGetStarted, null, 0).start();
                } else {
                    createTopDownAnimation(mLinearGetStarted, null, 100).start();
                    mLinearGetStarted.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("OfferStepsActivity", "onDestroy: Timer cancelled");
    }

    private void setViewPagerAdapter() {
        mPagerAdapter = new OffersPagerAdapter(this, mOffersList);
        mViewPagerOffer.setAdapter(mPagerAdapter);

    }

    private void findViews() {
        mLinearGetStarted = findViewById(R.id.mLinearGetStarted);
        mLinearGetStarted.setOnClickListener(this);
        // The button starts hidden by the top-down animation and is brought back only on the last
        // page.
        createTopDownAnimation(mLinearGetStarted, null, 100).start();
        mViewPagerOffer = findViewById(R.id.mViewPagerOffer);
        // Keeps up to two pages on each side of the current one alive, so nearby offers are not
        // rebuilt on each swipe.
        mViewPagerOffer.setOffscreenPageLimit(2);
        mViewPagerOffer.setPageTransformer(true, new FlipHorizontalTransformer());
        mLinearDots = findViewById(R.id.mLinearDots);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mLinearGetStarted:

                bounceAnimation(mLinearGetStarted);
                // The 200 ms delay lets the bounce animation play before this screen is replaced.
                mLinearGetStarted.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A stored user id that is neither null nor empty counts as logged in;
                        // anything else goes to the login screen.
                        if (AppPrefs.getStringKeyvaluePrefs(OfferStepsActivity.this, AppPrefs.KEY_UID) != null && !AppPrefs.getStringKeyvaluePrefs(OfferStepsActivity.this, AppPrefs.KEY_UID).equals("")) {
                            Intent intent = new Intent(OfferStepsActivity.this, MainActivity.class);
                            startActivity(intent);
                            Log.e("customerId: ", String.valueOf(AppPrefs.getLoginData(OfferStepsActivity.this).getId()));
                        } else {
                            Intent intent = new Intent(OfferStepsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }

                        // The slide transition applies to the activity just started, and finish
                        // removes the offers screen from the back stack.
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        finish();
                    }
                }, 200);
                break;
        }
    }

    /**
     * Rebuilds every dot on each call instead of recolouring the old ones; with 3 offers and
     * currentPage 1 it adds three gray dots and turns the middle one orange.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[mOffersList.size()];
        mLinearDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#7F7F7F"));
            mLinearDots.addView(dots[i]);
        }

        // Guards an empty list, where dots[currentPage] would be out of range.
        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#FE8635"));
    }

    private void setAutoTimer() {
    }

    /**
     * Scroller that replaces the duration of every requested scroll with the one given to its
     * constructor.
     */
    public class CustomScroller extends Scroller {

        private int mDuration;

        public CustomScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
