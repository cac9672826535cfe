package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.model.MyBookingsModel;

import java.util.ArrayList;

/**
 * Today's bookings: the booking rows with "Stay feedback", which goes to the listener with the row
 * position as the tag.
 */
public class TodayBookingsAdapter extends MyBookingsAdapter {

    public TodayBookingsAdapter(ArrayList<MyBookingsModel.ResponseBean> mBookingsList,
                                Activity activity, View.OnClickListener onClickListener) {
        super(mBookingsList, activity, onClickListener);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        super.onBindViewHolder(holder, position);
        View stayReview = holder.itemView.findViewById(R.id.mLinearStayReview);
        stayReview.setVisibility(View.VISIBLE);
        stayReview.setOnClickListener(onClickListener);
        stayReview.setTag(position);
    }
}
