/*
 * Shows the booking summary for a room plan chosen on an earlier screen, collects the guest's
 * details and sends the booking, either straight to the server for paying at the hotel or to the
 * payment web view for paying now. onCreate finds the selected plan and asks the server for
 * booking details. onSuccessResponse stores that response in bookingDetailsBean and fills the
 * page, and most later actions (time pickers, see all, promo code, booking) read from it, so they
 * only work once it has loaded. A promo code response lowers the totals shown on screen, and
 * getBookingData later reads those shown totals back as the amounts to submit. The pay buttons
 * check the form, ask for confirmation, and then build the booking from the form fields plus the
 * stored response.
 */
package com.app.hotelarcopalace.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import android.widget.RelativeLayout;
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
import com.app.hotelarcopalace.helper.RegexValidations;
import com.app.hotelarcopalace.model.BookingDetailModel;
import com.app.hotelarcopalace.model.BookingSuccessModel;
import com.app.hotelarcopalace.model.LoginModel;
import com.app.hotelarcopalace.model.PromoCodeModel;
import com.app.hotelarcopalace.model.RoomCategoriesModel;
import com.app.hotelarcopalace.ui.adapter.CustomDayMonthSpinnerAdapter;
import com.app.hotelarcopalace.ui.adapter.OverviewFacilitiesAmenitiesAdapter;
import com.google.gson.Gson;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Listens for clicks, REST results and picked times itself, so the views in findViews and the
 * RestClient callbacks all report back to this one instance.
 */
