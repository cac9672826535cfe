/*
 * Shows the hotel's average ratings in five categories and a paged list of user reviews.
 * onActivityCreated resets the page to one, requests it, and attaches an adapter over
 * mReviewsList. Each successful response redraws the rating boxes and texts, then appends that
 * page's reviews. The adapter's load-more callback asks for the next page. The fromLoadMore flag
 * chooses between the full progress bar for page one and the adapter's own loading state for later
 * pages, and is cleared when a response arrives.
 */
package com.app.hotelarcopalace.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseFragment;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.interfaces.OnLoadMoreListener;
import com.app.hotelarcopalace.model.ArcoReviewsModel;
import com.app.hotelarcopalace.ui.adapter.ArcoOverviewReviewsAdapter;
import com.app.hotelarcopalace.ui.adapter.ArcoUserReviewsAdapter;

import java.util.ArrayList;

/**
 * This Fragment shows the overall ratings and the users' reviews
 */

public class ArcoReviewsFragment extends BaseFragment implements View.OnClickListener, ApiHitListener, OnLoadMoreListener {

    private RestClient mRestClient;
    private RecyclerView mRecyclerReviews;
    private TextView mTextRatingLocation, mTextRatingFacilities, mTextRatingFood;
    private TextView mTextRatingClean, mTextRatingMoney, mTextAvgRating, mTextTotalReviews;
    private LinearLayout mLinearViewContainerMoney, mLinearViewContainerClean,
            mLinearViewContainerFood, mLinearViewContainerFacilities, mLinearViewContainerLocation;
    private ArcoUserReviewsAdapter mUserReviewAdatper;
    private ArcoOverviewReviewsAdapter mUserRatingAdatper;
    public ArrayList<ArcoReviewsModel.ResponseBean.ReviewsBean> mReviewsList;
    public ArrayList<ArcoReviewsModel.ResponseBean.ReviewsBean> mDemoList;
    /**
     * Number of the last page requested. It starts at 1 and is raised by one before each load-more
     * request.
     */
    private int pageNo = 1;
    /**
     * True while a load-more request is outstanding. It decides whether the progress bar is shown
     * and how the response ends the loading state.
     */
    private boolean fromLoadMore = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new layout is inflated on every call, so findViews rebinds every view field and
        // creates a new RestClient.
        View view = inflater.inflate(R.layout.fragment_arco_review, container, false);
        findViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The success handler calls notifyDataSetChanged on mUserReviewAdatper, so the adapter
        // must be set before a response is handled. A recreated view starts again from page one.
        pageNo = 1;
        callReviewRatingService(pageNo);
        mRecyclerReviews.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is created only if it is still null, and emptied if it is kept from an earlier
        // view, so page one is not added twice. A new adapter is attached to the same list.
        if (mReviewsList == null)
            mReviewsList = new ArrayList<>();
        else
            mReviewsList.clear();
        mUserReviewAdatper = new ArcoUserReviewsAdapter(mReviewsList, getActivity(), this, mRecyclerReviews);
        mRecyclerReviews.setAdapter(mUserReviewAdatper);
    }

    private void findViews(View view) {
        mRestClient = new RestClient(getActivity());
        mLinearViewContainerMoney = view.findViewById(R.id.mLinearViewContainerMoney);
        mLinearViewContainerLocation = view.findViewById(R.id.mLinearViewContainerLocation);
        mLinearViewContainerFacilities = view.findViewById(R.id.mLinearViewContainerFacilities);
        mLinearViewContainerFood = view.findViewById(R.id.mLinearViewContainerFood);
        mLinearViewContainerClean = view.findViewById(R.id.mLinearViewContainerClean);
        mTextRatingMoney = view.findViewById(R.id.mTextRatingMoney);
        mTextRatingFood = view.findViewById(R.id.mTextRatingFood);
        mTextRatingFacilities = view.findViewById(R.id.mTextRatingFacilities);
        mTextRatingLocation = view.findViewById(R.id.mTextRatingLocation);
        mTextRatingClean = view.findViewById(R.id.mTextRatingClean);
        mTextTotalReviews = view.findViewById(R.id.mTextTotalReviews);
        mTextAvgRating = view.findViewById(R.id.mTextAvgRating);
        mRecyclerReviews = view.findViewById(R.id.mRecyclerReviews);
    }

    /**
     * The parameter shadows the field and is sent as a string. Only requests that do not come from
     * load-more show the progress bar.
     */
    private void callReviewRatingService(int pageNo) {
        if (ConnectionDetector.isNetAvail(getActivity()))
        {
            if (!fromLoadMore)
                displayProgressBar(false);
            mRestClient.callback(this).callReviewRatingService(String.valueOf(pageNo));
        }
        else
            showErrorToast(getString(R.string.error_internet_connection));
    }

    /**
     * Appends rather than replaces, so each page's reviews follow those of earlier pages in the
     * same list the adapter holds.
     */
    private void setReviewRecyclerview(ArcoReviewsModel.ResponseBean response) {
        for (int i = 0; i < response.getReviews().size(); i++)
            mReviewsList.add(response.getReviews().get(i));

        // For example, after two pages hold 20 of 25 total reviews, 20 < 25 keeps the listener.
        // Once all 25 are held it is cleared, and no further page is requested.
        mUserReviewAdatper.notifyDataSetChanged();
        // The next page is asked for on scrolling to the last row, until all reviews are held.
        mUserReviewAdatper.setOnLoadMoreListener(mReviewsList.size() < response.getTotal_reviews() ? this : null);
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the request, so the progress bar is skipped and the response
        // handler calls setLoaded on the adapter.
        fromLoadMore = true;
        // Pre-increment: with pageNo at 1, this requests page 2 and leaves the field at 2.
        callReviewRatingService(++pageNo);
    }

    /**
     * A null response changes nothing. Every page's response, not only the first, redraws the
     * rating boxes and texts.
     */
    private void setRating(ArcoReviewsModel.ResponseBean response) {
        if (response != null) {
            int ratingMoney = response.getAvg_money();
            int ratingClean = response.getAvg_cleanliness();
            int ratingFood = response.getAvg_food();
            int ratingFac = response.getAvg_facility();
            int ratingLoc = response.getAvg_location();

            setRatingViews(ratingMoney, mLinearViewContainerMoney);
            setRatingViews(ratingClean, mLinearViewContainerClean);
            setRatingViews(ratingFood, mLinearViewContainerFood);
            setRatingViews(ratingFac, mLinearViewContainerFacilities);
            setRatingViews(ratingLoc, mLinearViewContainerLocation);

            // Appending "" turns the count into a String, so setText takes text and does not treat
            // the int as a resource id.
            mTextTotalReviews.setText(response.getTotal_reviews() + "");
            // The category averages are ints, and ".0" is added to the text, so an average of 4
            // shows as "4.0/5". The overall average is shown as the response gives it.
            mTextRatingMoney.setText(response.getAvg_money() + ".0" + "/5");
            mTextRatingClean.setText(response.getAvg_cleanliness() + ".0" + "/5");
            mTextRatingFood.setText(response.getAvg_food() + ".0" + "/5");
            mTextRatingFacilities.setText(response.getAvg_facility() + ".0" + "/5");
            mTextRatingLocation.setText(response.getAvg_location() + ".0" + "/5");
            mTextAvgRating.setText(response.getAvg_review() + "/5");
        }

    }

    /**
     * Draws five 30x30 pixel boxes with a 10 pixel right margin. The first rating boxes use
     * the selected drawable. For example, a rating of 3 gives three selected and two unselected
     * boxes. A value of 0 or less selects none, and a value above 5 selects all five.
     */
    private void setRatingViews(int rating, LinearLayout container) {
        // Old boxes are removed first, so a later page's response redraws the five boxes instead
        // of adding five more.
        container.removeAllViews();
        for (int j = 1; j <= 5; j++) {
            TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            params.setMargins(0, 0, 10, 0);
            textView.setLayoutParams(params);
            textView.setPadding(5, 5, 5, 5);

            if (j <= rating)
                textView.setBackground(getResources().getDrawable(R.drawable.rating_drawable_selected));
            else
                textView.setBackground(getResources().getDrawable(R.drawable.rating_drawable_unselected));

            container.addView(textView);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onSuccessResponse(int requestCode, Object data) {
        switch (requestCode) {
            // review and rating request
            case ApiIds.ID_GET_RATING_REVIEWS:
                ArcoReviewsModel model = (ArcoReviewsModel) data;
                FragmentActivity activity = getActivity();
                // The loading state is ended before the model is checked, so a null or failed
                // response still clears the flag, the adapter's loading state, or the progress
                // bar.
                if (fromLoadMore)
                {
                    fromLoadMore = false;
                    mUserReviewAdatper.setLoaded();
                }
                else
                    dismissProgressBar();

                // A response that arrives after the fragment has left its activity is dropped
                // after the loading state has been cleared.
                if (model != null && activity != null && (isAdded())) {
                    if (model.getCode() == Constants.SUCCESS_CODE) {
                        setRating(model.getResponse());
                        setReviewRecyclerview(model.getResponse());
                    } else
                        showInfoToast(model.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailResponse(int requestCode, String errorMsg) {
        // Failures are only shown while the fragment is still attached to an activity.
        if (getActivity() != null && isAdded()) {
            dismissProgressBar();
            showErrorToast(errorMsg);
        }
    }



}
