/*
 * Runs the Contact Us screen, which shows the hotel's location, email and contact list, places the
 * hotel on a map, and sends a get-in-touch form. onCreate binds the views, creates one RestClient,
 * starts the map load and the location request, and both results go back to this activity through
 * callbacks. The location reply and the map readiness are independent, so the reply is kept in
 * locationData and the map in mMap until both exist. Form submission runs validation first, then a
 * second request whose success closes the screen.
 */
package com.app.hotelarcopalace.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.commonclasses.CallToHotel;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.helper.RegexValidations;
import com.app.hotelarcopalace.model.ArcoLocationModel;
import com.app.hotelarcopalace.model.MessageModel;
import com.app.hotelarcopalace.ui.adapter.HotelContactsAdapter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;

import java.util.ArrayList;

/**
 * RestClient reports each request through onSuccessResponse or onFailResponse with an ApiIds
 * request code, and the map fragment reports through onMapReady.
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener, ApiHitListener, OnMapReadyCallback {

    private RecyclerView mRecyclerContacts;
    private TextView mTextLocation;
    private TextView mTextEmail;

    private RestClient mRestClient;
    private HotelContactsAdapter mContactsAdapter;
    private ArrayList<ArcoLocationModel.ResponseBean.ContactBean> mContactsList;
    private ImageView mImagePhoneCall;
    private String hotelNumber;
    private TextView mTextSubmit;
    private TextView mTextSubmitted;
    private EditText mEditMessage;
    private EditText mEditPhoneNo;
    private EditText mEditEmail;
    private EditText mEditName;
    private CountryPicker picker;
    private LinearLayout mLinearCountry;
    private TextView mTextCountryCode;
    private ImageView mImageCountryFlag;
    private TextView mTextHeaderTitle;
    private LinearLayout mLinearBack;
    private CallToHotel calltoHotel;
    private GoogleMap mMap;
    /**
     * Null until a successful location reply reaches setPageContents, so onMapReady can tell
     * whether the marker can be placed yet.
     */
    private ArcoLocationModel.ResponseBean locationData;
    private Marker marker;
    /**
     * Passed to newLatLngZoom; in Google Maps, larger zoom values show a closer view.
     */
    private int zoomLevel=17;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_arco_location);
        // Keeps the soft keyboard closed when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Order matters: the later steps write to views bound here and use the RestClient created
        // in init, and the location request needs that client.
        findViews();
        init();
        initMap();
        initRecyclerView();
        setCountryDetails();
        callHotelLocationService();
    }


    private void findViews() {
        mRecyclerContacts = findViewById(R.id.mRecyclerContacts);
        mImagePhoneCall = findViewById(R.id.mImagePhoneCall);
        mImagePhoneCall.setOnClickListener(this);
        mTextEmail = findViewById(R.id.mTextEmail);
        mTextLocation = findViewById(R.id.mTextLocation);
        mTextSubmit = findViewById(R.id.mTextSubmit);
        mTextSubmit.setOnClickListener(this);
        mTextSubmitted = findViewById(R.id.mTextSubmitted);
        mEditMessage = findViewById(R.id.mEditMessage);
        mEditPhoneNo = findViewById(R.id.mEditPhoneNo);
        mEditEmail = findViewById(R.id.mEditEmail);
        mEditName = findViewById(R.id.mEditName);
        mLinearCountry = findViewById(R.id.mLinearCountry);
        mLinearCountry.setOnClickListener(this);
        mTextCountryCode = findViewById(R.id.mTextCountryCode);
        mImageCountryFlag = findViewById(R.id.mImageCountryFlag);
        mTextHeaderTitle = findViewById(R.id.mTextHeaderTitle);
        mTextHeaderTitle.setText(R.string.contact_us);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
    }

    private void init() {
        mRestClient = new RestClient(this);
        // CallToHotel shares this activity's RestClient rather than creating its own.
        calltoHotel = new CallToHotel(mRestClient, this);
    }

    private void initRecyclerView() {
        mRecyclerContacts.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImagePhoneCall:
                calltoHotel.callToHotelService();
                break;

            case R.id.mTextSubmit:
                // The get-in-touch request is sent only when all four field checks pass.
                if (checkValidation()) {
                    callGetInTouchService();
                }
                break;
            case R.id.mLinearCountry:
                openCountryPicker();
                break;
            case R.id.mLinearBack:
                finish();
                break;
        }
    }


    private void setCountryDetails() {
        // Created once here and reused on every open of the picker, so openCountryPicker relies on
        // this having run first.
        picker = CountryPicker.newInstance("Select Country");
        Country currentCountry = Country.getCountryFromSIM(this);
        // With no SIM country, the code and flag keep whatever the layout shows.
        if (currentCountry != null) {
            mTextCountryCode.setText(currentCountry.getDialCode());
            mImageCountryFlag.setImageResource(currentCountry.getFlag());
        }
    }

    private void openCountryPicker() {
        // The listener is set again on each open; a pick copies the dial code and flag into the
        // form, then closes the picker.
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode,
                                        int flagDrawableResID) {
                mTextCountryCode.setText(dialCode);
                mImageCountryFlag.setImageResource(flagDrawableResID);
                picker.dismiss();
            }
        });
        picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    private void callHotelLocationService() {
        // Without a connection only an error toast appears; no request is made, so the page stays
        // unfilled until the screen is opened again.
        if (ConnectionDetector.isNetAvail(this)) {
            // Both callbacks dismiss this progress bar, whether the request succeeds or fails.
            displayProgressBar(false);
            mRestClient.callback(ContactUsActivity.this)
                    .callHotelLocationService();
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    private void callGetInTouchService() {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            String name = mEditName.getText().toString().trim();
            String email = mEditEmail.getText().toString().trim();
            // Read from the label, so it is the SIM default or the last picker choice.
            String countryCode = mTextCountryCode.getText().toString().trim();
            String phoneNo = mEditPhoneNo.getText().toString().trim();
            // Unlike the other fields, the message is not trimmed, so surrounding spaces are sent
            // as typed.
            String message = mEditMessage.getText().toString();
            mRestClient.callback(ContactUsActivity.this)
                    .callGetInTouchService(name, email, countryCode, phoneNo, message);
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    private void setPageContents(ArcoLocationModel.ResponseBean response) {
        mTextLocation.setText(response.getHotel_location());
        mTextEmail.setText("Email: " + response.getHotel_email());
        // Copies the reply's contacts into a fresh list for a new adapter; a reply with three
        // contacts gives three rows.
        mContactsList = new ArrayList<>();
        for (int i = 0; i < response.getContact().size(); i++) {
            mContactsList.add(response.getContact().get(i));
        }
        mContactsAdapter = new HotelContactsAdapter(mContactsList, this, this);
        mRecyclerContacts.setAdapter(mContactsAdapter);
        // The map and the reply may come in either order; whichever comes second sets the marker.
        locationData = response;
        if (mMap != null)
            setHotelMarker(response.getLatitude(), response.getLongitude());
    }

    private void initMap() {
        // Get the SupportMapFragment and request notification
        // when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later, once the map can be used.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            mMap = googleMap;
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setCompassEnabled(true);
            if (locationData != null)
                setHotelMarker(locationData.getLatitude(), locationData.getLongitude());
        }
    }

    // Add the hotel marker to the map and move the camera to it
    private void setHotelMarker(String lat,String lng) {
        // The coordinates arrive as strings; Double.parseDouble throws NumberFormatException for
        // text that is not a number, so "28.61" becomes 28.61.
        LatLng hotelLocation = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        // Each call adds another marker, so a second location reply would leave two markers on the
        // map.
        marker = mMap.addMarker(new MarkerOptions().position(hotelLocation).title(
                getString(R.string.app_name)));
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newLatLngZoom(hotelLocation, zoomLevel);
        mMap.animateCamera(cameraUpdate);
    }

    private boolean checkValidation() {
        // A flag is used instead of an early return so every check runs, even after one fails.
        boolean result = true;
        if (!RegexValidations.isValidName(mEditName)) {
            result = false;
        }
        if (!RegexValidations.isEmailAddress(mEditEmail, true)) {
            result = false;
        }
        if (!RegexValidations.isPhoneNumber(mEditPhoneNo, true)) {
            result = false;
        }
        if (!RegexValidations.hasText(mEditMessage)) {
            result = false;
        }
        return result;
    }

    @Override
    public void onSuccessResponse(int requestCode, Object result) {
        // Dismissed before the request code is checked, so it closes for either request.
        dismissProgressBar();
        // 8: hotel location request
        if (requestCode == ApiIds.ID_GET_LOCATION) {
            ArcoLocationModel model = (ArcoLocationModel) result;
            if (model != null) {
                if (model.getCode() == Constants.SUCCESS_CODE) {
                    // The call icon is shown only when the hotel contact is neither null nor
                    // empty; hotelNumber is then taken from the hotel number field.
                    if (model.getResponse().getHotel_contact() != null
                            && !model.getResponse().getHotel_contact()
                            .equals("")) {
                        mImagePhoneCall.setVisibility(View.VISIBLE);
                        hotelNumber = model.getResponse().getHotel_number();
                    } else
                        mImagePhoneCall.setVisibility(View.GONE);
                    // Page contents are filled for any success reply, whatever the contact check
                    // decided.
                    setPageContents(model.getResponse());
                } else {
                    // A null model falls through both branches silently, leaving the page
                    // unfilled.
                    showInfoToast(model.getMessage());
                }
            }
        }
        // 9: get in touch request
        if (requestCode == ApiIds.ID_GET_IN_TOUCH) {
            MessageModel responseModel = (MessageModel) result;
            if (responseModel != null) {
                if (responseModel.getCode() == Constants.SUCCESS_CODE) {
                    // On success the submitted label and a toast are shown, then finish closes the
                    // screen.
                    mTextSubmitted.setVisibility(View.VISIBLE);
                    showSuccessToast(responseModel.getMessage());
                    finish();
                } else {
                    showInfoToast(responseModel.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailResponse(int requestCode, String errorMessage) {
        dismissProgressBar();
        // Both requests share this handler, so any failure shows the same kind of error toast.
        showErrorToast(errorMessage);
    }
}
