package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.model.MyBookingsModel;

import java.util.ArrayList;

/**
 * Completed bookings: the booking rows with the review action, which goes to the listener with
 * the row position as the tag; a review_id of 0 means the booking has no review yet.
 */
public class CompletedBookingsAdapter extends MyBookingsAdapter {

    public CompletedBookingsAdapter(ArrayList<MyBookingsModel.ResponseBean> mBookingsList,
                                    Activity activity, View.OnClickListener onClickListener) {
        super(mBookingsList, activity, onClickListener);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ((TextView) holder.itemView.findViewById(R.id.mTextReviewAction))
                .setText(mBookingsList.get(position).getReview_id() == 0 ? "Write review" : "View review");
        View writeReview = holder.itemView.findViewById(R.id.mLinearWriteReview);
        writeReview.setVisibility(View.VISIBLE);
        writeReview.setOnClickListener(onClickListener);
        writeReview.setTag(position);
    }
}
