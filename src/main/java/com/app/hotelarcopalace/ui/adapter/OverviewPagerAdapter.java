/*
 * Supplies a ViewPager with hotel photos, one page per image URL. Each page reuses the
 * item_offer_pager layout, and Picasso loads the URL at that position into its image view. The
 * returned page view is both the displayed page and its key, which is why isViewFromObject
 * compares by identity and destroyItem removes that object from the container.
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

import java.util.List;

public class OverviewPagerAdapter extends PagerAdapter {

    Activity activity;

    private LayoutInflater layoutInflater;
    private List<String> mHotelImagesList;

    public OverviewPagerAdapter(Activity activity, List<String> imagesList) {
        this.activity = activity;
        mHotelImagesList = imagesList;
    }

    @Override
    public int getCount() {
        return mHotelImagesList.size();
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
        // The default_img placeholder shows until the download finishes, so a page is never blank
        // while its photo loads.
        Picasso.with(activity.getApplicationContext()).load(mHotelImagesList.get(position)).placeholder(R.drawable.default_img).into(imageView);

        // PagerAdapter does not attach the page itself, so adding it here is what makes it
        // visible.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
