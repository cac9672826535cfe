/*
 * Builds a fragment from a booking result: newInstance stores the result's response object as a
 * serializable argument under BOOKING_DATA, and onCreateView inflates the booking personal details
 * layout. findViews and onClick have empty bodies, so this class reads no argument and sets no
 * listener.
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
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.BookingSuccessModel;

public class PaymentFragment extends BaseFragment implements View.OnClickListener {

    private TextView mTextPayNow, mTextPayAtHotel, mTextWriteReview;

    public static PaymentFragment newInstance(BookingSuccessModel successModel) {

        Bundle args = new Bundle();
        // Only getResponse() is stored, not the whole model, so the response type must be
        // Serializable for the bundle.
        args.putSerializable(Constants.BOOKING_DATA, successModel.getResponse());
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_booking_personal_details, container, false);
        findViews(view);
        return view;
    }

    private void findViews(View view) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
