/*
 * Lists the logged-in user's cancelled bookings. onActivityCreated requests the bookings with the
 * CANCELLED status for the user id saved in AppPrefs. On success the list is refilled and shown
 * through a new MyBookingsAdapter, or the no-data panel is shown when it is empty. A row's
 * view-more tap comes back to onClick with its position, which opens the detail activity with that
 * booking's id and two "Y" flags.
 */
package com.app.hotelarcopalace.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseFragment;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.MyBookingsModel;
import com.app.hotelarcopalace.ui.activities.BookingConfirmationOrDetailActivity;
import com.app.hotelarcopalace.ui.adapter.MyBookingsAdapter;

import java.util.ArrayList;

/**
 * This is used to display cancelled bookings
 */
public class CancelledBookingFragment extends BaseFragment implements View.OnClickListener, ApiHitListener {

    private RecyclerView mRecyclerBookings;
    private LinearLayout mLinearNoData;
    private RestClient mRestClient;
    private ArrayList<MyBookingsModel.ResponseBean> mBookingsList;
    private MyBookingsAdapter mAdapterBookings;
    /**
     * Position in mBookingsList of the booking most recently opened from onClick.
     */
    private int posBooking;

    /**
     * This will create the fragment instance
     */
    public static CancelledBookingFragment newInstance() {

        Bundle args = new Bundle();
        CancelledBookingFragment fragment = new CancelledBookingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_booking_today, container, false);
        findViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        callGetCancelledBookingsService();
    }

    /**
     * This will find and initialise views from the layout
     */
    private void findViews(View view) {
        mRestClient = new RestClient(getActivity());
        mRecyclerBookings = view.findViewById(R.id.mRecyclerBookings);
        mRecyclerBookings.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLinearNoData = view.findViewById(R.id.mLinearNoData);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.mLinearViewMore:
                // The tapped view's tag must hold its Integer position in mBookingsList. For
                // example, a tag of 0 opens the first cancelled booking.
                posBooking = (int) view.getTag();
                // The id is sent to the detail activity as a String.
                String BookingID = String.valueOf(mBookingsList.get(posBooking).getBooking_id());
                Intent intent = new Intent(getActivity(), BookingConfirmationOrDetailActivity.class);
                intent.putExtra(Constants.BOOKING_ID, BookingID);
                // Both flags are sent as the string "Y", along with the booking id.
                intent.putExtra(Constants.FROM_BOOKINGS, "Y");
                intent.putExtra(Constants.CANCELLED_BOOKING, "Y");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
        }
    }

    private void callGetCancelledBookingsService() {
        if (ConnectionDetector.isNetAvail(getActivity()))
        {
            displayProgressBar(false);
            // Depends on login data saved in AppPrefs. The numeric user id is sent as a string
            // with the CANCELLED status.
            String userId = String.valueOf(AppPrefs.getLoginData(getActivity()).getId());
            mRestClient.callback(this).callGetMyBookingsService(userId, Constants.CANCELLED);
        }
        else
            showErrorToast(getString(R.string.error_internet_connection));
    }

    private void setBookingsRecyclerview(ArrayList<MyBookingsModel.ResponseBean> bookingsList) {
        // The fragment is passed to each new adapter, and view-more taps arrive in onClick under
        // the mLinearViewMore id.
        mAdapterBookings = new MyBookingsAdapter(bookingsList,getActivity(),this);
        mRecyclerBookings.setAdapter(mAdapterBookings);
    }

    @Override
    public void onSuccessResponse(int requestCode, Object data) {
        // The progress bar is dismissed first, for any request id and before the model is checked.
        dismissProgressBar();
        switch (requestCode) {
            // my bookings request
            case ApiIds.ID_MY_BOOKINGS:
                MyBookingsModel model = (MyBookingsModel) data;
                if (model != null)
                {
                    if (model.getCode() == Constants.SUCCESS_CODE)
                    {
                        // The list is created on the first successful response, then cleared and
                        // reused, so a repeated response does not duplicate rows.
                        if (mBookingsList==null)
                            mBookingsList = new ArrayList<>();
                        else
                            mBookingsList.clear();

                        for (int i = 0; i< model.getResponse().size(); i++)
                            mBookingsList.add(model.getResponse().get(i));

                        // With an empty result the RecyclerView is hidden and no new adapter is
                        // built.
                        if (mBookingsList.size()>0)
                        {
                            mRecyclerBookings.setVisibility(View.VISIBLE);
                            mLinearNoData.setVisibility(View.GONE);
                            setBookingsRecyclerview(mBookingsList);
                        }
                        else
                        {
                            mRecyclerBookings.setVisibility(View.GONE);
                            mLinearNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                        showInfoToast(model.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailResponse(int requestCode, String error) {
        // The progress bar shown for the request is closed before the error toast appears.
        dismissProgressBar();
        showErrorToast(error);
    }
}
