/*
 * Inflates the booking personal-details layout as a standalone fragment with no arguments.
 * findViews hides the write-review text and makes this fragment the click listener for the pay-now
 * text, and onClick reads the clicked view's id.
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

/**
 * Fragment showing details entered at the top in layout_booking_personal_details
 * or
 * Can be used at other places when a fragment is required
 */

public class DummyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields stay null until findViews has run on the inflated view.
     */
    private TextView mTextWriteReview, mTextPayNow, mTextPayAtHotel;

    public static DummyFragment newInstance() {
        Bundle bundle = new Bundle();
        DummyFragment dummyFragment = new DummyFragment();
        dummyFragment.setArguments(bundle);
        return dummyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the inflated view and does not attach listeners or look up child views.
        return inflater.inflate(R.layout.layout_booking_personal_details, container, false);
    }

    private void findViews(View view) {

        mTextWriteReview = view.findViewById(R.id.mTextWriteReview);
        mTextWriteReview.setVisibility(View.GONE);

        mTextPayNow = view.findViewById(R.id.mTextPayNow);
        // Clicks on pay-now go to onClick.
        mTextPayNow.setOnClickListener(this);

        mTextPayAtHotel = view.findViewById(R.id.mTextPayAtHotel);


    }


    @Override
    public void onClick(View v) {
        v.getId();
    }
}
