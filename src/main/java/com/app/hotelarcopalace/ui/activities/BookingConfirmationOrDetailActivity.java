/*
 * Shows a single hotel booking as a read-only page: it reads the booking id and status flags from
 * the launching intent, requests the booking details through RestClient, and fills every view when
 * the success callback arrives. The response bean is kept in bookingDetailsBean, which the see-all
 * toggle and the Pay Now button read afterwards. Pay Now hands a small payment bean to
 * PaymentWebViewActivity. When the payment listener fires, the Pay Now button is hidden and the
 * details are requested again. Back navigation depends on whether the page was opened from the
 * bookings list.
 */
package com.app.hotelarcopalace.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.ccavenue.PaymentWebViewActivity;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.interfaces.UpdatePaymentOptionListener;
import com.app.hotelarcopalace.model.AfterPaymentBookingDetailsModel;
import com.app.hotelarcopalace.model.BookingSuccessModel;
import com.app.hotelarcopalace.ui.adapter.CustomDayMonthSpinnerAdapter;
import com.app.hotelarcopalace.ui.adapter.OverviewFacilitiesAmenitiesAdapter;
import com.mukesh.countrypicker.Country;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click handler, as the RestClient callback receiver, and as the
 * UpdatePaymentOptionListener, so all three flows return to this one instance.
 */
