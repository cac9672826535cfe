/*
 * Runs two flows on one form. For a new review, the user sets the five rating bars, the title and
 * the text, adds pictures through ImagePicker, and on submit checkValidation gates
 * callSubmitReviewAndRatingService; its reply arrives in onSuccessResponse under
 * ApiIds.ID_RATING_AND_REVIEW, and on success the completed list is asked to refresh and the
 * screen closes. For a reviewed booking, onCreate locks the form and fetches the review, and the
 * ID_REVIEW_DETAIL reply fills the same views. Each request shows a progress bar that both reply
 * callbacks dismiss first.
 */
package com.app.hotelarcopalace.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.ReviewDetailModel;
import com.app.hotelarcopalace.model.StayReviewModel;
import com.app.hotelarcopalace.ui.adapter.ReviewImagesAdapter;
import com.app.hotelarcopalace.ui.adapter.ReviewMediaAdapter;
import com.app.hotelarcopalace.ui.fragments.CompletedBookingFragment;
import com.mvc.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;

/**
 * Review of a stay: five ratings, a title, a text and optional pictures (code 29). REVIEW_STATUS
 * is the booking's review id; a value other than "0" means the booking is reviewed already, and
 * that review is shown read-only instead of the form (code 33).
 */
public class WriteReviewActivity extends BaseActivity implements View.OnClickListener, ApiHitListener {

    /**
     * Compared with the request code in onActivityResult; it must equal the code
     * ImagePicker.pickImage starts its chooser with, or picked pictures are ignored.
     */
    private static final int REQUEST_PICK_IMAGE = 234;

    private LinearLayout mLinearBack;
    private TextView mTextHeaderTitle, mTextAddPhotos, mTextSubmit;
    private RatingBar mRatingMoney, mRatingFood, mRatingClean, mRatingLocation, mRatingFacility;
    private EditText mEditTitle, mEditReview;
    private RecyclerView mRecyclerPhotos;

    private RestClient mRestClient;
    /**
     * Both come from the launching Intent's extras and stay null when it has none; a null
     * reviewStatus leaves the form editable.
     */
    private String bookingId, reviewStatus;
    // Paths are sent; file Uris of the same pictures are shown.
    private ArrayList<String> mImagesList = new ArrayList<>();
    /**
     * Kept index-aligned with mImagesList: both grow together in onActivityResult, and this is the
     * list handed to ReviewImagesAdapter for display.
     */
    private ArrayList<String> mImageUriList = new ArrayList<>();

