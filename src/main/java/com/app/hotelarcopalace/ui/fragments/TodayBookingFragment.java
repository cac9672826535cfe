/*
 * Shows the signed-in user's bookings for today in a list, opens a booking's detail screen, and
 * collects a stay review. The list is loaded in onActivityCreated and again whenever
 * updateTodayBookings is called. RestClient returns each reply to onSuccessResponse, which uses
 * the request code to tell a bookings reply from a review reply. mBookingsList is created once and
 * then only cleared and refilled, and the adapter is built over it. onClick reads the clicked
 * row's position from the view tag and looks the booking up in that list. The review dialog keeps
 * the chosen reaction and the typed length in fields, the submit handler checks both before
 * sending, and a successful review reloads the list.
 */
package com.app.hotelarcopalace.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseFragment;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.interfaces.UpdateTodayBookingsListener;
import com.app.hotelarcopalace.model.MyBookingsModel;
import com.app.hotelarcopalace.model.StayReviewModel;
import com.app.hotelarcopalace.ui.activities.BookingConfirmationOrDetailActivity;
import com.app.hotelarcopalace.ui.adapter.TodayBookingsAdapter;

import java.util.ArrayList;

public class TodayBookingFragment extends BaseFragment implements View.OnClickListener,ApiHitListener,UpdateTodayBookingsListener{

    private RestClient mRestClient;
    private RecyclerView mRecyclerBookings;
    private LinearLayout mLinearNoData;

    private TodayBookingsAdapter mAdapterBookings;
    private ArrayList<MyBookingsModel.ResponseBean> mBookingsList;
    Dialog dialogFeedback;
    /**
     * Character count of the review text, written by the dialog's TextWatcher and read by the
     * submit handler against the 50-character minimum.
     */
    int lengthOfText;
    private String userFeedback;
    /**
     * Reaction codes sent as the feedback value; userFeedback copies one of them into the
     * userFeedback field.
     */
    private final String excellent = "E", good = "G", average = "A";

    public static TodayBookingFragment newInstance() {
        Bundle args = new Bundle();
        TodayBookingFragment fragment = new TodayBookingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_booking_today, container,false);

        // Keeps the soft keyboard hidden while this list is on screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        findViews(rootView);
        // Registers this fragment as the UpdateTodayBookingsListener, so an outside
        // updateTodayBookings call reloads the list.
        setUpdateTodayBookingsListener(this);

