/*
 * Shows one booking per row with check-in and check-out dates, room count and guest total. The
 * whole row and its view-more area both forward taps to the single listener the caller passes in.
 * Each carries its row position as a tag, so the listener can look up the booking in
 * mBookingsList.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.model.MyBookingsModel;

import java.util.ArrayList;

public class MyBookingsAdapter extends RecyclerView.Adapter<MyBookingsAdapter.Viewholder> {
    View.OnClickListener onClickListener;
    public ArrayList<MyBookingsModel.ResponseBean> mBookingsList;
    Activity mActivity;

    /**
     * @param mBookingsList ArrayList of Bookings
     */
    public MyBookingsAdapter(ArrayList<MyBookingsModel.ResponseBean> mBookingsList,
                             Activity activity, View.OnClickListener onClickListener) {
        this.mActivity = activity;
        this.onClickListener = onClickListener;
        this.mBookingsList = mBookingsList;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_list, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {

        MyBookingsModel.ResponseBean bookingItem = mBookingsList.get(position);
        holder.mTextCheckInDate.setText(bookingItem.getFromdate());
        holder.mTextCheckOutDate.setText(bookingItem.getTodate());
        holder.mTextTotalRoom.setText(bookingItem.getTotal_rooms()+" Room");
        // The guest total is adults plus kids; 2 adults and 1 kid show "3 Guest".
        int totalGuests = bookingItem.getTotal_adult() + bookingItem.getTotal_kid();
        holder.mTextTotalGuest.setText(totalGuests+" Guest");
        // Both views share one listener, which can tell them apart by view id; the tags are set
        // again on every bind, so a recycled row carries the position of the booking it now shows.
        holder.mLinearBooking.setOnClickListener(onClickListener);
        holder.mLinearBooking.setTag(position);
        holder.mLinearViewMore.setOnClickListener(onClickListener);
        holder.mLinearViewMore.setTag(position);

    }

    @Override
    public int getItemCount() {
        return mBookingsList.size();
    }

    /**
     * Caches the four text fields and the two tappable areas of a booking row.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        TextView mTextCheckInDate,
                mTextCheckOutDate,
                mTextTotalRoom,
                mTextTotalGuest;
        LinearLayout mLinearViewMore, mLinearBooking;

        public Viewholder(View view) {
            super(view);
            mTextCheckInDate = view.findViewById(R.id.mTextCheckInDate);
            mTextCheckOutDate = view.findViewById(R.id.mTextCheckOutDate);
            mTextTotalRoom = view.findViewById(R.id.mTextTotalRoom);
            mTextTotalGuest = view.findViewById(R.id.mTextTotalGuest);
            mLinearViewMore = view.findViewById(R.id.mLinearViewMore);
            mLinearBooking = view.findViewById(R.id.mLinearBooking);
        }
    }
}