    /**
     * Told when a review was submitted, so the completed list fetches again. The live
     * CompletedBookingFragment, if any, is the listener.
     */
    public interface UpdateCompletedBookingListListener {
        void updateList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_review);
        // Views are looked up before the extras are read, since setReadOnly below touches them.
        findViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookingId = bundle.getString(Constants.BOOKING_ID);
            reviewStatus = bundle.getString(Constants.REVIEW_STATUS);
        }
        // Example: a REVIEW_STATUS of "0", empty or absent keeps the form editable; any other
        // value, such as "12", locks it and loads the stored review.
        if (!TextUtils.isEmpty(reviewStatus) && !reviewStatus.equals("0")) {
            setReadOnly();
            // Called only in the read-only case, so ID_REVIEW_DETAIL replies arrive only then.
            callGetReviewAndRatingService();
        }
    }

    private void findViews() {
        // Created before any request, since both service calls go through it.
        mRestClient = new RestClient(this);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
        mTextHeaderTitle = findViewById(R.id.mTextHeaderTitle);
        mRatingMoney = findViewById(R.id.mRatingMoney);
        mRatingFood = findViewById(R.id.mRatingFood);
        mRatingClean = findViewById(R.id.mRatingClean);
        mRatingLocation = findViewById(R.id.mRatingLocation);
        mRatingFacility = findViewById(R.id.mRatingFacility);
        mEditTitle = findViewById(R.id.mEditTitle);
        mEditReview = findViewById(R.id.mEditReview);
        mTextAddPhotos = findViewById(R.id.mTextAddPhotos);
        mTextAddPhotos.setOnClickListener(this);
        mTextSubmit = findViewById(R.id.mTextSubmit);
        mTextSubmit.setOnClickListener(this);
        mRecyclerPhotos = findViewById(R.id.mRecyclerPhotos);
        // Thumbnails scroll in a single horizontal row.
        mRecyclerPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is handed the same mImageUriList object that onActivityResult later adds to
        // before notifying it, so that field must not be reassigned to a new list.
        mRecyclerPhotos.setAdapter(new ReviewImagesAdapter(mImageUriList, this, this));
    }

    private void setReadOnly() {
        // Locks every input: indicator rating bars ignore touches, disabled fields ignore typing,
        // and the photo and submit controls are removed.
        mTextHeaderTitle.setText("Your Review");
        mRatingMoney.setIsIndicator(true);
        mRatingFood.setIsIndicator(true);
        mRatingClean.setIsIndicator(true);
        mRatingLocation.setIsIndicator(true);
        mRatingFacility.setIsIndicator(true);
        mEditTitle.setEnabled(false);
        mEditReview.setEnabled(false);
        // GONE, not INVISIBLE, so the hidden controls also give up their space.
        mTextAddPhotos.setVisibility(View.GONE);
        mTextSubmit.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLinearBack:
                finish();
                break;
            case R.id.mTextAddPhotos:
                // The chosen picture comes back through onActivityResult.
                ImagePicker.pickImage(this, "Select your image:");
                break;
            case R.id.mTextSubmit:
                // Nothing is sent unless every check passes; the first failing check shows its own
                // toast.
                if (checkValidation())
                    callSubmitReviewAndRatingService();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled pick, is ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            String imagePath = ImagePicker.getImagePathFromResult(this, requestCode, resultCode, data);
            // A null path adds nothing to either list, so the two stay the same length.
            if (imagePath != null) {
                mImagesList.add(imagePath);
                mImageUriList.add(Uri.fromFile(new File(imagePath)).toString());
                // A full refresh: the adapter redraws every thumbnail, not just the new one.
                mRecyclerPhotos.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private boolean checkValidation() {
        // A RatingBar reads 0 until touched, so zero means a score is missing; with four bars set
        // and Facility untouched, this check fails.
        if (mRatingMoney.getRating() == 0 || mRatingFood.getRating() == 0 || mRatingClean.getRating() == 0
                || mRatingLocation.getRating() == 0 || mRatingFacility.getRating() == 0) {
            showInfoToast("Please give all five ratings");
            return false;
        }
        // trim() makes a title of only spaces count as empty.
        if (TextUtils.isEmpty(mEditTitle.getText().toString().trim())) {
            showWarningToast("Please enter a title");
            return false;
        }
        if (TextUtils.isEmpty(mEditReview.getText().toString().trim())) {
            showWarningToast(getString(R.string.plz_enter_review));
            return false;
        }
        return true;
    }

    private void callSubmitReviewAndRatingService() {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            // Ratings are cast to int, so a half star such as 3.5 is sent as "3"; the same trimmed
            // texts that passed validation are sent, with the picked file paths rather than the
            // Uris.
            mRestClient.callback(this).callSubmitReviewAndRatingService(bookingId,
                    String.valueOf((int) mRatingMoney.getRating()), String.valueOf((int) mRatingFood.getRating()),
                    String.valueOf((int) mRatingClean.getRating()), String.valueOf((int) mRatingLocation.getRating()),
                    String.valueOf((int) mRatingFacility.getRating()), mEditTitle.getText().toString().trim(),
                    mEditReview.getText().toString().trim(), mImagesList);
        } else
            showErrorToast(getString(R.string.error_internet_connection));
    }

    private void callGetReviewAndRatingService() {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            // The logged-in user's id from AppPrefs; getLoginData must return a stored login here,
            // since its result is used without a check.
            String userId = String.valueOf(AppPrefs.getLoginData(this).getId());
            // The third field ("type") carries the booking list type, as in the bookings listing.
            mRestClient.callback(this).callGetReviewAndRatingService(userId, bookingId, Constants.COMPLETED);
        } else
            showErrorToast(getString(R.string.error_internet_connection));
    }

    /**
     * Scores go straight into the rating bars, so a value_for_money of 4 shows four stars.
     */
    private void setReviewDetail(ReviewDetailModel.ResponseBean review) {
        mRatingMoney.setRating(review.getValue_for_money());
        mRatingFood.setRating(review.getFood());
        mRatingClean.setRating(review.getCleanliness());
        mRatingLocation.setRating(review.getLocation());
        mRatingFacility.setRating(review.getFacility());
        mEditTitle.setText(review.getTitle());
        mEditReview.setText(review.getReview());
        // Without medias the strip keeps ReviewImagesAdapter over the picked list, which stays
        // empty in the read-only case because the add-photos control is hidden.
        if (review.getMedias() != null)
            mRecyclerPhotos.setAdapter(new ReviewMediaAdapter(review.getMedias(), this, this));
    }

    @Override
    public void onSuccessResponse(int requestCode, Object response) {
        // Dismissed first, whatever the request id, so every reply path clears the progress bar.
        dismissProgressBar();
        switch (requestCode) {
            // submit review request
            case ApiIds.ID_RATING_AND_REVIEW:
                // The cast relies on each request id carrying its own model type; a mismatch would
                // throw ClassCastException.
                StayReviewModel reviewModel = (StayReviewModel) response;
                // A null reply shows nothing; the progress bar is already gone.
                if (reviewModel != null) {
                    if (reviewModel.getCode() == Constants.SUCCESS_CODE) {
                        showSuccessToast(reviewModel.getMessage());
                        // The returned fragment is used only through the listener interface; a
                        // null result skips the refresh and the screen still closes.
                        UpdateCompletedBookingListListener listener = CompletedBookingFragment.getCompletedBookingFragment();
                        if (listener != null)
                            listener.updateList();
                        // Closes only on success; on a failure code the form stays filled, so the
                        // user can change it and submit again.
                        finish();
                    } else
                        showInfoToast(reviewModel.getMessage());
                }
                break;
            // review detail request
            case ApiIds.ID_REVIEW_DETAIL:
                ReviewDetailModel detailModel = (ReviewDetailModel) response;
                if (detailModel != null) {
                    // Only a success code fills the form; otherwise the reply's message is shown
                    // and the locked form stays empty.
                    if (detailModel.getCode() == Constants.SUCCESS_CODE)
                        setReviewDetail(detailModel.getResponse());
                    else
                        showInfoToast(detailModel.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailResponse(int requestCode, String errorMessage) {
        // Covers a failure of either request: the bar is cleared and the error text shown, while
        // the form keeps its content, so a submit can be retried.
        dismissProgressBar();
        showErrorToast(errorMessage);
    }
}