public class BookingDetailsActivity extends BaseActivity implements View.OnClickListener, ApiHitListener,
        TimePickerDialog.OnTimeSetListener {

    private static final String TAG = "BookingDetailsActivity";
    /**
     * Codes passed to showConfirmBookingDialog to pick what happens after the user confirms.
     */
    private static final int PAY_NOW = 1;
    private static final int PAY_HOTEL = 2;
    /**
     * Set each time a time picker opens, to supply the current hour and minute as the picker's
     * fallback start time.
     */
    Calendar calendar;
    /**
     * The open time picker; formatTime writes the hotel's default time into it, so formatTime must
     * run after it is created.
     */
    TimePickerDialog tpd;
    private RestClient mRestClient;
    private CountryPicker picker;
    private LinearLayout mLinearBookingDetail, mLinearCountry, mLinearBack, mLinearOpenApplyPromo,
            mLinearPromoApplied, mLinearPromoCode, mLinearApplyPromoCode, mLinearPromoCodeAmount;
    private ImageView mImageTitleArrow, mImageCountryFlag, mImageArrow, mImageRoom;
    private TextView mTextCountryCode, mTextSeeAllFacility, mTextPolicyReadMore, mTextBookingErrorMsg, mTextApplyPromoCode,
            mTextRemovePromo, mTextPayNow, mTextPayAtHotel;
    private RecyclerView mRecyclerRoomFacility, mRecyclerFreeServices;
    private EditText mEditFirstName, mEditLastName, mEditEmailAddress, mEditMobileNo, mEditPromoCode, mEditCheckInTime,
            mEditCheckOutTime, mEditGstNo, mEditCompanyName;
    private TextView mTextHotelName, mTextCheckInTime, mTextCheckOutTime, mTextFloor, mTextRoomNumber, mTextPromoCodeINR,
            mTextPromoCodeUSD;
    private TextView mTextTotalRooms, mTextAdultCount, mTextChildCount, mTextHotelLocation;
    private TextView mTextBookingDates, mTextCategoryPlan, mTextRoomCategory;
    private TextView mTextPricePerNightINR, mTextArcoCashINR, mTextReferDiscountINR,
            mTextTotalPriceINR, mTextGrandTotalINR;
    private TextView mTextPricePerNightUSD, mTextArcoCashUSD, mTextReferDiscountUSD,
            mTextTotalPriceUSD, mTextGrandTotalUSD;
    private Spinner mSpinnerMrMiss, mSpinnerPickup;
    private ArrayList<String> mPreNameList;
    private WebView mWebviewPolicyHtml;
    DecimalFormat precision;
    private OverviewFacilitiesAmenitiesAdapter mFacilityAdatper;
    /**
     * Room category data passed in through the intent; used only in onCreate to build the
     * booking-details request.
     */
    RoomCategoriesModel.ResponseBean responseBean;
    private RatingBar mRatingBarHotel;
    /**
     * Server booking details, stored on the first successful response. Null until then, so
     * handlers that read it assume the page has loaded.
     */
    BookingDetailModel.ResponseBean bookingDetailsBean;
    /**
     * How many facilities are currently listed, set by setServicesFacilityRecyclerview.
     */
    private int facilitySize;
    Calendar calendarFrom, calendarTo;
    /**
     * Tell onTimeSet which field to update; the open*TimePicker methods set exactly one of them to
     * true.
     */
    private boolean checkInTime = false, checkOutTime = false;
    /**
     * Reused lists holding the trimmed or full facility and free-service lists shown in the two
     * recyclers.
     */
    ArrayList<String> servicesList, facilityList;
    private RelativeLayout mRelativePromoContainer;
    /**
     * Promo amount in INR and code sent with the booking. They stay "0" and empty until a promo
     * succeeds, and removePromoCodeAmount resets them to these values.
     */
    private String appliedPromoAmout = "0", appliedPromoCode = "";
    /**
     * Id of the selected plan, found in onCreate. Stays null if no plan is marked as selected.
     */
    private String categoryPlanId;
    /**
     * Set just before the confirm dialog opens; getBookingData turns it into the payment and
     * pay-at-hotel flags.
     */
    private boolean payNow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_details);
        // The country picker is created once and reused each time the country row is tapped.
        picker = CountryPicker.newInstance("Select Country");
        // Views must be found before the extras are handled, because the booking-detail request
        // reports back to views bound here.
        findViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            responseBean = (RoomCategoriesModel.ResponseBean) extras.getSerializable(Constants.CATEGORY_DATA);
        }
        // Without category data no request is sent, and the page only gets the user's saved
        // details.
        if (responseBean != null) {
            // Scans every plan of every room. If more than one plan is marked as selected, the
            // last one found wins.
            for (int i = 0; i < responseBean.getRooms().size(); i++) {
                for (int j = 0; j < responseBean.getRooms().get(i).getMyplans().size(); j++) {
                    if (responseBean.getRooms().get(i).getMyplans().get(j).getSelectedPlan()) {
                        categoryPlanId = responseBean.getRooms().get(i).getMyplans().get(j)
                                .getCategory_plan_id();
                    }
                }
            }
            Gson gson = new Gson();
            // The decoded room data is sent to the server as a JSON string.
            String roomsJSON = gson.toJson(responseBean.getDecode_room());
            callBookingDetailService(responseBean.getFrom_date(), responseBean.getTo_date(),
                    responseBean.getUser_type(), roomsJSON, categoryPlanId);
        }
        // The title list is built before setUserInformation runs, because that method looks up the
        // saved title in mPreNameList.
        setNameTitleSpinner();
        setUserInformation();
    }

    /**
     * Binds every view, attaches this activity as the click listener for the interactive ones, and
     * gives both recyclers a vertical list layout. Runs once from onCreate, before anything
     * touches a view.
     */
    private void findViews() {
        // rest client initializations
        mRestClient = new RestClient(this);
        // WebView
        mWebviewPolicyHtml = findViewById(R.id.mWebviewPolicyHtml);
        // UI clicks
        mTextPolicyReadMore = findViewById(R.id.mTextPolicyReadMore);
        mTextPolicyReadMore.setOnClickListener(this);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
        // TextView
        mTextBookingErrorMsg = findViewById(R.id.mTextBookingErrorMsg);
        //ImageView
        mImageTitleArrow = findViewById(R.id.mImageTitleArrow);
        mImageTitleArrow.setOnClickListener(this);
        // TextView
        mTextSeeAllFacility = findViewById(R.id.mTextSeeAllFacility);
        mTextSeeAllFacility.setOnClickListener(this);
        mTextHotelName = findViewById(R.id.mTextHotelName);
        mTextCheckInTime = findViewById(R.id.mTextCheckInTime);
        mTextCheckOutTime = findViewById(R.id.mTextCheckOutTime);
        mTextFloor = findViewById(R.id.mTextFloor);
        mTextRoomNumber = findViewById(R.id.mTextRoomNumber);
        mTextApplyPromoCode = findViewById(R.id.mTextApplyPromoCode);
        mTextApplyPromoCode.setOnClickListener(this);
        mEditPromoCode = findViewById(R.id.mEditPromoCode);
        mRelativePromoContainer = findViewById(R.id.mRelativePromoContainer);
        mLinearPromoCodeAmount = findViewById(R.id.mLinearPromoCodeAmount);
        mLinearApplyPromoCode = findViewById(R.id.mLinearApplyPromoCode);
        // Open apply promo code
        mLinearOpenApplyPromo = findViewById(R.id.mLinearOpenApplyPromo);
        mLinearOpenApplyPromo.setOnClickListener(this);
        mLinearPromoCode = findViewById(R.id.mLinearPromoCode);
        mLinearPromoApplied = findViewById(R.id.mLinearPromoApplied);

        mLinearBookingDetail = findViewById(R.id.mLinearBookingDetail);
        //ImageView
        mImageArrow = findViewById(R.id.mImageArrow);
        mImageRoom = findViewById(R.id.mImageRoom);
        // Rating Bar
        mRatingBarHotel = findViewById(R.id.mRatingBarHotel);
        // TextView
        mTextTotalRooms = findViewById(R.id.mTextTotalRooms);
        mTextHotelLocation = findViewById(R.id.mTextHotelLocation);
        mTextAdultCount = findViewById(R.id.mTextAdultCount);
        mTextChildCount = findViewById(R.id.mTextChildCount);
        mTextRoomCategory = findViewById(R.id.mTextRoomCategory);
        mTextCategoryPlan = findViewById(R.id.mTextCategoryPlan);
        mTextBookingDates = findViewById(R.id.mTextBookingDates);
        mTextRemovePromo = findViewById(R.id.mTextRemovePromo);
        mTextRemovePromo.setOnClickListener(this);
        // TextView
        mTextPayNow = findViewById(R.id.mTextPayNow);
        mTextPayNow.setOnClickListener(this);
        mTextPayAtHotel = findViewById(R.id.mTextPayAtHotel);
        mTextPayAtHotel.setOnClickListener(this);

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

        // Edittext Clicks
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
        // Country code and Flag
        mTextCountryCode = findViewById(R.id.mTextCountryCode);
        mImageCountryFlag = findViewById(R.id.mImageCountryFlag);
        mLinearCountry = findViewById(R.id.mLinearCountry);
        mLinearCountry.setOnClickListener(this);
        // Services and Facility recycler setup
        LinearLayoutManager servicesLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager facilityLayoutManager = new LinearLayoutManager(BookingDetailsActivity.this);
        mRecyclerFreeServices = findViewById(R.id.mRecyclerFreeServices);
        mRecyclerFreeServices.setLayoutManager(servicesLayoutManager);
        mRecyclerRoomFacility = findViewById(R.id.mRecyclerRoomFacility);
        mRecyclerRoomFacility.setLayoutManager(facilityLayoutManager);
    }

    @Override
    public void onClick(View v) {
        // Sends each click to its action by view id. Views that were never registered in findViews
        // never reach this switch.
        switch (v.getId()) {
            case R.id.mEditCheckInTime:
                openCheckInTimePicker();
                break;
            case R.id.mEditCheckOutTime:
                openCheckOutTimePicker();
                break;
            case R.id.mImageTitleArrow:
                // Tapping the arrow beside the title spinner opens the spinner's dropdown, as if
                // the spinner itself had been tapped.
                mSpinnerMrMiss.performClick();
                break;
            case R.id.mLinearBack:
                finish();
                break;
            case R.id.mLinearCountry:
                openCountryPicker();
                break;
            case R.id.mTextApplyPromoCode:
                // Empty input is stopped here with a warning, so the promo request always carries
                // some text.
                if (!TextUtils.isEmpty(mEditPromoCode.getText())) {
                    callGetPromoAmountService();
                } else {
                    showWarningToast(getString(R.string.plz_enter_promocode_to_apply));
                }
                break;
            case R.id.mTextPayAtHotel:
                bounceAnimation(mTextPayAtHotel);
                // payNow is set only after validation passes, so a failed attempt leaves the
                // previous choice unchanged.
                if (checkValidation()) {
                    payNow = false;
                    showConfirmBookingDialog(PAY_HOTEL);
                } else {
                    showInfoToast(getString(R.string.plz_fill_mandatory_fields));
                }
                break;
            case R.id.mTextPayNow:
                bounceAnimation(mTextPayNow);
                if (checkValidation()) {
                    payNow = true;
                    showConfirmBookingDialog(PAY_NOW);
                } else {
                    showInfoToast(getString(R.string.plz_fill_mandatory_fields));
                }
                break;
            case R.id.mTextPolicyReadMore:
                // The button's own label stores the expanded or collapsed state. Comparing it with
                // the read more string decides which way to toggle.
                if (mTextPolicyReadMore.getText().toString().equalsIgnoreCase(getString(R.string.read_more))) {
                    setWebReadMoreHeight();
                    mTextPolicyReadMore.setText(getString(R.string.read_less));
                } else {
                    setWebReadLessHeight();
                    mTextPolicyReadMore.setText(getString(R.string.read_more));
                }
                break;
            case R.id.mTextRemovePromo:
                removePromoCodeAmount();
                break;
            case R.id.mTextSeeAllFacility:
                if (mTextSeeAllFacility.getText().toString().equalsIgnoreCase(getString(R.string.see_all))) {
                    // Passing the full facility count as the size shows every item. The same size
                    // is applied to the services list and trimmed to that list's own length.
                    setServicesFacilityRecyclerview(bookingDetailsBean, bookingDetailsBean.getFacility().size());
                    mTextSeeAllFacility.setText(getString(R.string.see_less));
                } else {
                    setServicesFacilityRecyclerview(bookingDetailsBean, Constants.READMORE_LIMIT);
                    mTextSeeAllFacility.setText(getString(R.string.see_all));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before anything is sent. PAY_HOTEL books straight away through
     * callBookingService. PAY_NOW opens the payment screen, which receives the booking built by
     * getBookingData. Any other value does nothing.
     */
    public void showConfirmBookingDialog(final int payVia) {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setMessage(getString(R.string.do_you_want_to_confirm_this_booking))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    // getBookingData runs when Yes is tapped, not when the dialog opens, so it
                    // captures the form as it is at confirmation.
                    public void onClick(DialogInterface dialog, int id) {
                        if (payVia == PAY_HOTEL) {
                            callBookingService();
                        } else if (payVia == PAY_NOW) {
                            Intent startPayment = new Intent(BookingDetailsActivity.this, PaymentWebViewActivity.class);
                            startPayment.putExtra(Constants.BOOKING_DATA, getBookingData());
                            BookingDetailsActivity.this.startActivity(startPayment);
                        }
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.cancel();
                    }
                });
        // 3. Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Marks the check-in field as the one to update, then opens a 12-hour picker. The picker
     * starts at the hotel's check-in time if that time can be parsed, otherwise at the current
     * time.
     */
    private void openCheckInTimePicker() {
        checkOutTime = false;
        checkInTime = true;
        calendar = Calendar.getInstance();
        tpd = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false);
        // Needs bookingDetailsBean to be loaded, and tpd to be created on the line above.
        formatTime(bookingDetailsBean.getHotel_checkin());
        tpd.show(getFragmentManager(), "Timepickerdialog");
        tpd.setVersion(TimePickerDialog.Version.VERSION_2);
    }

    /**
     * Same as the check-in picker, but it flags the check-out field and starts from the hotel's
     * check-out time.
     */
    private void openCheckOutTimePicker() {
        checkOutTime = true;
        checkInTime = false;
        calendar = Calendar.getInstance();
        tpd = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        formatTime(bookingDetailsBean.getHotel_checkout());
        tpd.show(getFragmentManager(), "Timepickerdialog");
        tpd.setVersion(TimePickerDialog.Version.VERSION_2);
    }

    /**
     * Parses a time such as "02:30:PM" with the same pattern onTimeSet uses to write times, and
     * moves the picker's start to 14:30. If parsing fails, the stack trace is printed and the
     * picker keeps its start time. The return value is always the empty string.
     */
    public String formatTime(String deptTime) {
        String outputPattern = "hh:mm:a";
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        String str = "";
        try {
            date = outputFormat.parse(deptTime);
            tpd.setStartTime(date.getHours(), date.getMinutes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The listener is set again on every open. A chosen country replaces the dial code and flag
     * shown beside the mobile number, and the picker then closes.
     */
    private void openCountryPicker() {
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                mTextCountryCode.setText(dialCode);
                mImageCountryFlag.setImageResource(flagDrawableResID);
                // Dismiss the dialog
                picker.dismiss();
            }
        });
        picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    /**
     * Fills the title spinner from a string array resource. The list is kept in a field so the
     * saved title can be matched against it later.
     */
    private void setNameTitleSpinner() {
        mPreNameList = new ArrayList<>();
        String[] mrArray = getResources().getStringArray(R.array.mr_arr);
        for (int i = 0; i < mrArray.length; i++) {
            mPreNameList.add(mrArray[i]);
        }
        CustomDayMonthSpinnerAdapter mrAdapter = new CustomDayMonthSpinnerAdapter(this, R.id.tv_item, mPreNameList);
        mSpinnerMrMiss.setAdapter(mrAdapter);
    }

    /**
     * Adds a prompt at index 0 of the server's pickup list, changing that list in place.
     * getBookingData treats position 0 as no pickup chosen.
     */
    private void setPickupSpinner(List<String> pickupList) {
        pickupList.add(0, getString(R.string.pick_up_from));
        CustomDayMonthSpinnerAdapter pickUpAdapter = new CustomDayMonthSpinnerAdapter(this, R.id.tv_item, pickupList);
        mSpinnerPickup.setAdapter(pickUpAdapter);
    }

    /**
     * Shows the progress bar and asks for booking details for the logged-in user. The answer comes
     * back as ID_GET_BOOKING_DETAILS. With no network only an error toast is shown, and the page
     * stays without booking details.
     */
    private void callBookingDetailService(String fromDate, String toDate, String userType,
                                          String rooms, String categoryPlanId) {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            String user_id = String.valueOf(AppPrefs.getLoginData(this).getId());
            mRestClient.callback(this).callBookingDetailService(user_id, fromDate, toDate, userType, rooms, categoryPlanId);
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    /**
     * Fills every summary view from the server response. It then sets up the cancellation policy,
     * the facility lists, the pickup spinner and the prices, in that order. Pay at hotel is shown
     * for any value other than "N", because the second check overrides the first.
     */
    private void setPageContents(BookingDetailModel.ResponseBean responseBean) {
        if (responseBean.getPayHotel().equalsIgnoreCase("Y")) {
            mTextPayAtHotel.setVisibility(View.VISIBLE);
        } else {
            mTextPayAtHotel.setVisibility(View.GONE);
        }
        if (responseBean.getImage() != null && !responseBean.getImage().equals("")) {
            Picasso.with(BookingDetailsActivity.this).load(responseBean.getImage()).placeholder(R.drawable.rating_drawable_selected).fit()
                    .error(R.drawable.rating_drawable_selected).into(mImageRoom);
        } else {
            mImageRoom.setImageResource(R.drawable.rating_drawable_selected);
        }
        // Rating and every price are parsed from strings, so the server must send numbers in these
        // fields.
        mRatingBarHotel.setRating(Float.parseFloat(responseBean.getHotel_rating()));
        mTextHotelLocation.setText(responseBean.getHotelLocation());
        mTextTotalRooms.setText("Rooms " + responseBean.getTotal_room() + ":");
        mTextAdultCount.setText(responseBean.getTotal_adult());
        mTextChildCount.setText(responseBean.getTotal_kid());
        mTextRoomCategory.setText(responseBean.getCategory_name());
        mTextCategoryPlan.setText(responseBean.getPlanTitle());
        mTextBookingDates.setText(responseBean.getTotal_days());
        mTextCheckInTime.setText(responseBean.getHotel_checkin());
        mTextCheckOutTime.setText(responseBean.getHotel_checkout());
        mTextFloor.setText(responseBean.getHotel_floors());
        mTextRoomNumber.setText(responseBean.getHotel_rooms());
        mTextHotelName.setText(responseBean.getHotelName());
        mEditCheckInTime.setText(responseBean.getHotel_checkin());
        mEditCheckOutTime.setText(responseBean.getHotel_checkout());
        setPolicyWebView(responseBean.getCancel_policy());
        if (responseBean.getPayHotel().equalsIgnoreCase("N")) {
            mTextPayAtHotel.setVisibility(View.GONE);
        } else {
            mTextPayAtHotel.setVisibility(View.VISIBLE);
        }
        // Services and Facility data recycler view
        setServicesFacilityRecyclerview(responseBean, Constants.READMORE_LIMIT);
        // Pickup spinner
        setPickupSpinner(responseBean.getPick_up());
        // Room Prices
        setPrices(responseBean);
        // A negative grand total hides the payment options
        if (Double.parseDouble(responseBean.getGrand_total()) < 0) {
            managePaymentOptionVisibility();
        }
    }

    /**
     * Resets every price view from the server values, and discards any promo deduction already
     * shown, which removePromoCodeAmount relies on. The "0.00" pattern has no grouping separator,
     * so 1234.5 shows as "1234.50", and applyPromoCode can parse the shown text back into a
     * number.
     */
    private void setPrices(BookingDetailModel.ResponseBean responseBean) {
        // prices with decimalformat
        precision = new DecimalFormat("0.00");

        mTextPricePerNightINR.setText(precision.format(Double.parseDouble(responseBean.getPrice_per_night())));
        mTextReferDiscountINR.setText(precision.format(Double.parseDouble(responseBean.getRefer())));
        mTextArcoCashINR.setText(precision.format(Double.parseDouble(responseBean.getArco())));
        mTextTotalPriceINR.setText(precision.format(Double.parseDouble(responseBean.getTotal_price_per_night())));
        mTextGrandTotalINR.setText(precision.format(Double.parseDouble(responseBean.getGrand_total())));

        mTextPricePerNightUSD.setText(precision.format(Double.parseDouble(responseBean.getPrice_per_night_dollar())));
        mTextReferDiscountUSD.setText(precision.format(Double.parseDouble(responseBean.getRefer_dollar())));
        mTextArcoCashUSD.setText(precision.format(Double.parseDouble(responseBean.getArco_dollar())));
        mTextTotalPriceUSD.setText(precision.format(Double.parseDouble(responseBean.getTotal_price_per_night_dollar())));
        mTextGrandTotalUSD.setText(precision.format(Double.parseDouble(responseBean.getGrand_total_dollar())));
    }

    /**
     * Wraps the policy text in an HTML page with grey justified text and a font from the app's
     * assets. The two-character sequence backslash n becomes a paragraph gap, and backslash r is
     * removed. The view then starts collapsed, and the read more label is left unchanged.
     */
    private void setPolicyWebView(String cancel_policy) {
        String text = "<html><head>"
                + "<style type=\"text/css\">body{color: #7F7F7F; background-color: #fff;}"
                + "@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/GOTHAM_ROUNDED_BOOK.otf\")}" +
                "body {font-family: MyFont;font-size: small;text-align: justify;}"
                + "</style></head>"
                + "<body>"
                + cancel_policy.replace("\\n","<br><br>").replace("\\r","")
                + "</body></html>";
        mWebviewPolicyHtml.getSettings().setDefaultFontSize(10);
        mWebviewPolicyHtml.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        setWebReadLessHeight();
    }

    /**
     * Expands the policy view to its full content height.
     */
    public void setWebReadMoreHeight() {
        ViewGroup.LayoutParams params = mWebviewPolicyHtml.getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mWebviewPolicyHtml.setLayoutParams(params);
    }

    public void setWebReadLessHeight() {
        ViewGroup.LayoutParams params = mWebviewPolicyHtml.getLayoutParams();
        // Collapsed height, given in pixels because it is set directly on the layout params.
        params.height = 500;
        mWebviewPolicyHtml.setLayoutParams(params);
    }

    /**
     * Shows the booking error message and hides both payment buttons. It is used wherever a total
     * falls below zero.
     */
    private void managePaymentOptionVisibility() {
        mTextBookingErrorMsg.setVisibility(View.VISIBLE);
        mTextPayAtHotel.setVisibility(View.GONE);
        mTextPayNow.setVisibility(View.GONE);
    }

    /**
     * Pre-fills the contact fields from the saved login data. The flag and dial code are set only
     * when the saved country code matches a dial code in the picker's list. If no title matches,
     * the spinner stays on its first entry.
     */
    private void setUserInformation() {
        LoginModel.ResponseBean loginBean = AppPrefs.getLoginData(BookingDetailsActivity.this);
        mEditMobileNo.setText(loginBean.getPhone_number());
        mEditEmailAddress.setText(loginBean.getEmail());
        mEditFirstName.setText(loginBean.getFirst_name());
        mEditLastName.setText(loginBean.getLast_name());
        List<Country> countries = Country.getAllCountries();
        if (countries != null) {
            for (int i = 0; i < countries.size(); i++) {
                // Stops at the first country with that dial code, so countries that share a code
                // show the first one's flag.
                if (countries.get(i).getDialCode().equalsIgnoreCase(loginBean.getCountry_code())) {
                    mTextCountryCode.setText(countries.get(i).getDialCode());
                    mImageCountryFlag.setImageResource(countries.get(i).getFlag());
                    break;
                }
            }
        }
        int selection = 0;
        for (int m = 0; m < mPreNameList.size(); m++) {
            if (loginBean.getTitle().equals(mPreNameList.get(m))) {
                selection = m;
                break;
            }
        }
        mSpinnerMrMiss.setSelection(selection);
    }

    /**
     * When neither list is longer than the limit, both are shown in full and the toggle is hidden.
     * Otherwise, each list at or above the limit shows its first size items, capped at its length,
     * and a shorter list is shown in full. For example, with 12 facilities and size equal to the
     * limit, only the limit's count of items shows. The see-all click passes 12, so all 12 show.
     */
    private void setServicesFacilityRecyclerview(BookingDetailModel.ResponseBean responseBean, int size) {
        if (responseBean.getFacility().size() <= Constants.READMORE_LIMIT && responseBean.getFree_service().size() <= Constants.READMORE_LIMIT) {
            mTextSeeAllFacility.setVisibility(View.GONE);
            // Services Adapter
            setServiceAdapter(responseBean.getFree_service());
            // Facility Adapter
            setFacilityAdapter(responseBean.getFacility());
        } else {
            mTextSeeAllFacility.setVisibility(View.VISIBLE);
            // Facility Adapter
            if (facilityList == null) {
                facilityList = new ArrayList<>();
            }
            // The list is cleared before refilling, so toggling between see all and see less never
            // stacks copies of the items.
            facilityList.clear();
            if (responseBean.getFacility().size() >= Constants.READMORE_LIMIT) {
                if (size > responseBean.getFacility().size()) {
                    facilitySize = responseBean.getFacility().size();
                } else {
                    facilitySize = size;
                }
                for (int i = 0; i < facilitySize; i++) {
                    facilityList.add(responseBean.getFacility().get(i));
                }
            } else {
                for (int i = 0; i < responseBean.getFacility().size(); i++) {
                    facilityList.add(responseBean.getFacility().get(i));
                }
            }
            setFacilityAdapter(facilityList);
            // Services Adapter
            if (servicesList == null) {
                servicesList = new ArrayList<>();
            }
            servicesList.clear();
            if (responseBean.getFree_service().size() >= Constants.READMORE_LIMIT) {
                if (size > responseBean.getFree_service().size()) {
                    size = responseBean.getFree_service().size();
                }
                for (int i = 0; i < size; i++) {
                    servicesList.add(responseBean.getFree_service().get(i));
                }
            } else {
                for (int i = 0; i < responseBean.getFree_service().size(); i++) {
                    servicesList.add(responseBean.getFree_service().get(i));
                }
            }
            setServiceAdapter(servicesList);
        }
    }

    /**
     * A new adapter is built on every call instead of updating the old one. Both setters store
     * their adapter in the same field, so it holds whichever was set last.
     */
    private void setFacilityAdapter(
            ArrayList<String> facilityList) {
        mFacilityAdatper = new OverviewFacilitiesAmenitiesAdapter(facilityList, BookingDetailsActivity.this);
        mRecyclerRoomFacility.setAdapter(mFacilityAdatper);
    }

    private void setServiceAdapter(
            ArrayList<String> servicesList) {
        mFacilityAdatper = new OverviewFacilitiesAmenitiesAdapter(servicesList, BookingDetailsActivity.this);
        mRecyclerFreeServices.setAdapter(mFacilityAdatper);
    }

    /**
     * Undoes a promo by clearing the stored code and amount and redrawing all prices from
     * bookingDetailsBean. Then it brings back the pay buttons, hiding pay at hotel when the server
     * flag is "N". A negative server grand total hides them again. Finally it shows the promo
     * entry row again and sets the promo amounts to 0.00.
     */
    private void removePromoCodeAmount() {
        appliedPromoCode = "";
        appliedPromoAmout = "0";
        setPrices(bookingDetailsBean);
        mTextBookingErrorMsg.setVisibility(View.GONE);
        mTextPayNow.setVisibility(View.VISIBLE);
        mTextPayAtHotel.setVisibility(bookingDetailsBean.getPayHotel().equalsIgnoreCase("N") ? View.GONE : View.VISIBLE);
        if (Double.parseDouble(bookingDetailsBean.getGrand_total()) < 0) {
            managePaymentOptionVisibility();
        }
        showInfoToast(getString(R.string.promo_code_amount_removed));
        mLinearPromoCode.setVisibility(View.VISIBLE);
        mLinearPromoApplied.setVisibility(View.GONE);
        mTextPromoCodeINR.setText(precision.format(Double.parseDouble("0")));
        mTextPromoCodeUSD.setText(precision.format(Double.parseDouble("0")));
    }

    /**
     * Subtracts the promo from the shown totals rather than from the server values. For example, a
     * grand total of 5000.00 with a 500 INR promo over 2 nights becomes 4500.00, and a per-night
     * total of 2500.00 becomes 2250.00. USD is handled the same way with the dollar amount.
     */
    private void applyPromoCode(PromoCodeModel body) {
        appliedPromoAmout = body.getResponse().getInr();
        appliedPromoCode = mEditPromoCode.getText().toString();
        mTextPromoCodeINR.setText(precision.format(Double.parseDouble(body.getResponse().getInr())));
        mTextPromoCodeUSD.setText(precision.format(Double.parseDouble(body.getResponse().getDollar())));
        double totalINR = 0;
        // A promo of zero or less changes no totals, but the code and amount are still stored and
        // sent with the booking.
        if (Integer.parseInt(body.getResponse().getInr()) > 0) {
            totalINR = Double.parseDouble(mTextGrandTotalINR.getText().toString()) - Double.parseDouble(body.getResponse().getInr());
            mTextGrandTotalINR.setText(precision.format(totalINR));
            // usd total
            double totalUSD = Double.parseDouble(mTextGrandTotalUSD.getText().toString()) - Double.parseDouble(body.getResponse().getDollar());
            mTextGrandTotalUSD.setText(precision.format(totalUSD));

            String nights = bookingDetailsBean.getTotal_nights();
            // The promo is spread evenly over the nights, so total nights must be a non-zero whole
            // number.
            double perNightUsd = Double.parseDouble(mTextTotalPriceUSD.getText().toString()) - (Double.parseDouble(body.getResponse().getDollar()) / Integer.valueOf(nights));
            mTextTotalPriceUSD.setText(precision.format(perNightUsd));

            double perNightInr = Double.parseDouble(mTextTotalPriceINR.getText().toString()) - (Double.parseDouble(body.getResponse().getInr()) / Integer.valueOf(nights));
            mTextTotalPriceINR.setText(precision.format(perNightInr));
        }
        // The entry box is cleared. The applied code was already saved in appliedPromoCode above.
        mEditPromoCode.getText().clear();
        if (totalINR < 0) {
            managePaymentOptionVisibility();
        }
    }

    /**
     * Checks the typed code against the booking's room category. The result comes back as
     * ID_GET_PROMO_CODE. If booking details have not loaded yet, only a log line is written, and
     * the progress bar stays shown.
     */
    private void callGetPromoAmountService() {
        if (ConnectionDetector.isNetAvail(BookingDetailsActivity.this)) {
            displayProgressBar(false);
            if (bookingDetailsBean != null) {
                String categoryId = bookingDetailsBean.getCategory_id();
                String promoCode = mEditPromoCode.getText().toString().trim();
                mRestClient.callback(this).callGetPromoAmountService(categoryId, promoCode);
            } else {
                Log.e("Promo Service", "callGetPromoAmountService: booking details null");
            }
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    /**
     * Builds the booking from the form, the stored server response and the shown INR totals, so
     * any promo deduction is included. The same data goes to the booking request or to the payment
     * screen. bookingDetailsBean must be loaded, and the title spinner must have a selection.
     */
    public BookingSuccessModel.ResponseBean getBookingData() {
        String userId = String.valueOf(AppPrefs.getLoginData(BookingDetailsActivity.this).getId());
        String mrMiss = mSpinnerMrMiss.getSelectedItem().toString();
        String firstName = mEditFirstName.getText().toString().trim();
        String lastName = mEditLastName.getText().toString().trim();
        String email = mEditEmailAddress.getText().toString().trim();
        String countryCode = mTextCountryCode.getText().toString().trim();
        String phone = mEditMobileNo.getText().toString().trim();
        String checkInTime = mEditCheckInTime.getText().toString();
        String checkOutTime = mEditCheckOutTime.getText().toString();
        String rooms = bookingDetailsBean.getRooms();
        String userType = Constants.USER_TYPE_NORMAL;
        String categoryPlanId = bookingDetailsBean.getCategory_plan_id();
        String arco = bookingDetailsBean.getArco();
        String refer = bookingDetailsBean.getRefer();
        String dollar_rate = bookingDetailsBean.getDollar_rate();
        String pricePerNight = bookingDetailsBean.getPrice_per_night();
        String fromDate = bookingDetailsBean.getFrom_date();
        String toDate = bookingDetailsBean.getTo_date();
        String off = bookingDetailsBean.getOff();
        String totalPricePerNight = mTextTotalPriceINR.getText().toString();
        String grandTotalPrice = mTextGrandTotalINR.getText().toString();
        String promoCode = appliedPromoCode;
        String companyName = mEditCompanyName.getText().toString();
        String gstNo = mEditGstNo.getText().toString();
        String promoOff = appliedPromoAmout;
        // Position 0 holds the prompt added by setPickupSpinner, so choosing it sends an empty
        // pickup.
        String pickUpFrom = mSpinnerPickup.getSelectedItemPosition() == 0 ? "" : mSpinnerPickup.getSelectedItem().toString();
        String pay;
        String payAtHotel;
        if (payNow) {
            pay = "Y";
            payAtHotel = "N";
        } else {
            pay = "N";
            payAtHotel = "Y";
        }
        BookingSuccessModel.ResponseBean responseBean = new BookingSuccessModel.ResponseBean();
        responseBean.setUser_id(userId);
        responseBean.setTitle(mrMiss);
        responseBean.setFirst_name(firstName);
        responseBean.setLast_name(lastName);
        responseBean.setEmail(email);
        // An empty dial code field falls back to "+91".
        responseBean.setCountry_code(TextUtils.isEmpty(countryCode) ? "+91" : countryCode);
        responseBean.setPhone_number(phone);
        responseBean.setCheck_in(checkInTime);
        responseBean.setCheck_out(checkOutTime);
        responseBean.setRooms(rooms);
        responseBean.setUser_type(userType);
        responseBean.setCategory_plan_id(categoryPlanId);
        responseBean.setArco(arco);
        responseBean.setRefer(refer);
        responseBean.setDollar_rate(dollar_rate);
        responseBean.setPrice_per_night(pricePerNight);
        responseBean.setFrom_date(fromDate);
        responseBean.setTo_date(toDate);
        responseBean.setOff(off);
        responseBean.setTotal_price_per_night(totalPricePerNight);
        responseBean.setGrand_total(grandTotalPrice);
        responseBean.setPromo_code(promoCode);
        responseBean.setCompany_name(companyName);
        responseBean.setPromo_off(promoOff);
        responseBean.setPick_up_from(pickUpFrom);
        responseBean.setGst_number(gstNo);
        responseBean.setPayment(pay);
        responseBean.setPay_at_hotel(payAtHotel);
        return responseBean;
    }

    /**
     * Sends the booking for payment at the hotel; the result comes back as ID_BOOKING_SUCCESS.
     * Arguments are read from the bean in the order the RestClient method expects them, and the
     * last argument is passed as an empty string.
     */
    private void callBookingService() {
        if (ConnectionDetector.isNetAvail(BookingDetailsActivity.this)) {
            displayProgressBar(false);
            BookingSuccessModel.ResponseBean bookingData = getBookingData();
            if (bookingData != null) {
                mRestClient.callback(this).callBookingService(bookingData.getUser_id(), bookingData.getFrom_date(),
                        bookingData.getTo_date(), bookingData.getTitle(), bookingData.getFirst_name(), bookingData.getLast_name(),
                        bookingData.getEmail(), bookingData.getCountry_code(), bookingData.getPhone_number(),
                        bookingData.getCheck_in(), bookingData.getCheck_out(), bookingData.getPick_up_from(),
                        bookingData.getRooms(), bookingData.getUser_type(), bookingData.getCategory_plan_id(),
                        bookingData.getArco(), bookingData.getRefer(), bookingData.getDollar_rate(),
                        bookingData.getPrice_per_night(), bookingData.getTotal_price_per_night(),
                        bookingData.getGrand_total(), bookingData.getPromo_off(), bookingData.getPromo_code(),
                        bookingData.getPayment(), bookingData.getPay_at_hotel(), bookingData.getCompany_name(),
                        bookingData.getGst_number(),bookingData.getOff(),"");
            }
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    /**
     * Every check runs, with no early return. The form is valid only if the names, email, mobile
     * number and both time fields all pass.
     */
    private boolean checkValidation() {
        boolean valid = true;
        if (!RegexValidations.isValidName(mEditFirstName)) {
            valid = false;
        }
        if (!RegexValidations.isValidName(mEditLastName)) {
            valid = false;
        }
        if (!RegexValidations.isEmailAddress(mEditEmailAddress, true)) {
            valid = false;
        }
        if (!RegexValidations.isPhoneNumber(mEditMobileNo, true)) {
            valid = false;
        }
        if (!RegexValidations.hasText(mEditCheckInTime)) {
            valid = false;
        }
        if (!RegexValidations.hasText(mEditCheckOutTime)) {
            valid = false;
        }
        return valid;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Date date = new Date();
        Calendar calTime = Calendar.getInstance();
        calTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calTime.set(Calendar.MINUTE, minute);
        date.setTime(calTime.getTimeInMillis());
        String formattedTime = new SimpleDateFormat("hh:mm:a").format(date);
        if (checkInTime) {
            calendarFrom = calTime;
            checkInTime = false;
            mEditCheckInTime.setText(formattedTime);
        } else {
            calendarTo = calTime;
            checkOutTime = false;
            mEditCheckOutTime.setText(formattedTime);
        }
    }

    @Override
    public void onSuccessResponse(int serviceCode, Object body) {
        mLinearBookingDetail.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressBar();
            }
        }, 500);
        if (serviceCode == ApiIds.ID_GET_BOOKING_DETAILS) {
            BookingDetailModel bookingDetailModel = (BookingDetailModel) body;
            if (bookingDetailModel != null) {
                // Only a success code stores the details and shows the page. Any other code shows
                // only the server's message, and bookingDetailsBean stays null.
                if (bookingDetailModel.getCode() == Constants.SUCCESS_CODE) {
                    mLinearBookingDetail.setVisibility(View.VISIBLE);
                    bookingDetailsBean = bookingDetailModel.getResponse();
                    setPageContents(bookingDetailModel.getResponse());
                } else {
                    showInfoToast(bookingDetailModel.getMessage());
                }
            }
        } else if (serviceCode == ApiIds.ID_GET_PROMO_CODE) {
            PromoCodeModel promoCodeModel = (PromoCodeModel) body;
            if (promoCodeModel != null) {
                if (promoCodeModel.getCode() == Constants.SUCCESS_CODE) {
                    showSuccessToast(promoCodeModel.getMessage());
                    // The promo entry row is swapped for the applied row, so a second code cannot
                    // be entered until the promo is removed.
                    applyPromoCode(promoCodeModel);
                    mLinearPromoCode.setVisibility(View.GONE);
                    mLinearPromoApplied.setVisibility(View.VISIBLE);
                } else {
                    showErrorToast(promoCodeModel.getMessage());
                }
            }
        } else if (serviceCode == ApiIds.ID_BOOKING_SUCCESS) {
            BookingSuccessModel bookingSuccessModel = (BookingSuccessModel) body;
            if (bookingSuccessModel != null) {
                // On success, opens the confirmation screen with the new booking id and payment
                // status. It marks that the screen was not opened from the bookings list. This
                // activity stays open underneath.
                if (bookingSuccessModel.getCode() == Constants.SUCCESS_CODE) {
                    showSuccessToast(bookingSuccessModel.getMessage());
                    Intent bookingDetail = new Intent(BookingDetailsActivity.this, BookingConfirmationOrDetailActivity.class);
                    bookingDetail.putExtra(Constants.BOOKING_ID, bookingSuccessModel.getResponse().getBooking_id());
                    Log.e(TAG, "onSuccessResponse: "+bookingSuccessModel.getResponse().getBooking_id());
                    bookingDetail.putExtra(Constants.FROM_BOOKINGS,"N");
                    bookingDetail.putExtra(Constants.PAYMENT_STATUS, bookingSuccessModel.getResponse().getPayment());
                    BookingDetailsActivity.this.startActivity(bookingDetail);
                }
            }
        }
    }

    @Override
    public void onFailResponse(int serviceCode, String errorCode) {
        dismissProgressBar();
        showErrorToast(errorCode);
    }
}
