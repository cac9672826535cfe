/*
 * Supplies a ViewPager with one page per image URL. instantiateItem inflates an image page, starts
 * a Picasso load of that position's URL into it, adds the page to the container and returns the
 * page view itself as the page key. Because the key is the view, isViewFromObject is an identity
 * check, and destroyItem removes that same view.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.hotelarcopalace.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OffersPagerAdapter extends PagerAdapter {

    Activity activity;

    private LayoutInflater layoutInflater;
    private ArrayList<String> mOffersList;
    
    public OffersPagerAdapter(Activity activity, ArrayList<String> offers) {
        this.activity = activity;
        mOffersList = offers;
    }

    @Override
    public int getCount() {
        return mOffersList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_offer_pager, container, false);
        ImageView imageView = view.findViewById(R.id.mImageSlider);
        // No placeholder is set, so the freshly inflated image view shows what the layout defines
        // until Picasso delivers the image.
        Picasso.with(activity.getApplicationContext()).load(mOffersList.get(position)).into(imageView);

        // The page has to be added to the container here, because PagerAdapter does not attach the
        // view returned from instantiateItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
