/*
 * Runs the room search screen: the user picks a stay, sets guest counts per room and taps search,
 * which sends the dates and the room list as JSON to the overview service and opens
 * AboutArcoMainActivity with the result. onCreateView wires the views, seeds a stay of today to
 * tomorrow with one room of one adult, fills the hotel spinner and requests the partner list. Both
 * date pickers report to onDateSet, which uses isFromDate to tell start from end and keeps
 * calendarStartDate, calendarEndDate and the two text fields in step. RestClient replies come back
 * through onSuccessResponse or onFailResponse keyed by request id, and extra rooms arrive as
 * EventBus events while the fragment is started.
 */
package com.app.hotelarcopalace.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseFragment;
import com.app.hotelarcopalace.commonclasses.CallToHotel;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.AddRoomModel;
import com.app.hotelarcopalace.model.MessageModel;
import com.app.hotelarcopalace.model.OverViewModel;
import com.app.hotelarcopalace.model.PartnersModel;
import com.app.hotelarcopalace.ui.activities.AboutArcoMainActivity;
import com.app.hotelarcopalace.ui.adapter.ArcoPartnersAdapter;
import com.app.hotelarcopalace.ui.adapter.CustomHotelSpinnerAdapter;
import com.app.hotelarcopalace.ui.adapter.HomeRoomListAdapterNew;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own click, date-set, API and adapter-notify listener, so all of these
 * callbacks land in this one instance.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        ApiHitListener, HomeRoomListAdapterNew.NotifyCurrentAdapter {

    private ImageView mImagePhoneCall, mImageWhatsapp, mImageHotelArrow, mImageHotelLocation;
    private TextView mTextSearch, mTextDayCount;
    private EditText mEditFromDate, mEditToDate;
    private HomeRoomListAdapterNew mRoomAdapter;
    private ArcoPartnersAdapter mPartnersAdapter;
    private RecyclerView mRecyclerRoom, mRecyclerPartners;
    /**
     * Refreshed in onResume from the dialog shown under the "Datepickerdialog" tag, so a picker
     * that outlives a recreate reports back to this fragment.
     */
    private DatePickerDialog startDatePicker;
    private Calendar calendarStartDate, calendarEndDate;
    private ArrayList<AddRoomModel> mRoomList;
    /**
     * Set by a tap on the start field and read by onDateSet to decide which date a pick belongs
     * to; it is cleared once it has been used.
     */
    private boolean isFromDate = false;
    private String selected_date;
    private RestClient mRestClient;
    private CallToHotel calltoHotel;
    /**
     * Holds the output pattern of the most recent formatDate call. calculateNights parses the
     * shown dates with it, so the last formatDate call before calculateNights must use the display
     * format.
     */
    SimpleDateFormat showingDateFormat;
    private Spinner mSpinnerHotel;
    private ArrayList<String> mHotelList;
    private DatePickerDialog endDatePicker;
    /**
     * Kept between taps. It is only reassigned inside the search loop, so with no rooms it keeps
     * its last value.
     */
    private boolean isRoomsValid = true;
    private LinearLayout mLinearNoInternet;
    /**
     * Holds the notify value from the last successful token update, also stored in prefs.
     */
    String notificationStatus;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        findViews(view);
        init();
        prepareHotelList();
        callHotelPartnersService();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both lookups use the same tag. If a picker is showing, both fields get that dialog and
        // this fragment is set as its listener.
        startDatePicker = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        if (startDatePicker != null) {
            startDatePicker.setOnDateSetListener(this);
        }
        endDatePicker = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        if (endDatePicker != null) {
            endDatePicker.setOnDateSetListener(this);
        }
    }

    private void findViews(View view) {
        mTextSearch = view.findViewById(R.id.mTextSearch);
        mTextSearch.setOnClickListener(this);
        mImagePhoneCall = view.findViewById(R.id.mImagePhoneCall);
        mImagePhoneCall.setOnClickListener(this);
        mImageWhatsapp = view.findViewById(R.id.mImageWhatsapp);
        mImageWhatsapp.setOnClickListener(this);
        mImageHotelLocation = view.findViewById(R.id.mImageHotelLocation);
        mImageHotelLocation.setOnClickListener(this);
        mSpinnerHotel = view.findViewById(R.id.mSpinnerHotel);
        mTextDayCount = view.findViewById(R.id.mTextDayCount);
        mRecyclerRoom = view.findViewById(R.id.mRecyclerRoom);
        mRecyclerPartners = view.findViewById(R.id.mRecyclerPartners);
        mEditFromDate = view.findViewById(R.id.mEditFromDate);
        mEditFromDate.setOnClickListener(this);
        mEditToDate = view.findViewById(R.id.mEditToDate);
        mEditToDate.setOnClickListener(this);
        mImageHotelArrow = view.findViewById(R.id.mImageHotelArrow);
        mImageHotelArrow.setOnClickListener(this);
        mLinearNoInternet = view.findViewById(R.id.mLinearNoInternet);
        mLinearNoInternet.setOnClickListener(this);
    }

    private void init() {
        mRestClient = new RestClient(getActivity());
        calltoHotel = new CallToHotel(mRestClient, getActivity());
        calendarStartDate = Calendar.getInstance();
        calendarEndDate = Calendar.getInstance();
        // Defaults the stay to today and tomorrow. currentAndNextDate gives an unpadded
        // day-month-year, which the dd-MM-yyyy parse accepts. These calls also leave
        // showingDateFormat on the display format that calculateNights needs.
        mEditFromDate.setText(formatDate(currentAndNextDate(true), "dd-MM-yyyy", Constants.DISPLAY_DATE_FORMAT));
        mEditToDate.setText(formatDate(currentAndNextDate(false), "dd-MM-yyyy", Constants.DISPLAY_DATE_FORMAT));
        calculateNights();
        // The null check keeps an existing list when onCreateView runs again on the same instance,
        // so rooms added earlier stay and a new default room is added after them.
        if (mRoomList == null) {
            mRoomList = new ArrayList<>();
        }
        // The default room has adults "1" and nothing else set here.
        AddRoomModel addRoom = new AddRoomModel();
        addRoom.setAdults_count("1");
        prepareRoomList(addRoom);
        // Partner logos are laid out three per row.
        mRecyclerPartners.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerRoom.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRoomAdapter = new HomeRoomListAdapterNew(getActivity(), this, mRoomList, this);
        mRecyclerRoom.setAdapter(mRoomAdapter);
        // The token is sent only when a non-empty device token is stored.
        if (AppPrefs.getStringKeyvaluePrefs(getActivity(), AppPrefs.KEY_DEVICE_TOKEN) != null
                && !AppPrefs.getStringKeyvaluePrefs(getActivity(), AppPrefs.KEY_DEVICE_TOKEN).equalsIgnoreCase("")) {
            updateTokenOnServer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means notifyRoomAdapter only gets
        // room events while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void notifyRoomAdapter(AddRoomModel addRoom) {
        // Adds are refused once the adapter's list holds MAX_ROOM entries, so an event at the
        // limit changes nothing.
        if (mRoomAdapter.mRoomList.size() != Constants.MAX_ROOM) {
            prepareRoomList(addRoom);
            notifyAdapter();
        }
    }

    public void updateTokenOnServer() {
        // The user id comes from the stored login data, and the reply is handled in the
        // ID_UPDATE_TOKEN branch of onSuccessResponse.
        if (ConnectionDetector.isNetAvail(getActivity())) {
            String userId = String.valueOf(AppPrefs.getLoginData(getActivity()).getId());
            String deviceToken = AppPrefs.getStringKeyvaluePrefs(getActivity(), AppPrefs.KEY_DEVICE_TOKEN);
            mRestClient.callback(this).callTokenUpdateService(userId, "A", deviceToken);
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    //Adds a room to the room list
    private void prepareRoomList(AddRoomModel addRoom) {
        mRoomList.add(addRoom);
    }

    @Override
    public void notifyAdapter() {
        mRoomAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImagePhoneCall:
                calltoHotel.callToHotelService();
                break;
            case R.id.mImageWhatsapp:
                sendWhatsAppMessage();
                break;
            case R.id.mTextSearch:
                bounceAnimation(mTextSearch);
                // This reads the adapter's list. A room with zero adults and zero children blocks
                // the search, and the toast shows its 1-based number. With an empty list the loop
                // never runs, and isRoomsValid keeps its previous value.
                ArrayList<AddRoomModel> roomList = mRoomAdapter.getmRoomList();
                for (int i = 0; i < roomList.size(); i++) {
                    if (roomList.get(i).getAdults_count().equals("0") && roomList.get(i).getChildren_count().equals("0")) {
                        isRoomsValid = false;
                        showWarningToast(getString(R.string.plz_select_guest_in_room) + " " + (i + 1));
                        break;
                    } else {
                        isRoomsValid = true;
                    }
                }
                if (isRoomsValid) {
                    // Gson serialises every room model in list order into the JSON sent as the
                    // room details.
                    Gson gson = new Gson();
                    String roomListJson = gson.toJson(roomList);
                    if (!TextUtils.isEmpty(mEditFromDate.getText()) && !TextUtils.isEmpty(mEditToDate.getText())) {
                        // Converts the shown dates to the server pattern. Because of this,
                        // showingDateFormat is left on the server pattern until the next
                        // display-format call.
                        String startDate = formatDate(mEditFromDate.getText().toString(), Constants.DISPLAY_DATE_FORMAT, Constants.SERVER_DATE_FORMAT);
                        String endDate = formatDate(mEditToDate.getText().toString(), Constants.DISPLAY_DATE_FORMAT, Constants.SERVER_DATE_FORMAT);
                        // The fixed flag "N" goes in the cancel-booking argument, and the user id
                        // comes from the login data.
                        callHotelOverviewService(startDate, endDate, "N", roomListJson,
                                String.valueOf(AppPrefs.getLoginData(getActivity()).getId()));
                    } else {
                        showWarningToast(getString(R.string.plz_set_your_booking_dates));
                    }
                }
                break;
            case R.id.mEditFromDate:
                isFromDate = true;
                openStartDatePicker();
                break;
            case R.id.mEditToDate:
                // The end picker only opens once a start date is set. A start picker closed without
                // a pick leaves isFromDate set, so it is cleared here.
                if (!TextUtils.isEmpty(mEditFromDate.getText())) {
                    isFromDate = false;
                    openEndDatePicker();
                } else {
                    showWarningToast(getString(R.string.plz_select_from_date_first));
                }
                break;
            case R.id.mImageHotelArrow:
                // The arrow icon opens the spinner's own dropdown.
                mSpinnerHotel.performClick();
                break;
            case R.id.mImageHotelLocation:
                openWebPage();
                break;
            case R.id.mLinearNoInternet:
                // A tap hides the panel and retries only the partner request, not a search.
                mLinearNoInternet.setVisibility(View.GONE);
                callHotelPartnersService();
                break;
        }
    }

    /**
     * Opens a WhatsApp chat with the hotel
     */
    private void sendWhatsAppMessage() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=910000000000"));
        getActivity().startActivity(intent);
    }

    public void openWebPage() {
        Uri webpage = Uri.parse("https://g.co/kgs/9y3cSi");
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        // The page opens only if some installed app can handle the link. Otherwise the tap does
        // nothing.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void prepareHotelList() {
        mHotelList = new ArrayList<>();
        // Copies the hotel_arr string array into the list behind the spinner, keeping its order.
        String[] hotelArray = mActivity.getResources().getStringArray(R.array.hotel_arr);
        for (int i = 0; i < hotelArray.length; i++) {
            mHotelList.add(hotelArray[i]);
        }
        CustomHotelSpinnerAdapter hotelAdapter = new CustomHotelSpinnerAdapter(mActivity, R.id.tv_item, mHotelList);
        mSpinnerHotel.setAdapter(hotelAdapter);
    }

    //Network Service
    private void callHotelPartnersService() {
        if (ConnectionDetector.isNetAvail(getActivity())) {
            // The progress bar shown here is dismissed in onSuccessResponse or onFailResponse.
            displayProgressBar(false);
            mRestClient.callback(this).callHotelPartnersService();
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    private void callHotelOverviewService(String mStartDate, String mEndDate, String mCancelBooking, String mRoomDetails, String mUserId) {
        if (ConnectionDetector.isNetAvail(getActivity())) {
            displayProgressBar(false);
            mRestClient.callback(this).callHotelOverviewService(mStartDate, mEndDate, mCancelBooking, mRoomDetails, mUserId);
        } else {
            // When the search is tried offline, the no-internet panel is shown instead of a toast.
            mLinearNoInternet.setVisibility(View.VISIBLE);
        }
    }

    //Date Picker Methods
    private void openStartDatePicker() {
        // The picker opens on the previous start date. The minimum is now minus one second, so
        // today stays selectable; calendarStartDate keeps the shown start.
        startDatePicker = DatePickerDialog.newInstance(this
                , calendarStartDate.get(Calendar.YEAR)
                , calendarStartDate.get(Calendar.MONTH)
                , calendarStartDate.get(Calendar.DAY_OF_MONTH));
        startDatePicker.show(getActivity().getFragmentManager(), "Datepickerdialog");
        Calendar minStartDate = Calendar.getInstance();
        minStartDate.setTimeInMillis(System.currentTimeMillis() - 1000);
        startDatePicker.setMinDate(minStartDate);
        startDatePicker.setMaxDate(maxBookingDate());
        startDatePicker.setVersion(DatePickerDialog.Version.VERSION_2);
    }

    private void openEndDatePicker() {
        // The picker opens on calendarEndDate, the shown end. The minimum is start plus one day, so
        // a stay is at least one night.
        endDatePicker = DatePickerDialog.newInstance(this
                , calendarEndDate.get(Calendar.YEAR)
                , calendarEndDate.get(Calendar.MONTH)
                , calendarEndDate.get(Calendar.DAY_OF_MONTH));
        endDatePicker.show(getActivity().getFragmentManager(), "Datepickerdialog");
        // The start is cloned so that adding a day moves only the minimum, not calendarStartDate
        // itself.
        Calendar minEndDate = (Calendar) calendarStartDate.clone();
        minEndDate.add(Calendar.DATE, 1);
        endDatePicker.setMinDate(minEndDate);
        endDatePicker.setMaxDate(maxBookingDate());
        endDatePicker.setVersion(DatePickerDialog.Version.VERSION_2);
    }

    /**
     * Both pickers share this limit: now plus two years, computed again on each open.
     */
    private Calendar maxBookingDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 2);
        return calendar;
    }

    /**
     * Builds an unpadded "day-month-year" string for now or now plus one day. For example, day 5
     * of month index 2 gives "5-3-" followed by the year. Calendar.add rolls month and year, so
     * the last day of a month plus one becomes day 1 of the next.
     */
    private String currentAndNextDate(boolean current) {
        String resultDate = "";
        if (current) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int month = c.get(Calendar.MONTH) + 1;
            int date = c.get(Calendar.DAY_OF_MONTH);
            int year = c.get(Calendar.YEAR);
            resultDate = date + "-" + month + "-" + year;
        } else {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            c.add(Calendar.DATE, 1);
            int month = c.get(Calendar.MONTH) + 1;
            int date = c.get(Calendar.DAY_OF_MONTH);
            int year = c.get(Calendar.YEAR);
            resultDate = date + "-" + month + "-" + year;
        }
        return resultDate;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is 0-based. For example, index 2 becomes "3" in selected_date, and
        // the next line decrements it back to 2 for Calendar.set.
        selected_date = dayOfMonth + "-" + (++monthOfYear) + "-" + year;
        Calendar datePickerCalendar = Calendar.getInstance();
        // Only year, month and day are set, so the time of day stays at the current time.
        datePickerCalendar.set(year, --monthOfYear, dayOfMonth);
        if (isFromDate) {
            isFromDate = false;
            calendarStartDate.setTimeInMillis(datePickerCalendar.getTimeInMillis());
            // If the new start is after the end, the end moves to the day after the start. For
            // example, a start three days after the old end shows a one-night stay.
            if (calendarStartDate.getTime().after(calendarEndDate.getTime())) {
                Calendar nextDayCalendar = Calendar.getInstance();
                nextDayCalendar.setTime(calendarStartDate.getTime());
                nextDayCalendar.add(Calendar.DATE, 1);
                calendarEndDate.setTime(nextDayCalendar.getTime());

                int month = nextDayCalendar.get(Calendar.MONTH) + 1;
                int date = nextDayCalendar.get(Calendar.DAY_OF_MONTH);
                int endYear = nextDayCalendar.get(Calendar.YEAR);
                String nextDate = date + "-" + month + "-" + endYear;
                mEditToDate.setText(formatDate(nextDate, "dd-MM-yyyy", Constants.DISPLAY_DATE_FORMAT));
            }
            // The start text is set even when the end is unchanged, so the night count always
            // reflects both fields.
            mEditFromDate.setText(formatDate(selected_date, "dd-MM-yyyy", Constants.DISPLAY_DATE_FORMAT));
            calculateNights();
        } else {
            // No check against the start is made here. The end picker's minimum date (start plus
            // one day) is what keeps the end later.
            calendarEndDate.setTimeInMillis(datePickerCalendar.getTimeInMillis());
            mEditToDate.setText(formatDate(selected_date, "dd-MM-yyyy", Constants.DISPLAY_DATE_FORMAT));
            calculateNights();
        }
    }

    /**
     * Whole days only: the difference is rounded to days, so a 23-hour night over a clock change
     * gives 1, and "1.0" is split to "1 night". A parse failure is printed, and the old count stays.
     */
    private void calculateNights() {
        Date fromDate = null, toDate = null;
        try {
            // Parses with the shared showingDateFormat. An end before the start gives a negative
            // count.
            fromDate = showingDateFormat.parse(mEditFromDate.getText().toString());
            toDate = showingDateFormat.parse(mEditToDate.getText().toString());
            long diff = toDate.getTime() - fromDate.getTime();
            double days = Math.round((double) diff / TimeUnit.DAYS.toMillis(1));
            mTextDayCount.setText(String.valueOf(days).split("\\.")[0] + " night");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //Date Format Method
    public String formatDate(String date, String initDateFormat, String endDateFormat) {
        // Parses with the first pattern and renders with the second. For example, "5-3-" plus the
        // year read as dd-MM-yyyy comes out in the display pattern.
        SimpleDateFormat parseFormat = new SimpleDateFormat(initDateFormat);
        Date parsedDate = null;
        try {
            parsedDate = parseFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Side effect: every call replaces the shared showingDateFormat with the output pattern.
        showingDateFormat = new SimpleDateFormat(endDateFormat);
        return showingDateFormat.format(parsedDate);
    }

    //Hotel Partners
    private void setPartnersRecyclerView(List<String> partnerUrls) {
        // Each reply copies the URLs into a new list and builds a new adapter, replacing the old
        // grid contents.
        ArrayList partnerUrlList = new ArrayList<>();
        for (int i = 0; i < partnerUrls.size(); i++) {
            partnerUrlList.add(partnerUrls.get(i));
        }
        mPartnersAdapter = new ArcoPartnersAdapter(partnerUrlList, getActivity(), this);
        mRecyclerPartners.setAdapter(mPartnersAdapter);
    }

    @Override
    public void onSuccessResponse(int request_Id, Object responseObj) {
        // These are separate ifs, not else-ifs, and each checks one request id.
        if (request_Id == ApiIds.ID_GET_PARTNERS) {
            dismissProgressBar();
            PartnersModel partnerModel = (PartnersModel) responseObj;
            // Partners are shown only on SUCCESS_CODE. Other codes show the server message, and a
            // null reply leaves the grid empty.
            if (partnerModel != null) {
                if (partnerModel.getCode() == Constants.SUCCESS_CODE) {
                    setPartnersRecyclerView(partnerModel.getResponse());
                } else {
                    showInfoToast(partnerModel.getMessage());
                }
            }
        }
        if (request_Id == ApiIds.ID_GET_OVERVIEW) {
            // The progress bar is closed 500 ms later through a post on the phone icon's view,
            // while the next activity is started at once on success.
            mImagePhoneCall.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressBar();
                }
            }, 500);
            OverViewModel overViewModel = (OverViewModel) responseObj;
            if (overViewModel != null) {
                if (overViewModel.getCode() == Constants.SUCCESS_CODE) {
                    Intent intent = new Intent(getActivity(), AboutArcoMainActivity.class);
                    intent.putExtra(Constants.OVERVIEW_DATA, overViewModel.getResponse());
                    startActivity(intent);
                } else {
                    showInfoToast(overViewModel.getMessage());
                }
            }
        }
        // A failed token update is only logged, and the stored notification status stays
        // unchanged.
        if (request_Id == ApiIds.ID_UPDATE_TOKEN) {
            dismissProgressBar();
            MessageModel messageModel = (MessageModel) responseObj;
            if (messageModel != null) {
                if (messageModel.getCode() == Constants.SUCCESS_CODE) {
                    notificationStatus = messageModel.getNotify();
                    // The notify value is saved under the literal key "KEY_NOTIFICATION_STATUS".
                    AppPrefs.setStringKeyvaluePrefs(getActivity(), "KEY_NOTIFICATION_STATUS", notificationStatus);
                    Log.e("ID_UPDATE_TOKEN: ", messageModel.getMessage());
                } else {
                    Log.e("ID_UPDATE_TOKEN_ERROR: ", messageModel.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailResponse(int requestId, String errorMessage) {
        dismissProgressBar();
        // Timeouts and host lookup failures are recognised by their message text and show the
        // retry panel. Any other failure shows the message as a toast.
        if (errorMessage.contains("ETIMEDOUT") || errorMessage.contains("No address associated with hostname")) {
            mLinearNoInternet.setVisibility(View.VISIBLE);
        } else {
            showErrorToast(errorMessage);
        }
    }
}