public class BookingConfirmationOrDetailActivity extends BaseActivity implements View.OnClickListener,
        ApiHitListener, UpdatePaymentOptionListener {
    private static final String TAG = "BookingConfirmDetail";
    private TextView mTextBookingId, mTextAdultCount, mTextRoomCategory, mTextChildCount,
            mTextCategoryPlan, mTextBookingDates, mTextCountryCode,
            mTextSeeAllFacility, mTextWriteReview, mTextPaid, mTextTotalRooms,
            mTextPolicyReadMore, mTextTransactionId, mTextPayNow;
    private EditText mEditFirstName, mEditLastName, mEditEmailAddress, mEditMobileNo,
            mEditCheckInTime, mEditCheckOutTime,
            mEditGstNo, mEditCompanyName, mEditPromoCode;
    private RecyclerView mRecyclerFreeServices, mRecyclerRoomFacility;
    private OverviewFacilitiesAmenitiesAdapter mFacilityAdatper;
    private LinearLayout mLinearBookingDetail, mLinearBack;
    private Spinner mSpinnerMrMiss, mSpinnerPickup;
    private ArrayList<String> mPreNameList, mPickupList;
    private ImageView mImageCountryFlag, mImageArrow;
    private RatingBar mRatingBarHotel;
    private WebView mWebviewPolicyHtml;
    private RestClient mRestClient;
    /**
     * Stays null until the first successful details response and is replaced on each later
     * success, such as the reload after payment.
     */
    private AfterPaymentBookingDetailsModel.ResponseBean bookingDetailsBean;
    private boolean payNow = false;
    /**
     * fromMyBooking is compared with "Y" to decide whether back closes only this page or returns
     * to a fresh MainActivity.
     */
    private String reviewStatus, fromMyBooking, bookingId;
    private TextView mTextHotelName, mTextCheckInTime, mTextCheckOutTime,
            mTextFloor, mTextRoomNumber, mTextHotelLocation,
            mTextPricePerNightINR, mTextPricePerNightUSD,
            mTextReferDiscountINR, mTextReferDiscountUSD,
            mTextArcoCashINR, mTextArcoCashUSD,
            mTextPromoCodeINR, mTextPromoCodeUSD,
            mTextTotalPriceINR, mTextTotalPriceUSD,
            mTextGrandTotalINR, mTextGrandTotalUSD;
    private ImageView mImageRoom;
    DecimalFormat precision;
    /**
     * Intent payment status; only "N" (any case) makes Pay Now visible.
     */
    public String mPaymentStatus;
    /**
     * When this is "Y" (any case), the booking number is labelled as a cancelled ID instead of a
     * booking ID.
     */
    private String mCancelStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirmation_or_detail);
        // findViews must run first, because disableAllViews and setNameTitleSpinner dereference
        // the views it assigns.
        findViews();
        disableAllViews();
        setNameTitleSpinner();
        // Registers this activity so that updatePayNow is called back after a payment completes.
        setUpdatePaymentOptionListener(this);//Adding listener
        bookingId = getIntent().getExtras().getString(Constants.BOOKING_ID);
        reviewStatus = getIntent().getExtras().getString(Constants.REVIEW_STATUS);
        fromMyBooking = getIntent().getExtras().getString(Constants.FROM_BOOKINGS);
        mPaymentStatus = getIntent().getExtras().getString(Constants.PAYMENT_STATUS);
        mCancelStatus = getIntent().getExtras().getString(Constants.CANCELLED_BOOKING);
        // Sets Pay Now visibility from the intent alone, before any server data exists, so the
        // button state does not wait on the network.
        managePayNowVisibility(mPaymentStatus);
        // Starts the details request; the page content is filled later in onSuccessResponse, not
        // here.
        callAfterPaymentBookingDetailService();
    }

    /**
     * Payment status check: N for Unpaid.
     * If N then show paynow button,
     * otherwise hide it.
     *
     * @param status payment status
     */
    private void managePayNowVisibility(String status) {
        // A null or empty status falls through to hiding the button, the same as any value other
        // than "N".
        if (!TextUtils.isEmpty(status)) {
            if (status.equalsIgnoreCase("N"))
                mTextPayNow.setVisibility(View.VISIBLE);
            else
                mTextPayNow.setVisibility(View.GONE);
        } else {
            mTextPayNow.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        // The client is built here so it exists before callAfterPaymentBookingDetailService runs
        // from onCreate.
        mRestClient = new RestClient(this);
        mWebviewPolicyHtml = findViewById(R.id.mWebviewPolicyHtml);
        mTextTransactionId = findViewById(R.id.mTextTransactionId);
        mTextPolicyReadMore = findViewById(R.id.mTextPolicyReadMore);
        mTextPolicyReadMore.setOnClickListener(this);
        mTextPayNow = findViewById(R.id.mTextPayNow);
        mTextPayNow.setOnClickListener(this);
        mTextPaid = findViewById(R.id.mTextPaid);
        mTextHotelName = findViewById(R.id.mTextHotelName);
        mTextCheckInTime = findViewById(R.id.mTextCheckInTime);
        mTextCheckOutTime = findViewById(R.id.mTextCheckOutTime);
        mTextCountryCode = findViewById(R.id.mTextCountryCode);
        mImageCountryFlag = findViewById(R.id.mImageCountryFlag);
        mTextFloor = findViewById(R.id.mTextFloor);
        mTextRoomNumber = findViewById(R.id.mTextRoomNumber);
        mEditPromoCode = findViewById(R.id.mEditPromoCode);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
        mLinearBookingDetail = findViewById(R.id.mLinearBookingDetail);
        mTextWriteReview = findViewById(R.id.mTextWriteReview);
        mTextWriteReview.setOnClickListener(this);
        mImageRoom = findViewById(R.id.mImageRoom);
        mRatingBarHotel = findViewById(R.id.mRatingBarHotel);
        mTextSeeAllFacility = findViewById(R.id.mTextSeeAllFacility);
        mTextSeeAllFacility.setOnClickListener(this);
        mTextTotalRooms = findViewById(R.id.mTextTotalRooms);
        mTextHotelLocation = findViewById(R.id.mTextHotelLocation);
        mTextAdultCount = findViewById(R.id.mTextAdultCount);
        mTextChildCount = findViewById(R.id.mTextChildCount);
        mTextRoomCategory = findViewById(R.id.mTextRoomCategory);
        mTextCategoryPlan = findViewById(R.id.mTextCategoryPlan);
        mTextBookingId = findViewById(R.id.mTextBookingId);
        mTextBookingDates = findViewById(R.id.mTextBookingDates);
        mTextWriteReview = findViewById(R.id.mTextWriteReview);
        mTextPricePerNightUSD = findViewById(R.id.mTextPricePerNightUSD);
        mTextPricePerNightINR = findViewById(R.id.mTextPricePerNightINR);
        mTextReferDiscountINR = findViewById(R.id.mTextReferDiscountINR);
        mTextReferDiscountUSD = findViewById(R.id.mTextReferDiscountUSD);
        mTextArcoCashINR = findViewById(R.id.mTextArcoCashINR);
        mTextArcoCashUSD = findViewById(R.id.mTextArcoCashUSD);
        mTextPromoCodeINR = findViewById(R.id.mTextPromoCodeINR);
        mTextPromoCodeUSD = findViewById(R.id.mTextPromoCodeUSD);
        mTextTotalPriceINR = findViewById(R.id.mTextTotalPriceINR);
        mTextTotalPriceUSD = findViewById(R.id.mTextTotalPriceUSD);
        mTextGrandTotalINR = findViewById(R.id.mTextGrandTotalINR);
        mTextGrandTotalUSD = findViewById(R.id.mTextGrandTotalUSD);
        mEditCheckOutTime = findViewById(R.id.mEditCheckOutTime);
        mEditCheckOutTime.setOnClickListener(this);
        mEditCheckInTime = findViewById(R.id.mEditCheckInTime);
        mEditCheckInTime.setOnClickListener(this);
        mEditCompanyName = findViewById(R.id.mEditCompanyName);
        mEditGstNo = findViewById(R.id.mEditGstNo);
        mEditMobileNo = findViewById(R.id.mEditMobileNo);
        mEditEmailAddress = findViewById(R.id.mEditEmailAddress);
        mEditFirstName = findViewById(R.id.mEditFirstName);
        mEditLastName = findViewById(R.id.mEditLastName);
        mSpinnerMrMiss = findViewById(R.id.mSpinnerMrMiss);
        mSpinnerPickup = findViewById(R.id.mSpinnerPickup);
        // Each RecyclerView gets its own LayoutManager, because RecyclerView rejects a manager
        // that is already attached to another RecyclerView.
        LinearLayoutManager linearServices = new LinearLayoutManager(this);
        LinearLayoutManager linearFacilities = new LinearLayoutManager(this);
        mRecyclerFreeServices = findViewById(R.id.mRecyclerFreeServices);
        mRecyclerFreeServices.setLayoutManager(linearServices);
        mRecyclerRoomFacility = findViewById(R.id.mRecyclerRoomFacility);
        mRecyclerRoomFacility.setLayoutManager(linearFacilities);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLinearBack:
                // "Y" means the page was opened from the bookings list, so finishing returns
                // there. Otherwise MainActivity is opened and finishAffinity clears the activities
                // beneath it, so back cannot reach the booking flow again.
                if (fromMyBooking.equalsIgnoreCase("Y")) {
                    finish();
                } else {
                    startActivity(this, MainActivity.class);
                    finishAffinity();
                }
                break;

            case R.id.mTextWriteReview:
                Intent intent = new Intent(this, WriteReviewActivity.class);
                // WriteReviewActivity receives the same booking id this page loaded.
                intent.putExtra(Constants.BOOKING_ID, bookingId);
                startActivity(intent);
                break;

            case R.id.mTextSeeAllFacility:
                // The label text itself records the expanded state: "see all" means collapsed, so
                // tapping it expands both lists.
                if (mTextSeeAllFacility.getText().toString().equalsIgnoreCase(getString(R.string.see_all))) {
                    // The larger of the two list sizes is passed, so both lists show fully when
                    // expanded. For example, 8 facilities and 3 services pass 8, and the services
                    // list is clamped to 3 inside setServicesFacilityRecyclerview.
                    if (bookingDetailsBean.getFacility().size() > bookingDetailsBean.getFree_service().size()) {
                        setServicesFacilityRecyclerview(bookingDetailsBean, bookingDetailsBean.getFacility().size());
                    } else {
                        setServicesFacilityRecyclerview(bookingDetailsBean, bookingDetailsBean.getFree_service().size());
                    }
                    mTextSeeAllFacility.setText(getString(R.string.see_less));
                } else {
                    // READMORE_LIMIT is the collapsed count and the same threshold used in
                    // setServicesFacilityRecyclerview.
                    setServicesFacilityRecyclerview(bookingDetailsBean, Constants.READMORE_LIMIT);
                    mTextSeeAllFacility.setText(getString(R.string.see_all));
                }
                break;

            case R.id.mTextPolicyReadMore:
                // Same label-as-state toggle as above, switching the policy WebView between its
                // natural height and the fixed 300-pixel collapsed height.
                if (mTextPolicyReadMore.getText().toString().equalsIgnoreCase(getString(R.string.read_more))) {
                    setWebReadMoreHeight();
                    mTextPolicyReadMore.setText(getString(R.string.read_less));
                } else {
                    setWebReadLessHeight();
                    mTextPolicyReadMore.setText(getString(R.string.read_more));
                }
                break;

            case R.id.mTextPayNow:
                bounceAnimation(mTextPayNow);
                // Flag set when Pay Now is tapped.
                payNow = true;
                Intent intentPaynow = new Intent(this, PaymentWebViewActivity.class);
                intentPaynow.putExtra(Constants.BOOKING_DATA, getBookingData());
                // The "Y" extra marks this as a payment for an existing booking, as opposed to one
                // made during booking.
                intentPaynow.putExtra(Constants.AFTER_BOOKING_PAYMENT, "Y");
                startActivity(intentPaynow);
                break;
        }
    }

    /**
     * Copies the four payment fields from the loaded details into a BookingSuccessModel bean for
     * the payment screen. The booking id comes from getId(), not from the displayed booking
     * number. If details have not loaded yet, an empty bean is returned.
     */
    private BookingSuccessModel.ResponseBean getBookingData() {
        BookingSuccessModel.ResponseBean dataBean = new BookingSuccessModel.ResponseBean();
        if (bookingDetailsBean != null) {
            dataBean.setTransaction_id(bookingDetailsBean.getTransaction_id());
            dataBean.setUser_id(bookingDetailsBean.getUser_id());
            dataBean.setBooking_id(bookingDetailsBean.getId());
            dataBean.setGrand_total(bookingDetailsBean.getGrand_total());
        }
        return dataBean;
    }


    /**
     * Every form field is disabled because the page only displays the stored booking; the same
     * layout fields are filled but cannot be edited.
     */
    private void disableAllViews() {
        mSpinnerMrMiss.setEnabled(false);
        mEditMobileNo.setEnabled(false);
        mEditEmailAddress.setEnabled(false);
        mEditFirstName.setEnabled(false);
        mEditLastName.setEnabled(false);
        mEditGstNo.setEnabled(false);
        mEditCompanyName.setEnabled(false);
        mSpinnerPickup.setEnabled(false);
        mEditCheckInTime.setEnabled(false);
        mEditCheckOutTime.setEnabled(false);
    }

    private void setNameTitleSpinner() {
        // The titles are copied into a list so setPageContents can match the booking's title to a
        // spinner position by index.
        mPreNameList = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.mr_arr);

        for (int i = 0; i < titles.length; i++) {
            mPreNameList.add(titles[i]);
        }

        CustomDayMonthSpinnerAdapter preNameSpinnerAdapter = new CustomDayMonthSpinnerAdapter(this,
                R.id.tv_item, mPreNameList);
        mSpinnerMrMiss.setAdapter(preNameSpinnerAdapter);
    }


    private void setPickupSpinner(List<String> pickUpList) {
        // Inserts the prompt at index 0 of the list that is passed in. That list is the bean's own
        // pick-up list, so the bean's indexes then line up with the spinner positions.
        pickUpList.add(0, getString(R.string.pick_up_from));
        CustomDayMonthSpinnerAdapter pickupSpinnerAdapter = new CustomDayMonthSpinnerAdapter(this, R.id.tv_item, pickUpList);
        mSpinnerPickup.setAdapter(pickupSpinnerAdapter);

    }

    private void callAfterPaymentBookingDetailService() {
        if (ConnectionDetector.isNetAvail(this)) {
            // false is passed to displayProgressBar for this request; the progress bar is
            // dismissed in onSuccessResponse or onFailResponse.
            boolean showDialog = false;
            displayProgressBar(showDialog);
            // The logged-in user's id is sent with the booking id; callback(this) routes the
            // result to this activity's ApiHitListener methods.
            String userId = String.valueOf(AppPrefs.getLoginData(this).getId());
            mRestClient.callback(this).
                    callAfterPaymentBookingDetailService(
                            bookingId, userId
                    );
        } else
            showErrorToast(getString(R.string.error_internet_connection));
    }


    private void setPageContents(AfterPaymentBookingDetailsModel.ResponseBean bookingDetailBean) {
        // The pattern "0.00" always gives two decimals, for example 4500 becomes "4500.00" and
        // 60.5 becomes "60.50".
        precision = new DecimalFormat("0.00");
        // 1. set top data
        if (bookingDetailBean.getImage() != null && !bookingDetailBean.getImage().equals(""))
            Picasso.with(this).load(bookingDetailBean.getImage()).
                    placeholder(R.drawable.rating_drawable_selected).fit().
                    error(R.drawable.rating_drawable_selected).into(mImageRoom);
        else
            mImageRoom.setImageResource(R.drawable.rating_drawable_selected);

        // The rating arrives as a string and must parse as a float, because Float.parseFloat
        // throws on non-numeric text.
        mRatingBarHotel.setRating(Float.parseFloat(bookingDetailBean.getHotel_rating()));
        mTextHotelLocation.setText(bookingDetailBean.getHotelLocation());
        mTextTotalRooms.setText("Rooms " + bookingDetailBean.getTotal_rooms() + ":");
        // A null cancel flag is treated as not cancelled.
        if (!TextUtils.isEmpty(mCancelStatus) && mCancelStatus.equalsIgnoreCase("Y")) {
            mTextBookingId.setText("Cancelled ID: " + bookingDetailBean.getBooking_no());
        } else {
            mTextBookingId.setText("Booking ID: " + bookingDetailBean.getBooking_no());
        }
        mTextAdultCount.setText(bookingDetailBean.getTotal_adult());
        mTextChildCount.setText(bookingDetailBean.getTotal_kid());
        mTextRoomCategory.setText(bookingDetailBean.getCategory_name());
        mTextCategoryPlan.setText(bookingDetailBean.getPlanTitle());
        mTextBookingDates.setText(bookingDetailBean.getTotal_days());
        mTextCheckInTime.setText(bookingDetailBean.getHotel_checkin());
        mTextCheckOutTime.setText(bookingDetailBean.getHotel_checkout());
        mTextFloor.setText(bookingDetailBean.getHotel_floors());
        mTextHotelName.setText(bookingDetailBean.getHotelName());
        mTextRoomNumber.setText(bookingDetailBean.getHotel_rooms());

        // 2. Set policy data
        setPolicyWebView(bookingDetailBean.getCancel_policy());
        // The transaction id alone decides paid or unpaid here: an empty or null id shows
        // "(UNPAID)" and hides the paid line below.
        if (TextUtils.isEmpty(bookingDetailBean.getTransaction_id()))
            mTextTransactionId.setText("(UNPAID)");
        else
            mTextTransactionId.setText("(PAID - " + bookingDetailBean.getTransaction_id() + ")");
        if (TextUtils.isEmpty(bookingDetailBean.getTransaction_id())) {
            mTextPaid.setVisibility(View.GONE);
        } else {
            // Shows the transaction id and the grand total at two decimals, so a total of "4500"
            // appears as 4500.00.
            mTextPaid.setText("PAID - " + bookingDetailBean.getTransaction_id() + " - "
                    + precision.format(Double.parseDouble(bookingDetailBean.getGrand_total())));
            mTextPaid.setVisibility(View.VISIBLE);
        }

        // 3. Set All services and facilities
        setServicesFacilityRecyclerview(bookingDetailBean, Constants.READMORE_LIMIT);


        // 4. Price summary
        // Setting country flag...
        List<Country> countries_list = Country.getAllCountries();
        // Picks the first country whose dial code matches the booking's code, ignoring case. If
        // none matches, the code and flag views keep their layout defaults.
        if (countries_list != null) {
            for (int i = 0; i < countries_list.size(); i++) {
                if (countries_list.get(i).getDialCode().equalsIgnoreCase(bookingDetailBean.getCountry_code())) {
                    mTextCountryCode.setText(countries_list.get(i).getDialCode());
                    mImageCountryFlag.setImageResource(countries_list.get(i).getFlag());
                    break;
                }
            }
        }


        // Every amount field must be a numeric string, because Double.parseDouble throws
        // NumberFormatException otherwise; these INR values are shown as received, formatted to
        // two decimals.
        mTextPricePerNightINR.setText(precision.format(Double.parseDouble(bookingDetailBean.getPrice_per_night())));
        mTextReferDiscountINR.setText(precision.format(Double.parseDouble(bookingDetailBean.getRefer())));
        mTextArcoCashINR.setText(precision.format(Double.parseDouble(bookingDetailBean.getArco())));
        mTextTotalPriceINR.setText(precision.format(Double.parseDouble(bookingDetailBean.getTotal_price_per_night())));
        mTextGrandTotalINR.setText(precision.format(Double.parseDouble(bookingDetailBean.getGrand_total())));
        mTextPromoCodeINR.setText(precision.format(Double.parseDouble(bookingDetailBean.getPromo_off())));


        // Each USD figure is the INR amount divided by the server's dollar rate, then formatted.
        // For example, 4500 / 75 = 60.0, shown as "60.00".
        double usd_price_night_usd = Double.parseDouble(bookingDetailBean.getPrice_per_night())
                / Double.parseDouble(bookingDetailBean.getDollar_rate());
        double usd_refer_discount_usd = Double.parseDouble(bookingDetailBean.getRefer())
                / Double.parseDouble(bookingDetailBean.getDollar_rate());
        double usd_arco_cash_usd = Double.parseDouble(bookingDetailBean.getArco())
                / Double.parseDouble(bookingDetailBean.getDollar_rate());
        double usd_total_price_usd = Double.parseDouble(bookingDetailBean.getTotal_price_per_night())
                / Double.parseDouble(bookingDetailBean.getDollar_rate());
        double usd_grand_total_usd = Double.parseDouble(bookingDetailBean.getGrand_total())
                / Double.parseDouble(bookingDetailBean.getDollar_rate());
        double usd_promo_code_usd = Double.parseDouble(bookingDetailBean.getPromo_off())
                / Double.parseDouble(bookingDetailBean.getDollar_rate());

        mTextPricePerNightUSD.setText(precision.format(usd_price_night_usd));
        mTextReferDiscountUSD.setText(precision.format(usd_refer_discount_usd));
        mTextArcoCashUSD.setText(precision.format(usd_arco_cash_usd));
        mTextTotalPriceUSD.setText(precision.format(usd_total_price_usd));
        mTextGrandTotalUSD.setText(precision.format(usd_grand_total_usd));
        mTextPromoCodeUSD.setText(precision.format(usd_promo_code_usd));


        //5. My details
        mEditFirstName.setText(bookingDetailBean.getFirst_name());
        mEditLastName.setText(bookingDetailBean.getLast_name());
        mEditEmailAddress.setText(bookingDetailBean.getEmail());
        mEditMobileNo.setText(bookingDetailBean.getPhone_number());
        mEditGstNo.setText(bookingDetailBean.getGst_number());
        mEditCompanyName.setText(bookingDetailBean.getCompany_name());
        mEditCheckInTime.setText(bookingDetailBean.getCheck_in());
        mEditCheckOutTime.setText(bookingDetailBean.getCheck_out());
        // Case-insensitive match of the booking title against the spinner titles; if several
        // entries match, the last one is selected.
        for (int i = 0; i < mPreNameList.size(); i++) {
            if (bookingDetailBean.getTitle().equalsIgnoreCase(mPreNameList.get(i))) {
                mSpinnerMrMiss.setSelection(i);
            }
        }
        // A pick-up location that is null or a single space leaves the pickup spinner without an
        // adapter.
        if (bookingDetailBean.getPick_up_location() != null
                && !bookingDetailBean.getPick_up_location().equalsIgnoreCase(" ")) {
            setPickupSpinner(bookingDetailBean.getPick_up());
            // Because setPickupSpinner already inserted the prompt at index 0, list index i is
            // also spinner position i. For example, [Airport, Station] with location "Station"
            // becomes [prompt, Airport, Station] and selects 2.
            for (int i = 0; i < bookingDetailBean.getPick_up().size(); i++) {
                if (bookingDetailBean.getPick_up_location().equalsIgnoreCase(bookingDetailBean.getPick_up().get(i))) {
                    mSpinnerPickup.setSelection(i);
                }
            }
        }

    }


    /**
     * Set Policy to Webview
     * and collapse it to the read-less height
     *
     * @param html policy text
     */
    private void setPolicyWebView(String html) {
        // These replace the two-character text sequences backslash-n and backslash-r, not real
        // line breaks. Each escaped newline becomes two HTML breaks and each escaped return is
        // dropped.
        String newLineReplace = html.replace("\\n", "<br><br>");
        String newReplace = newLineReplace.replace("\\r", "");
        // Wraps the policy in a page with grey justified text and a font face loaded from the
        // app's asset fonts folder.
        String finalHtml = "<html><head>"
                + "<style type=\"text/css\">body{color: #7F7F7F; "
                + "background-color: #fff;}"
                + "@font-face {" + "font-family: MyFont;"
                + "src: url(\"file:///android_asset/fonts/GOTHAM_ROUNDED_BOOK.otf\")}"
                + "body {font-family: MyFont;font-size"
                + ": small;text-align: justify;}"
                + "</style></head>"
                + "<body>"
                + newReplace
                + "</body></html>";

        // Sets the WebView's default font size to 10, alongside the font size in the page's own
        // style.
        mWebviewPolicyHtml.getSettings().setDefaultFontSize(10);
        // A null base URL and null history URL; the HTML is passed as UTF-8 data.
        mWebviewPolicyHtml.loadDataWithBaseURL(null, finalHtml, "text/html", "utf-8", null);

        // The policy always starts collapsed, with the "read more" label the toggle expects.
        setWebReadLessHeight();
        mTextPolicyReadMore.setText(getString(R.string.read_more));
    }


    public void setWebReadMoreHeight() {
        ViewGroup.LayoutParams params =
                mWebviewPolicyHtml.getLayoutParams();
        // WRAP_CONTENT lets the WebView grow to the full height of the policy.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWebviewPolicyHtml.setLayoutParams(params);
    }

    public void setWebReadLessHeight() {
        ViewGroup.LayoutParams params =
                mWebviewPolicyHtml.getLayoutParams();
        // LayoutParams height is in pixels, so the collapsed policy is 300 px tall whatever the
        // screen density.
        params.height = 300;
        mWebviewPolicyHtml.setLayoutParams(params);
    }

    /**
     * Holds the clamped facility count from the latest call; the services count is clamped using
     * the method parameter instead.
     */
    private int facilitySize;
    List<String> pickUpList;

    private void setServicesFacilityRecyclerview(AfterPaymentBookingDetailsModel.ResponseBean serviceItem,
                                                 int facilitySize) {
        // When both lists are at or under READMORE_LIMIT, they are bound in full and the see-all
        // toggle is hidden. In this case the facilitySize argument is ignored.
        if (serviceItem.getFacility().size() <= Constants.READMORE_LIMIT && serviceItem.getFree_service().size() <= Constants.READMORE_LIMIT) {
            mTextSeeAllFacility.setVisibility(View.GONE);
            setServiceAdapter(serviceItem.getFree_service());
            setFacilityAdapter(serviceItem.getFacility());
        } else {
            mTextSeeAllFacility.setVisibility(View.VISIBLE);
            // The two display lists are created on first use and cleared on each call, so repeated
            // toggles never stack items.
            if (facilityList == null)
                facilityList = new ArrayList<>();
            facilityList.clear();

            // Show at most facilitySize items of each list
            if (serviceItem.getFacility().size() >= Constants.READMORE_LIMIT) {
                if (facilitySize > serviceItem.getFacility().size())
                    this.facilitySize = serviceItem.getFacility().size();
                else
                    this.facilitySize = facilitySize;

                for (int i = 0; i < this.facilitySize; i++) {
                    facilityList.add(serviceItem.getFacility().get(i));
                }
            } else
                for (int i = 0; i < serviceItem.getFacility().size(); i++) {
                    facilityList.add(serviceItem.getFacility().get(i));
                }
            setFacilityAdapter(facilityList);

            if (servicesList == null)
                servicesList = new ArrayList<>();
            servicesList.clear();

            // The same clamping applied to free services, but it reassigns the parameter, so
            // this.facilitySize keeps the facility count.
            if (serviceItem.getFree_service().size() >= Constants.READMORE_LIMIT) {
                if (facilitySize > serviceItem.getFree_service().size())
                    facilitySize = serviceItem.getFree_service().size();
                for (int i = 0; i < facilitySize; i++) {
                    servicesList.add(serviceItem.getFree_service().get(i));
                }
            } else
                for (int i = 0; i < serviceItem.getFree_service().size(); i++) {
                    servicesList.add(serviceItem.getFree_service().get(i));
                }
            setServiceAdapter(servicesList);
        }
    }

    /**
     * Reused display lists owned by setServicesFacilityRecyclerview; only the latest adapter for
     * each RecyclerView holds them.
     */
    ArrayList<String> facilityList, servicesList;

    private void setFacilityAdapter(ArrayList<String> facilityList) {
        // A new adapter is created on every call. Both setters store into mFacilityAdatper, so the
        // field ends up pointing at whichever adapter was set last.
        mFacilityAdatper = new OverviewFacilitiesAmenitiesAdapter(facilityList, this);
        mRecyclerRoomFacility.setAdapter(mFacilityAdatper);
    }

    private void setServiceAdapter(ArrayList<String> servicesList) {
        mFacilityAdatper = new OverviewFacilitiesAmenitiesAdapter(servicesList, this);
        mRecyclerFreeServices.setAdapter(mFacilityAdatper);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the same navigation rule as the back button: finish
        // when opened from bookings, otherwise open MainActivity and clear this task's activities.
        super.onBackPressed();
        if (fromMyBooking.equalsIgnoreCase("Y")) {
            finish();
        } else {
            startActivity(this, MainActivity.class);
            finishAffinity();
        }
    }

    @Override
    public void updatePayNow() {
        // Passing "Y" hides Pay Now, since only "N" shows it. The details are then requested again
        // so the page shows the new payment state.
        managePayNowVisibility("Y");
        //is Paid now
        callAfterPaymentBookingDetailService();
    }


    @Override
    public void onSuccessResponse(final int requestCode, Object responseObject) {

        // Hides the progress bar 500 ms later on the detail layout's handler, while the content
        // below is filled at once.
        mLinearBookingDetail.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressBar();
            }
        }, 500);

        // Only the booking-details request id is handled. A null response gets no toast; only the
        // delayed dismiss runs.
        if (requestCode == ApiIds.ID_AFTER_PAYMENT_BOOKING_DETAILS) {
            AfterPaymentBookingDetailsModel response = (AfterPaymentBookingDetailsModel) responseObject;
            if (response != null) {
                if (response.getCode() == Constants.SUCCESS_CODE) {
                    mLinearBookingDetail.setVisibility(View.VISIBLE);
                    // The bean is stored before the page is filled so that later see-all taps and
                    // Pay Now read the same response that is on screen.
                    bookingDetailsBean = response.getResponse();
                    setPageContents(response.getResponse());
                } else
                    showInfoToast(response.getMessage());
            }
        }
    }


    @Override
    public void onFailResponse(final int requestCode, String data) {
        // Failures are logged, the progress bar is dismissed immediately, and the server's message
        // is shown as an error toast. The previously shown content, if any, is left as it was.
        Log.e(TAG, "onFailResponse: " + data);
        dismissProgressBar();
        showErrorToast(data);
    }
}
