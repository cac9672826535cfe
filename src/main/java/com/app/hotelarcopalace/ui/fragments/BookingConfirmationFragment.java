/*
 * Uses the booking details layout as a confirmation screen. It sets a fixed booking-id title,
 * shows the write-review link, and hides both payment buttons. Tapping the link opens
 * WriteReviewActivity. No booking data is loaded or passed in.
 */
package com.app.hotelarcopalace.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.commonclasses.BaseFragment;
import com.app.hotelarcopalace.ui.activities.WriteReviewActivity;

/**
 * This will show details of booking
 */
public class BookingConfirmationFragment extends BaseFragment implements View.OnClickListener {

    private TextView mTextWriteReview, mTextBookingTitle, mTextPayNow, mTextPayAtHotel;

    /**
     * This will create fragment
     */
    public static BookingConfirmationFragment newInstance() {
        // The arguments bundle stays empty, so every instance is the same.
        Bundle args = new Bundle();
        BookingConfirmationFragment fragment = new BookingConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_booking_details, container, false);
        findViews(view);
        return view;
    }

    /**
     * This will find all views from layout
     */
    private void findViews(View view) {
        mTextWriteReview = view.findViewById(R.id.mTextWriteReview);
        mTextWriteReview.setOnClickListener(this);
        mTextWriteReview.setVisibility(View.VISIBLE);
        mTextBookingTitle = view.findViewById(R.id.mTextBookingTitle);
        // The title comes from a string resource only, and nothing here fills in an actual booking
        // id.
        mTextBookingTitle.setText(getString(R.string.your_booking_id));
        mTextPayNow = view.findViewById(R.id.mTextPayNow);
        mTextPayAtHotel = view.findViewById(R.id.mTextPayAtHotel);
        // Both payment options are hidden on every instance.
        mTextPayNow.setVisibility(View.GONE);
        mTextPayAtHotel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTextWriteReview:
                // Uses the two-argument startActivity form, given the activity and the target
                // class, and adds no extras.
                startActivity(getActivity(), WriteReviewActivity.class);
                break;
        }
    }
}
