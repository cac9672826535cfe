/*
 * Shows the signed-in user's upcoming bookings in a list and opens a booking's detail screen when
 * its view-more control is clicked. The list is loaded in onActivityCreated and again whenever
 * updateUpcomingBookings is called, using the shared bookings request with the UPCOMING filter.
 * RestClient returns the reply to onSuccessResponse, which refills mBookingsList in place and
 * notifies the adapter built over it. onClick reads the clicked row's position from the view tag.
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
import com.app.hotelarcopalace.interfaces.UpdateUpcomingBookingsListener;
import com.app.hotelarcopalace.model.MyBookingsModel;
import com.app.hotelarcopalace.ui.activities.BookingConfirmationOrDetailActivity;
import com.app.hotelarcopalace.ui.adapter.MyBookingsAdapter;

import java.util.ArrayList;

public class UpcomingBookingFragment extends BaseFragment implements View.OnClickListener,ApiHitListener,UpdateUpcomingBookingsListener{

    private RestClient mRestClient;
    private RecyclerView mRecyclerBookings;
    private LinearLayout mLinearNoData;

    /**
     * Position of the last clicked row, read from the view tag in onClick.
     */
    private int posBooking;
    private MyBookingsAdapter mAdapterBookings;
    private ArrayList<MyBookingsModel.ResponseBean> mBookingsList;

    public static UpcomingBookingFragment newInstance() {
        Bundle args = new Bundle();
        UpcomingBookingFragment fragment = new UpcomingBookingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the today-bookings layout, so it needs the same RecyclerView and no-data ids.
        View rootView = inflater.inflate(R.layout.fragment_booking_today, container,false);

        findViews(rootView);
        // Registers this fragment so an outside updateUpcomingBookings call reloads the list.
        setUpdateUpcomingBookingsListener(this);
        // The list field is reused across view recreation and emptied, and the new adapter is
        // built over it.
        if (mBookingsList ==  null)
        {
            mBookingsList = new ArrayList<>();
        }
        mBookingsList.clear();
        setBookingsRecyclerview(mBookingsList);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first fetch runs after the views and adapter exist, because the reply handler uses
        // them.
        callGetUpcomingBookingsService();
    }

    private void findViews(View view)
    {
        mRestClient = new RestClient(getActivity());
        mRecyclerBookings = view.findViewById(R.id.mRecyclerBookings);
        mRecyclerBookings.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLinearNoData = view.findViewById(R.id.mLinearNoData);
    }

    @Override
    public void onSuccessResponse(int requestCode, Object responseObject) {

        dismissProgressBar();

        if (requestCode == ApiIds.ID_MY_BOOKINGS)
        {
            MyBookingsModel bookingsModel = (MyBookingsModel) responseObject;

            if (bookingsModel != null)
            {
                if (bookingsModel.getCode() == Constants.SUCCESS_CODE)
                {
                    // The list is created if absent and cleared otherwise, then each returned
                    // booking is copied in. Zero bookings hide the list and show the no-data
                    // panel.
                    if (mBookingsList ==  null)
                    {
                        mBookingsList = new ArrayList<>();
                    } else
                    {
                        mBookingsList.clear();
                    }
                    for (int i=0;i<bookingsModel.getResponse().size();i++)
                    {
                        mBookingsList.add(bookingsModel.getResponse().get(i));
                    }

                    if (mBookingsList.size() > 0)
                    {
                        mRecyclerBookings.setVisibility(View.VISIBLE);
                        mLinearNoData.setVisibility(View.GONE);
                        mAdapterBookings.notifyDataSetChanged();

                    } else
                    {
                        mRecyclerBookings.setVisibility(View.GONE);
                        mLinearNoData.setVisibility(View.VISIBLE);
                    }
                } else
                {
                    // A non-success code only shows the server message and leaves the current rows
                    // unchanged.
                    showInfoToast(bookingsModel.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailResponse(int requestCode, String error) {
        dismissProgressBar();
        // Every failure shows the error text and hides the progress bar.
        showErrorToast(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.mLinearViewMore:
                // The clicked view's tag holds the row position used to index mBookingsList.
                posBooking = (int) v.getTag();
                String BookingId = String.valueOf(mBookingsList.get(posBooking).getBooking_id());
                String ReviewId = String.valueOf(mBookingsList.get(posBooking).getReview_id());
                Intent intent = new Intent(getActivity(),BookingConfirmationOrDetailActivity.class);
                intent.putExtra(Constants.BOOKING_ID,BookingId);
                intent.putExtra(Constants.REVIEW_STATUS,ReviewId);
                // Flag "Y" tells the detail screen it was opened from the bookings list.
                intent.putExtra(Constants.FROM_BOOKINGS,"Y");
                intent.putExtra(Constants.PAYMENT_STATUS,mBookingsList.get(posBooking).getPayment());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);

                break;
        }
    }

    private  void callGetUpcomingBookingsService()
    {
        // When offline, only a toast is shown and no request is made.
        if (ConnectionDetector.isNetAvail(getActivity()))
        {
            displayProgressBar(false);
            String userId = String.valueOf(AppPrefs.getLoginData(getActivity()).getId());
            // Same request as the today list, with Constants.UPCOMING as the filter, so replies
            // arrive under ApiIds.ID_MY_BOOKINGS.
            mRestClient.callback(this).callGetMyBookingsService(userId,Constants.UPCOMING);
        }else
        {
            showErrorToast(getString(R.string.error_internet_connection));

        }
    }

    private void setBookingsRecyclerview(ArrayList<MyBookingsModel.ResponseBean> bookingsList)
    {
        // The adapter gets the booking list and this fragment, whose onClick handles the view-more
        // clicks.
        mAdapterBookings = new MyBookingsAdapter(bookingsList,getActivity(),UpcomingBookingFragment.this);
        mRecyclerBookings.setAdapter(mAdapterBookings);
    }

    @Override
    public void updateUpcomingBookings() {
        // Called through UpdateUpcomingBookingsListener, and reloads the list with the same
        // request as the first load.
        callGetUpcomingBookingsService();
    }
}
