/*
 * Shows the logged-in user's completed bookings as a list and refreshes it from the booking
 * service. onCreateView builds the adapter over one shared list and onActivityCreated sends the
 * request. onSuccessResponse refills that same list in place, then shows either the list or the
 * no-data layout. Row clicks carry the row position as their tag and open the detail screen or the
 * review screen. The static instance lets other code reach the live fragment, and updateList
 * reloads the list after a review is submitted.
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
import com.app.hotelarcopalace.ui.activities.WriteReviewActivity;
import com.app.hotelarcopalace.ui.adapter.CompletedBookingsAdapter;

import java.util.ArrayList;

/**
 * Showing Completed bookings to client
 */

public class CompletedBookingFragment extends BaseFragment implements View.OnClickListener,
        ApiHitListener, WriteReviewActivity.UpdateCompletedBookingListListener {

    /**
     * Set in onCreateView and cleared in onDestroy, so the getter returns null before the view
     * exists and after destruction.
     */
    private static CompletedBookingFragment completedBookingFragment;
    /**
     * The adapter holds this exact list object, so responses clear and refill it rather than
     * replacing it; otherwise notifyDataSetChanged would not show the new rows.
     */
    private ArrayList<MyBookingsModel.ResponseBean> mBookingsList;
    /**
     * Row position of the last clicked item, taken from the clicked view's tag.
     */
    private int posBooking;
    private RecyclerView mRecyclerBookings;
    private LinearLayout mLinearNoData;
    private CompletedBookingsAdapter mAdapterBookings;
    private RestClient mRestClient;


    public static CompletedBookingFragment newInstance() {
        Bundle bundle = new Bundle();
        CompletedBookingFragment completedBookingFragment = new CompletedBookingFragment();
        completedBookingFragment.setArguments(bundle);
        return completedBookingFragment;
    }

    public static CompletedBookingFragment getCompletedBookingFragment() {
        return completedBookingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain both mRecyclerBookings and mLinearNoData, which
        // findViews looks up.
        View view = inflater.inflate(R.layout.fragment_booking_today, container, false);
        findViews(view);
        completedBookingFragment = CompletedBookingFragment.this;

        // The fragment instance can outlive its view, so an existing list is cleared so that old
        // rows are not shown before the new response arrives.
        if (mBookingsList == null) {
            mBookingsList = new ArrayList<MyBookingsModel.ResponseBean>();
        } else {
            mBookingsList.clear();
        }

        setBookingsRecyclerview(mBookingsList);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request is sent here, after onCreateView has run findViews, which creates
        // mRestClient.
        callGetCompletedBookingsService();
    }

    private void findViews(View view) {
        // The client is created here, so a booking request sent before the view exists would find
        // mRestClient null.
        mRestClient = new RestClient(getActivity());
        mRecyclerBookings = view.findViewById(R.id.mRecyclerBookings);
        mRecyclerBookings.setLayoutManager(new LinearLayoutManager(getActivity()));

        mLinearNoData = view.findViewById(R.id.mLinearNoData); // no data found layout
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        completedBookingFragment = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLinearViewMore:
                // The adapter must tag the clicked view with an Integer row position, or this cast
                // throws.
                posBooking = (int) v.getTag();
                //Show booking confirmation details page
                String bookingId = String.valueOf(mBookingsList.get(posBooking).getBooking_id());
                // The review id is passed as a string under the REVIEW_STATUS key.
                String reviewID = String.valueOf(mBookingsList.get(posBooking).getReview_id());

                Intent intentBooking = new Intent(getActivity(), BookingConfirmationOrDetailActivity.class);
                intentBooking.putExtra(Constants.BOOKING_ID, bookingId);
                intentBooking.putExtra(Constants.REVIEW_STATUS, reviewID);
                // "Y" tells the detail screen that it was opened from the bookings list.
                intentBooking.putExtra(Constants.FROM_BOOKINGS, "Y");
                startActivity(intentBooking);
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.mLinearWriteReview:
                //redirecting to write review page
                posBooking = (int) v.getTag();

                Intent writeReviewIntent = new Intent(getActivity(), WriteReviewActivity.class);
                String reviewStatus = String.valueOf(mBookingsList.get(posBooking).getReview_id());
                writeReviewIntent.putExtra(Constants.BOOKING_ID, String.valueOf(mBookingsList.get(posBooking).getBooking_id()));
                writeReviewIntent.putExtra(Constants.REVIEW_STATUS, reviewStatus);
                startActivity(writeReviewIntent);

                break;
        }
    }

    /**
     * API call for getting bookings
     * <p/>
     * Parameters: type (status)
     */
    private void callGetCompletedBookingsService() {
        // When offline, no request is sent, the current list stays as it is and only an error
        // toast appears.
        if (ConnectionDetector.isNetAvail(getActivity())) {
            // Display progress bar
            displayProgressBar(false);

            // Service for completed bookings
            String status = Constants.COMPLETED;
            // The user id comes from the stored login data and is sent together with the COMPLETED
            // status.
            String user_id = String.valueOf(AppPrefs.getLoginData(getActivity()).getId());

            // Registering this fragment as the callback routes the result to onSuccessResponse or
            // onFailResponse.
            mRestClient.callback(CompletedBookingFragment.this).callGetMyBookingsService(user_id, status);

        } else {
            // No internet connection
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    private void setBookingsRecyclerview(ArrayList<MyBookingsModel.ResponseBean> list) {
        // Passing this fragment as the listener sends row clicks to onClick.
        mAdapterBookings = new CompletedBookingsAdapter(list, getActivity(), this);
        mRecyclerBookings.setAdapter(mAdapterBookings);
    }

    /**
     * WriteReviewActivity calls this through its listener interface, and the fetch runs again with
     * the same checks.
     */
    @Override
    public void updateList() {
        // updating list when review is submitted
        callGetCompletedBookingsService();
    }

    @Override
    public void onSuccessResponse(int requestCode, Object response) {

        // The progress bar is dismissed first, whatever the request code or result.
        dismissProgressBar();

        // Responses for other request codes are ignored.
        if (requestCode == ApiIds.ID_MY_BOOKINGS) {
            MyBookingsModel bookingsModel = (MyBookingsModel) response;
            if (bookingsModel != null) {
                if (bookingsModel.getCode() == Constants.SUCCESS_CODE) {
                    if (mBookingsList == null)
                        mBookingsList = new ArrayList<MyBookingsModel.ResponseBean>();
                    else
                        mBookingsList.clear();

                    // Each returned item is copied in order; for example, three items fill the
                    // list with three entries and take the visible branch below.
                    for (int i = 0; i < bookingsModel.getResponse().size(); i++) {
                        mBookingsList.add(bookingsModel.getResponse().get(i));
                    }

                    if (mBookingsList.size() > 0) {
                        // shows recyclerview
                        mRecyclerBookings.setVisibility(View.VISIBLE);
                        mLinearNoData.setVisibility(View.GONE);
                        // The adapter is only notified in this branch; when no rows come back, the
                        // recycler is hidden instead.
                        mAdapterBookings.notifyDataSetChanged();
                    } else {
                        // shows no data found layout
                        mRecyclerBookings.setVisibility(View.GONE);
                        mLinearNoData.setVisibility(View.VISIBLE);
                    }

                } else {
                    // On a non-success code the list keeps its previous contents and the server
                    // message is shown.
                    showInfoToast(bookingsModel.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailResponse(int requestCode, String message) {
        // A failure leaves the list unchanged and shows the error message as a toast.
        dismissProgressBar();

        // failure case
        showErrorToast(message);
    }
}