        // The list field outlives a recreated view for as long as the fragment instance lives, so
        // it is reused and emptied here rather than replaced. A new adapter is then built over it
        // for the new RecyclerView.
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
        // The fetch starts only after onCreateView, because the response handler uses
        // mRecyclerBookings, mLinearNoData and mAdapterBookings.
        callGetMyBookingsService();
    }

    private void findViews(View view)
    {
        // RestClient is created together with the views, so it exists before onActivityCreated
        // makes the first request.
        mRestClient = new RestClient(getActivity());
        mRecyclerBookings = view.findViewById(R.id.mRecyclerBookings);
        mRecyclerBookings.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLinearNoData = view.findViewById(R.id.mLinearNoData);
    }

    @Override
    public void onSuccessResponse(int requestCode, Object responseObject) {
        // The progress bar is hidden for every reply, whatever its request code.
        dismissProgressBar();

        if (requestCode == ApiIds.ID_MY_BOOKINGS)
        {
            MyBookingsModel bookingsModel = (MyBookingsModel) responseObject;

            if (bookingsModel != null)
            {
                if (bookingsModel.getCode() == Constants.SUCCESS_CODE)
                {
                    // Old rows are cleared and each returned booking is copied into the same list
                    // object. For example, a reply with 3 bookings leaves 3 rows, shows the list
                    // and refreshes the adapter, while a reply with 0 bookings shows the no-data
                    // panel instead.
                    mBookingsList.clear();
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
                    // On a non-success code only the server message is shown, and the current rows
                    // stay as they were.
                    showInfoToast(bookingsModel.getMessage());
                }
            }
        }else if (requestCode == ApiIds.ID_STAY_REVIEW)
        {
            // Feedback during stay time
            StayReviewModel stayReviewModel = (StayReviewModel) responseObject;

            if (stayReviewModel != null)
            {
                // The dialog is closed for any non-null reply, success or not, before the toast is
                // shown.
                if (dialogFeedback != null)
                    dialogFeedback.dismiss();

                if (stayReviewModel.getCode() == Constants.SUCCESS_CODE)
                {
                    showSuccessToast(stayReviewModel.getMessage());
                    // Reloads the bookings so the row picks up its new stay review id.
                    callGetMyBookingsService();
                }else
                {
                    showInfoToast(stayReviewModel.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailResponse(int requestCode, String error) {
        dismissProgressBar();
        // Covers both request kinds. The review dialog is not dismissed here, so the typed review
        // stays open after a failed send.
        showErrorToast(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.mLinearViewMore:
                // The row position comes from the clicked view's tag and indexes mBookingsList.
                int detailPosition = (int) v.getTag();
                String detailBookingId = String.valueOf(mBookingsList.get(detailPosition).getBooking_id());
                String detailReviewId = String.valueOf(mBookingsList.get(detailPosition).getReview_id());
                Intent intent = new Intent(getActivity(),BookingConfirmationOrDetailActivity.class);
                intent.putExtra(Constants.BOOKING_ID,detailBookingId);
                intent.putExtra(Constants.REVIEW_STATUS,detailReviewId);
                // Flag "Y" tells the detail screen it was opened from the bookings list.
                intent.putExtra(Constants.FROM_BOOKINGS,"Y");
                intent.putExtra(Constants.PAYMENT_STATUS,mBookingsList.get(detailPosition).getPayment());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
                break;

            case R.id.mLinearStayReview:

                int position = (int) v.getTag();

                String BookingId = String.valueOf(mBookingsList.get(position).getBooking_id());
                // The dialog opens only when the stay review id is exactly "0". Any other value
                // shows the already-reviewed message.
                if (mBookingsList.get(position).getStay_review_id().equals("0"))
                    openFeedbackDialog(BookingId);
                else
                    showInfoToast(getString(R.string.you_already_given_review_this_booking));
                break;
        }
    }

    private  void callGetMyBookingsService()
    {
        // When offline, only a toast is shown: no progress bar appears and no request is made.
        if (ConnectionDetector.isNetAvail(getActivity()))
        {
            displayProgressBar(false);
            // The user id comes from the saved login data, and Constants.TODAY selects today's
            // bookings from the shared bookings request.
            String userId = String.valueOf(AppPrefs.getLoginData(getActivity()).getId());
            mRestClient.callback(this).callGetMyBookingsService(userId,Constants.TODAY);
        }else
        {
            showErrorToast(getString(R.string.error_internet_connection));

        }
    }

    private  void callDuringTimeFeedbackService(String bookingId,String feedback,String review)
    {
        if (ConnectionDetector.isNetAvail(getActivity()))
        {
            displayProgressBar(false);
            // The reply comes back to onSuccessResponse under ID_STAY_REVIEW, which closes the
            // dialog and reloads the list on success.
            mRestClient.callback(this).callDuringTimeFeedbackService(bookingId,feedback,review);
        }else
        {
            showErrorToast(getString(R.string.error_internet_connection));

        }
    }

    private void setBookingsRecyclerview(ArrayList<MyBookingsModel.ResponseBean> bookingsList)
    {
        // The adapter is given bookingsList and this fragment, which is the View.OnClickListener
        // whose onClick switches on the clicked view id.
        mAdapterBookings = new TodayBookingsAdapter(bookingsList,getActivity(),TodayBookingFragment.this);
        mRecyclerBookings.setAdapter(mAdapterBookings);
    }

    private void openFeedbackDialog(final String bookingId)
    {
        // A new dialog is built on each open and stored in the field, so the response handler
        // dismisses the latest one. It starts with no reaction chosen.
        dialogFeedback = new Dialog(getActivity());
        userFeedback = null;
        dialogFeedback.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFeedback.setContentView(R.layout.dialog_during_time_feedback);
        // The dialog is not cancelable. It closes only through the close image, a review response
        // or the screen's end.
        dialogFeedback.setCancelable(false);

        final TextView mTextExcellent = dialogFeedback.findViewById(R.id.mTextExcellent);
        final TextView mTextGood = dialogFeedback.findViewById(R.id.mTextGood);
        final TextView mTextAverage = dialogFeedback.findViewById(R.id.mTextAverage);
        TextView mTextSubmit = dialogFeedback.findViewById(R.id.mTextSubmit);
        final TextView mTextEnteredText = dialogFeedback.findViewById(R.id.mTextEnteredText);
        final EditText mEditReview = dialogFeedback.findViewById(R.id.mEditReview);
        ImageView mImageClose = dialogFeedback.findViewById(R.id.mImageClose);

        dialogFeedback.show();
        mTextSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: empty text, then fewer than 50 characters, then no
                // reaction. For example, 49 characters with Excellent chosen shows the
                // 50-character message and sends nothing.
                if (TextUtils.isEmpty(mEditReview.getText())) {
                    showWarningToast(getString(R.string.plz_enter_review));
                } else if (lengthOfText < 50) {
                    showInfoToast(getString(R.string.please_enter_at_least_50_characters));
                } else if (TextUtils.isEmpty(userFeedback)) {
                    showInfoToast(getString(R.string.please_select_your_reaction));
                } else {
                    callDuringTimeFeedbackService(bookingId,userFeedback,mEditReview.getText().toString());
                }
           }
       });

        mTextExcellent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the reaction code, then paints only the chosen option with the blue
                // drawable and resets the other two.
                userFeedback(excellent);

                mTextExcellent.setBackground(getResources().getDrawable(R.drawable.btn_drawable_blue));
                mTextGood.setBackground(getResources().getDrawable(R.drawable.btn_drawable));
                mTextAverage.setBackground(getResources().getDrawable(R.drawable.btn_drawable));
            }
        });

        mTextGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userFeedback(good);

                mTextExcellent.setBackground(getResources().getDrawable(R.drawable.btn_drawable));
                mTextGood.setBackground(getResources().getDrawable(R.drawable.btn_drawable_blue));
                mTextAverage.setBackground(getResources().getDrawable(R.drawable.btn_drawable));
            }
        });

        mTextAverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userFeedback(average);

                mTextExcellent.setBackground(getResources().getDrawable(R.drawable.btn_drawable));
                mTextGood.setBackground(getResources().getDrawable(R.drawable.btn_drawable));
                mTextAverage.setBackground(getResources().getDrawable(R.drawable.btn_drawable_blue));
            }
        });

        mEditReview.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The length is read from the EditText on every change and echoed into the
                // counter, so 12 typed characters display "12".
                lengthOfText =  mEditReview.getText().toString().length();

                mTextEnteredText.setText(""+lengthOfText);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sends nothing. The chosen reaction is cleared only when the next dialog
                // is built.
                dialogFeedback.dismiss();
            }
        });
    }

    /**
     * Copies the matching reaction constant into userFeedback and returns the field. A status
     * matching none of the three leaves the previous value in place.
     */
    private String userFeedback(String status)
    {
        if(status.equals(excellent)) {
            userFeedback =  excellent;

        }
        else if(status.equals(good)) {
            userFeedback =  good;

        }else if(status.equals(average)) {
            userFeedback =  average;
        }
        return userFeedback;
    }

    @Override
    public void updateTodayBookings() {
        // Called through UpdateTodayBookingsListener, and runs the same fetch as the first load.
        callGetMyBookingsService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An open review dialog is closed with the screen, so its window does not outlive it.
        if (dialogFeedback != null)
            dialogFeedback.dismiss();
    }
}
