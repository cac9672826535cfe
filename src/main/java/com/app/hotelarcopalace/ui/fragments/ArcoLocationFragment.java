/*
 * Fills the location tab with the hotel's address, email, contact list and map marker from one
 * location request. onCreateView binds the views, builds the RestClient and the CallToHotel
 * helper, and asks the map fragment for its GoogleMap asynchronously. onActivityCreated then sends
 * the request if the network is available. The reply and the map can arrive in either order, so
 * each is stored in a field, and whichever arrives second places the marker. The call icon shows
 * only when the reply has a contact number, and a tap on it goes to CallToHotel.
 */
package com.app.hotelarcopalace.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseFragment;
import com.app.hotelarcopalace.commonclasses.CallToHotel;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.ArcoLocationModel;
import com.app.hotelarcopalace.ui.adapter.HotelContactsAdapter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Location tab: one location request (code 8) fills the address, email, contacts and the map
 * marker; the call icon goes through CallToHotel.
 */
public class ArcoLocationFragment extends BaseFragment implements View.OnClickListener, ApiHitListener, OnMapReadyCallback {

    private RestClient mRestClient;
    private CallToHotel calltoHotel;
    private RecyclerView mRecyclerContacts;
    private TextView mTextLocation, mTextEmail;
    private ImageView mImagePhoneCall;
    private ArrayList<ArcoLocationModel.ResponseBean.ContactBean> mContactsList;
    private HotelContactsAdapter mContactsAdapter;
    private GoogleMap mMap;
    /**
     * Holds the last successful reply so onMapReady can place the marker if the map becomes ready
     * after the reply.
     */
    private ArcoLocationModel.ResponseBean locationData;
    /**
     * The fixed zoom applied when the camera moves to the hotel marker.
     */
    private int zoomLevel = 17;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arco_location, container, false);
        findViews(view);
        init();
        // This runs after inflation because the map fragment is declared in the layout, and
        // findFragmentById only finds it once the view exists.
        initMap();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent only after onCreateView has bound the views, so the reply handlers
        // can write into them.
        callHotelLocationService();
    }

    private void findViews(View view) {
        // The layout is shared with ContactUsActivity; its header is hidden here because the
        // hosting activity has its own.
        ((View) view.findViewById(R.id.mLinearBack).getParent()).setVisibility(View.GONE);
        // ContactUsActivity's get-in-touch form is not part of this tab.
        view.findViewById(R.id.mLinearGetInTouch).setVisibility(View.GONE);
        mRecyclerContacts = view.findViewById(R.id.mRecyclerContacts);
        mRecyclerContacts.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTextLocation = view.findViewById(R.id.mTextLocation);
        mTextEmail = view.findViewById(R.id.mTextEmail);
        mImagePhoneCall = view.findViewById(R.id.mImagePhoneCall);
        mImagePhoneCall.setOnClickListener(this);
    }

    private void init() {
        mRestClient = new RestClient(getActivity());
        // CallToHotel uses the same RestClient as the location request.
        calltoHotel = new CallToHotel(mRestClient, getActivity());
    }

    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later on the main thread, possibly before or after the location
        // reply.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImagePhoneCall:
                calltoHotel.callToHotelService();
                break;
        }
    }

    private void callHotelLocationService() {
        // When offline, only an error toast is shown; no request is sent and the page stays empty.
        if (ConnectionDetector.isNetAvail(getActivity())) {
            // The progress bar is dismissed in both onSuccessResponse and onFailResponse.
            displayProgressBar(false);
            mRestClient.callback(this).callHotelLocationService();
        } else
            showErrorToast(getString(R.string.error_internet_connection));
    }

    private void setPageContents(ArcoLocationModel.ResponseBean response) {
        mTextLocation.setText(response.getHotel_location());
        mTextEmail.setText("Email: " + response.getHotel_email());
        mContactsList = new ArrayList<>();
        // The contacts are copied into a new list on each reply, so a repeated reply replaces the
        // shown contacts instead of adding to them.
        for (int i = 0; i < response.getContact().size(); i++)
            mContactsList.add(response.getContact().get(i));
        mContactsAdapter = new HotelContactsAdapter(mContactsList, getActivity(), this);
        mRecyclerContacts.setAdapter(mContactsAdapter);
        // The map and the reply may come in either order; whichever comes second sets the marker.
        locationData = response;
        if (mMap != null)
            setHotelMarker(response.getLatitude(), response.getLongitude());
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

    private void setHotelMarker(String lat, String lng) {
        // Both coordinates must be numeric strings: Double.parseDouble turns "28.5" into 28.5 and
        // throws on null or on non-numeric text.
        LatLng hotelLocation = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        mMap.addMarker(new MarkerOptions().position(hotelLocation).title(getString(R.string.app_name)));
        // newLatLngZoom centres the camera on the marker and applies zoomLevel in a single
        // animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(hotelLocation, zoomLevel);
        mMap.animateCamera(cameraUpdate);
    }

    @Override
    public void onSuccessResponse(int requestCode, Object data) {
        dismissProgressBar();
        // Only the location request is handled; any other code just dismisses the progress bar.
        if (requestCode == ApiIds.ID_GET_LOCATION) {
            ArcoLocationModel model = (ArcoLocationModel) data;
            // The reply can arrive after the fragment is detached, when getString and view updates
            // would fail, so the isAdded check skips it then.
            if (model != null && isAdded()) {
                // Any other code leaves the page as it is and shows the server's message.
                if (model.getCode() == Constants.SUCCESS_CODE) {
                    // The call icon shows only when the hotel has a contact number.
                    if (model.getResponse().getHotel_contact() != null
                            && !model.getResponse().getHotel_contact().equals(""))
                        mImagePhoneCall.setVisibility(View.VISIBLE);
                    else
                        mImagePhoneCall.setVisibility(View.GONE);
                    setPageContents(model.getResponse());
                } else
                    showInfoToast(model.getMessage());
            }
        }
    }

    @Override
    public void onFailResponse(int requestCode, String errorMessage) {
        dismissProgressBar();
        // On failure the message is shown and no retry is made.
        showErrorToast(errorMessage);
    }
}
