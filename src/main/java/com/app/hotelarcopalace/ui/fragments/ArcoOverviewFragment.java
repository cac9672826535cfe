/*
 * Shows the hotel overview screen built from a single OverViewModel.ResponseBean passed in the
 * fragment arguments: an image pager with dot indicators, price or sold-out state, stay dates, a
 * policy WebView, collapsible lists of distances, services, facilities and amenities, category
 * ratings and a map marker. onCreateView binds views, reads the model, then fills every section in
 * order; onActivityCreated wires the pager to the dots, and onMapReady places the marker once the
 * map loads. The same model is kept in overviewData and reused by the click handler, which
 * rebuilds lists at full or limited length and hands the model to the plan-selection screen.
 */
package com.app.hotelarcopalace.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseFragment;
import com.app.hotelarcopalace.commonclasses.CallToHotel;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.OverViewModel;
import com.app.hotelarcopalace.ui.activities.ChoosePlansListActivity;
import com.app.hotelarcopalace.ui.adapter.ArcoOverviewReviewsAdapter;
import com.app.hotelarcopalace.ui.adapter.OverviewDistanceAdapter;
import com.app.hotelarcopalace.ui.adapter.OverviewFacilitiesAmenitiesAdapter;
import com.app.hotelarcopalace.ui.adapter.OverviewPagerAdapter;
import com.app.hotelarcopalace.ui.adapter.OverviewServicesAdapter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ArcoOverviewFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {

    private LinearLayout mLinearPriceAndSelecRoom, mLinearSoldOut, mLinearDots;
    private ImageView mImagePhoneCall;
    private ViewPager mPagerHotelImages;
    private OverviewPagerAdapter mPagerAdapter;
    private RecyclerView mRecyclerAmenities, mRecyclerFacilities, mRecyclerHotelDistance, mRecyclerHotelServices;
    /**
     * Created in init() from restClient and the host activity; the phone icon click delegates the
     * call action to it.
     */
    CallToHotel calltoHotel;
    RestClient restClient;
    /**
     * Set once in onCreateView from the arguments and read by onClick, addBottomDots and
     * onMapReady, so every later step depends on it having been supplied.
     */
    OverViewModel.ResponseBean overviewData;

    /**
     * Backing lists for the collapsible sections; each is created lazily, cleared and refilled on
     * every rebuild, then handed to a fresh adapter.
     */
    private ArrayList<OverViewModel.ResponseBean.DistanceBean> mDistanceList;
    private ArrayList<String> mFacilitiesList,mServiceList;
    private ArrayList<String> mAmenitiesList;
    private LinearLayout mLinearViewContainerMoney,mLinearViewContainerFacilities, mLinearViewContainerLocation,
            mLinearViewContainerFood,mLinearViewContainerClean,mLinearSelectRoom;

    /**
     * One bullet TextView per pager image, rebuilt from scratch on each page change so the
     * highlighted index always matches the selected page.
     */
    private TextView[] dots;
    private TextView mTextPolicyReadMore, mTextServiceReadMore, mTextAmenitiesReadMore, mTextDistanceReadMore,
            mTextRoomPrice, mTextRatingMoney,mTextRatingClean, mTextRatingFood, mTextRatingFacilities,
            mTextRatingLocation, mTextAvgRating, mTextTotalReviews, mTextHotelLocation, mTextDiscriptionReadMore,
            mTextRoomNumber, mTextFloor, mTextCheckOutTime, mTextCheckInTime, mTextTotalGuest,mTextTotalRoom,
    mTextCheckInDate,mTextCheckOutDate;

    private WebView mWebviewPolicyHtml;
    private ArcoOverviewReviewsAdapter mAdatper;
    //MAP
    private Marker marker;
    private GoogleMap mMap;
    /**
     * zoomLevel is the camera zoom used when centring on the hotel; facilitySize holds the
     * facility row count chosen on the last expanded-list rebuild.
     */
    private int zoomLevel = 17, facilitySize;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, as Fragment.onCreateView requires; the
        // system attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_arco_overview, container, false);
        // Views must be bound first because every step below writes into them.
        findViews(view);
        init();
       // The map fragment is looked up in the child fragment manager of the just-inflated layout;
       // the marker is placed later, asynchronously, in onMapReady.
       initMap();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(Constants.OVERVIEW_DATA)) {
                // Only this key supplies the model; if the arguments lack it, overviewData stays
                // null while the calls below still read it, so callers must always pass it.
                overviewData = (OverViewModel.ResponseBean) bundle.getSerializable(Constants.OVERVIEW_DATA);
            }
        }
        setImagesPagerAdapter(overviewData);
        // Draws the indicator with the first image highlighted, matching the pager's initial page;
        // it runs after the pager adapter is set.
        addBottomDots(0);
        setPageContents(overviewData);
        setRating(overviewData);

        return view;
    }


    /**
     * Builds the REST client first because CallToHotel takes it as a constructor argument.
     */
    private void init(){
        restClient=new RestClient(getActivity());
        calltoHotel=new CallToHotel(restClient,getActivity());
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each page selection redraws all dots with the new index highlighted; scroll and state
        // callbacks are intentionally empty.
        mPagerHotelImages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                addBottomDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Binds every view by id and registers this fragment as click listener on the phone icon, the
     * four read-more labels, the description label and the select-room row, so all those clicks
     * arrive in onClick.
     */
    private void findViews(View view) {
        mWebviewPolicyHtml = view.findViewById(R.id.mWebviewPolicyHtml);
        mPagerHotelImages = view.findViewById(R.id.mPagerHotelImages);
        mLinearPriceAndSelecRoom = view.findViewById(R.id.mLinearPriceAndSelecRoom);
        mLinearSoldOut = view.findViewById(R.id.mLinearSoldOut);
        mLinearDots = view.findViewById(R.id.mLinearDots);
        mImagePhoneCall = view.findViewById(R.id.mImagePhoneCall);
        mImagePhoneCall.setOnClickListener(this);
        mLinearViewContainerMoney = view.findViewById(R.id.mLinearViewContainerMoney);
        mLinearViewContainerLocation = view.findViewById(R.id.mLinearViewContainerLocation);
        mLinearViewContainerFacilities = view.findViewById(R.id.mLinearViewContainerFacilities);
        mLinearViewContainerFood = view.findViewById(R.id.mLinearViewContainerFood);
        mLinearViewContainerClean = view.findViewById(R.id.mLinearViewContainerClean);
        mTextRoomPrice = view.findViewById(R.id.mTextRoomPrice);
        mTextRatingMoney = view.findViewById(R.id.mTextRatingMoney);
        mTextRatingFood = view.findViewById(R.id.mTextRatingFood);
        mTextRatingFacilities = view.findViewById(R.id.mTextRatingFacilities);
        mTextRatingLocation = view.findViewById(R.id.mTextRatingLocation);
        mTextRatingClean = view.findViewById(R.id.mTextRatingClean);
        mTextAvgRating = view.findViewById(R.id.mTextAvgRating);
        mTextTotalReviews = view.findViewById(R.id.mTextTotalReviews);
        mTextPolicyReadMore = view.findViewById(R.id.mTextPolicyReadMore);
        mTextPolicyReadMore.setOnClickListener(this);
        mTextServiceReadMore = view.findViewById(R.id.mTextServiceReadMore);
        mTextServiceReadMore.setOnClickListener(this);

        mTextAmenitiesReadMore = view.findViewById(R.id.mTextAmenitiesReadMore);
        mTextAmenitiesReadMore.setOnClickListener(this);
        mTextDistanceReadMore = view.findViewById(R.id.mTextDistanceReadMore);
        mTextDistanceReadMore.setOnClickListener(this);
        mTextHotelLocation = view.findViewById(R.id.mTextHotelLocation);
        mTextDiscriptionReadMore = view.findViewById(R.id.mTextDiscriptionReadMore);
        mTextDiscriptionReadMore.setOnClickListener(this);
        mTextRoomNumber = view.findViewById(R.id.mTextRoomNumber);
        mTextFloor = view.findViewById(R.id.mTextFloor);
        mTextCheckOutTime = view.findViewById(R.id.mTextCheckOutTime);
        mTextCheckInTime = view.findViewById(R.id.mTextCheckInTime);
        mTextTotalGuest = view.findViewById(R.id.mTextTotalGuest);
        mTextTotalRoom = view.findViewById(R.id.mTextTotalRoom);
        mTextCheckInDate = view.findViewById(R.id.mTextCheckInDate);
        mTextCheckOutDate = view.findViewById(R.id.mTextCheckOutDate);
        mLinearSelectRoom = view.findViewById(R.id.mLinearSelectRoom);
        mLinearSelectRoom.setOnClickListener(this);
        mRecyclerHotelDistance = view.findViewById(R.id.mRecyclerHotelDistance);
        mRecyclerHotelServices=view.findViewById(R.id.mRecyclerHotelServices);
        mRecyclerFacilities = view.findViewById(R.id.mRecyclerFacilities);
        mRecyclerAmenities = view.findViewById(R.id.mRecyclerAmenities);
    }

    @Override
    public void onClick(View view) {
        // Each read-more toggle uses its own label text as state: if it equals read_more
        // (case-insensitive), the list expands and the label becomes read_less; otherwise it
        // collapses back to Constants.READMORE_LIMIT.
        switch (view.getId()) {
            case R.id.mImagePhoneCall:
                calltoHotel.callToHotelService();
                break;
            case R.id.mLinearSelectRoom:
                // The whole model is put into the intent so the plan list sees the same dates,
                // rooms and price as this screen.
                Intent intent=new Intent(getActivity(), ChoosePlansListActivity.class);
                intent.putExtra(Constants.OVERVIEW_DATA,overviewData);
                startActivity(intent);
                break;
            case R.id.mTextPolicyReadMore:
                if (mTextPolicyReadMore.getText().
                        toString().equalsIgnoreCase(getString(R.string.read_more))) {
                    // Expanding lets the WebView wrap its full content; collapsing restores the
                    // fixed 500-pixel height.
                    setWebReadMoreHeight();
                    mTextPolicyReadMore.setText(getString(R.string.read_less));
                    } else {
                    setWebReadLessHeight();
                    mTextPolicyReadMore.setText(getString(R.string.read_more));
                }
                break;
            case R.id.mTextServiceReadMore:
                if (mTextServiceReadMore.getText().
                        toString().equalsIgnoreCase(getString(R.string.read_more))) {
                    // Passing the full list size shows every service; for example 9 services
                    // expanded gives 9 rows, while collapsing passes the limit and shows only the
                    // first READMORE_LIMIT.
                    setServicesAdapter(overviewData.getFree_service(),overviewData.getFree_service().size());
                    mTextServiceReadMore.setText(getString(R.string.read_less));
                } else {
                    setServicesAdapter(overviewData.getFree_service(),Constants.READMORE_LIMIT);
                    mTextServiceReadMore.setText(getString(R.string.read_more));
                }

                break;
            case R.id.mTextAmenitiesReadMore:
                if (mTextAmenitiesReadMore.getText().
                        toString().equalsIgnoreCase(getString(R.string.read_more))) {
                    // Facilities and amenities share one toggle, so the larger of the two sizes is
                    // passed; with 8 facilities and 4 amenities, size 8 shows all 8 facilities and
                    // the amenity cap clamps to 4.
                    if (overviewData.getFacility().size() > overviewData.getAmenity().size()) {
                        setFacilitiesAmenitiesAdapter(overviewData.getFacility(), overviewData.getAmenity(), overviewData.getFacility().size());
                    } else
                        setFacilitiesAmenitiesAdapter(overviewData.getFacility(), overviewData.getAmenity(), overviewData.getAmenity().size());
                    mTextAmenitiesReadMore.setText(getString(R.string.read_less));
                } else {
                    setFacilitiesAmenitiesAdapter(overviewData.getFacility(), overviewData.getAmenity(), Constants.READMORE_LIMIT);
                    mTextAmenitiesReadMore.setText(getString(R.string.read_more));
                }
                break;
            case R.id.mTextDistanceReadMore:
                if (mTextDistanceReadMore.getText().
                        toString().equalsIgnoreCase(getString(R.string.read_more))) {
                    setDistanceAdapter(overviewData.getDistance(), overviewData.getDistance().size());
                    mTextDistanceReadMore.setText(getString(R.string.read_less));
                } else {
                    setDistanceAdapter(overviewData.getDistance(),Constants.READMORE_LIMIT);
                    mTextDistanceReadMore.setText(getString(R.string.read_more));
                }
                break;
            case R.id.mTextDiscriptionReadMore:
                // The description label is registered for clicks but this case takes no action.
                break;
        }

    }

    private void setPageContents(OverViewModel.ResponseBean model) {
            // A price string of exactly "0" marks the hotel as sold out, swapping the
            // price-and-select-room block for the sold-out block.
            if (model.getPrice().equalsIgnoreCase("0")) {
                mLinearPriceAndSelecRoom.setVisibility(View.GONE);
                mLinearSoldOut.setVisibility(View.VISIBLE);
            } else {
                mLinearPriceAndSelecRoom.setVisibility(View.VISIBLE);
                mLinearSoldOut.setVisibility(View.GONE);
            }
        mTextCheckInDate.setText(model.getCheck_in_date());
        mTextCheckOutDate.setText(model.getCheck_out_date());
        mTextCheckInTime.setText(model.getHotel_check_in());
        mTextCheckOutTime.setText(model.getHotel_check_out());
        // The concatenation already yields a String, so the value is shown as the count followed
        // by " Guest", e.g. 2 becomes "2 Guest".
        mTextTotalGuest.setText(String.valueOf(model.getTotal_guest() + " Guest"));
        mTextTotalRoom.setText(String.valueOf(model.getTotal_room() + " Room"));
        mTextFloor.setText(String.valueOf(model.getFloor()));
        mTextRoomNumber.setText(String.valueOf(model.getTotal_rooms()));
        mTextHotelLocation.setText(String.valueOf(model.getHotel_location()));
        // The displayed price is the total price divided by the room count, with two decimals; for
        // price "4500" and total_room "2" it shows "Rs.2250.00". Both strings must parse as
        // numbers.
        DecimalFormat formatter = new DecimalFormat("0.00");
        mTextRoomPrice.setText("Rs." + formatter.format(Double.parseDouble(model.getPrice())
                / Integer.parseInt(model.getTotal_room())));
        // Each section starts collapsed to Constants.READMORE_LIMIT; the toggles in onClick later
        // rebuild them at other sizes.
        setDistanceAdapter(model.getDistance(), Constants.READMORE_LIMIT);
        setServicesAdapter(model.getFree_service(),Constants.READMORE_LIMIT);
        setFacilitiesAmenitiesAdapter(model.getFacility(), model.getAmenity(), Constants.READMORE_LIMIT);
        setPolicyWebView(model.getPolicy());
    }

    private void setPolicyWebView(String htmlContent) {
        // Wraps the policy fragment in a full HTML page with grey justified text and a font loaded
        // from the app's assets.
        htmlContent = "<html><head>"
                + "<style type=\"text/css\">body{color: #7F7F7F; background-color: #fff;}"
                + "@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/GOTHAM_ROUNDED_BOOK.otf\")}"
                + "body {font-family: MyFont;font-size: small;text-align: justify;}"
                + "</style></head>"
                + "<body>"
                + htmlContent.replace("\\n", "<br><br>").replace("\\r", "")
                + "</body></html>";
        mWebviewPolicyHtml.getSettings().setDefaultFontSize(10);
        mWebviewPolicyHtml.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "utf-8", null);
        // The policy always starts collapsed, matching the read_more label the toggle expects.
        setWebReadLessHeight();
    }

    public void setWebReadMoreHeight() {
        ViewGroup.LayoutParams layoutParams = mWebviewPolicyHtml.getLayoutParams();
        // WRAP_CONTENT lets the WebView grow to its full rendered HTML height; setLayoutParams is
        // needed to trigger a relayout with the changed params.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWebviewPolicyHtml.setLayoutParams(layoutParams);
    }

    public void setWebReadLessHeight() {
        ViewGroup.LayoutParams layoutParams = mWebviewPolicyHtml.getLayoutParams();
        // The collapsed height is 500 raw pixels, not density-independent units, so the visible
        // portion varies by screen density.
        layoutParams.height = 500;
        mWebviewPolicyHtml.setLayoutParams(layoutParams);
    }

    private void setDistanceAdapter(List<OverViewModel.ResponseBean.DistanceBean> list, int size) {
        // The read-more label appears only when the full list is longer than the limit,
        // independent of the size currently requested.
        if (list.size() > Constants.READMORE_LIMIT) {
            mTextDistanceReadMore.setVisibility(View.VISIBLE);
        } else
            mTextDistanceReadMore.setVisibility(View.GONE);
        if (mDistanceList == null) {
            mDistanceList = new ArrayList<>();
        }
        mDistanceList.clear();
        // Lists shorter than the limit are shown whole whatever size was requested; otherwise the
        // caller's size is used as-is, so callers pass either the limit or the list's own length.
        if (list.size() < Constants.READMORE_LIMIT) {
            size = list.size();
        }
        for (int i = 0; i < size; i++) {
            mDistanceList.add(list.get(i));
        }
        // A new layout manager and adapter are attached on every call, so each toggle fully
        // replaces what the RecyclerView shows.
        mRecyclerHotelDistance.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerHotelDistance.setAdapter(new OverviewDistanceAdapter(mDistanceList, getActivity()));
    }
    private void setServicesAdapter(List<String> list, int size) {
        // Same scheme as the distance list: label visibility follows the full list length, and the
        // copied row count is the requested size unless the list is shorter than the limit.
        if (list.size() > Constants.READMORE_LIMIT) {
            mTextServiceReadMore.setVisibility(View.VISIBLE);
        } else
            mTextServiceReadMore.setVisibility(View.GONE);
        if (mServiceList == null) {
            mServiceList = new ArrayList<>();
        }
        mServiceList.clear();
        if (list.size() < Constants.READMORE_LIMIT) {
            size = list.size();
        }
        for (int i = 0; i < size; i++) {
            mServiceList.add(list.get(i));
        }
        mRecyclerHotelServices.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerHotelServices.setAdapter(new OverviewServicesAdapter(mServiceList, getActivity()));
    }
    private void setFacilitiesAmenitiesAdapter(ArrayList<String> faciList, ArrayList<String> amenitiesList, int size) {
        // The shared toggle appears when either list exceeds the limit; otherwise both lists are
        // shown whole and unmodified in the else branch.
        if (faciList.size() > Constants.READMORE_LIMIT || amenitiesList.size() > Constants.READMORE_LIMIT) {
            mTextAmenitiesReadMore.setVisibility(View.VISIBLE);
            if (mFacilitiesList == null) {
                mFacilitiesList = new ArrayList<>();
            }
            mFacilitiesList.clear();
            // A list at or above the limit is cut to the smaller of size and its own length, e.g.
            // 6 facilities with size 8 gives 6 rows, with size set to the limit gives the limit; a
            // shorter list is always copied whole.
            if (faciList.size() >= Constants.READMORE_LIMIT) {
                if (size > faciList.size()) {
                    facilitySize = faciList.size();
                } else {
                    facilitySize = size;
                }
                for (int i = 0; i < facilitySize; i++) {
                    mFacilitiesList.add(faciList.get(i));
                }
            } else {
                for (int i = 0; i < faciList.size(); i++) {
                    mFacilitiesList.add(faciList.get(i));
                }
            }
            setFacilityAdapter(mFacilitiesList);
            if (mAmenitiesList == null) {
                mAmenitiesList = new ArrayList<>();
            }
            mAmenitiesList.clear();
            // Amenities use the same capping rule; size may be lowered here, which is harmless
            // because facilities were already built from it.
            if (amenitiesList.size() >= Constants.READMORE_LIMIT) {
                if (size > amenitiesList.size()) {
                    size = amenitiesList.size();
                }
                for (int i = 0; i < size; i++) {
                    mAmenitiesList.add(amenitiesList.get(i));
                }
            } else {
                for (int i = 0; i < amenitiesList.size(); i++) {
                    mAmenitiesList.add(amenitiesList.get(i));
                }
            }
            setAmenitiesAdapter(mAmenitiesList);
        } else {
            mTextAmenitiesReadMore.setVisibility(View.GONE);
            // Both lists are short here, so the original lists go straight to the adapters without
            // copying.
            setAmenitiesAdapter(amenitiesList);
            setFacilityAdapter(faciList);
        }
    }

    private void setFacilityAdapter(ArrayList<String> list) {
        mRecyclerFacilities.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerFacilities.setAdapter(new OverviewFacilitiesAmenitiesAdapter(list, getActivity()));
    }

    private void setAmenitiesAdapter(ArrayList<String> list) {
        mRecyclerAmenities.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerAmenities.setAdapter(new OverviewFacilitiesAmenitiesAdapter(list, getActivity()));
    }

    private void setImagesPagerAdapter(OverViewModel.ResponseBean model) {
        // The pager adapter receives the model's image list; addBottomDots sizes the dots from the
        // same list so the counts match.
        mPagerAdapter = new OverviewPagerAdapter(getActivity(), model.getImages());
        mPagerHotelImages.setAdapter(mPagerAdapter);
    }

    /*
    * This method is used to add dots to the Linear Layout to
    * indicates view pager image slide.
    */
    private void addBottomDots(int currentPage) {
        // One dot per image; with no images nothing is added and nothing is highlighted, and
        // currentPage must lie within the image count.
        dots = new TextView[overviewData.getImages().size()];
        mLinearDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#7F7F7F"));
            mLinearDots.addView(dots[i]);
        }

        if (dots.length > 0) {
            // All dots are drawn grey first, then only the current page's dot is recoloured
            // orange.
            dots[currentPage].setTextColor(Color.parseColor("#FE8635"));
        }
    }

    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads asynchronously and calls onMapReady on this fragment when ready.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Zoom buttons are hidden and the compass enabled before the hotel marker is added from
        // the model's coordinates.
        if (googleMap != null) {
            this.mMap = googleMap;
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setCompassEnabled(true);
            setHotelMarker(overviewData.getLatitude(),overviewData.getLongitude());
        }
    }

    private void setHotelMarker(String hotelLat, String hotelLong) {
        // Latitude and longitude arrive as strings and are parsed to doubles, so non-numeric
        // values throw NumberFormatException here.
        LatLng hotelLocation = new LatLng(Double.parseDouble(hotelLat), Double.parseDouble(hotelLong));
        marker = mMap.addMarker(new MarkerOptions()
                .position(hotelLocation)
                .title(getString(R.string.app_name)));

        // The camera animates to the marker at zoomLevel 17, a street-level view centred on the
        // hotel.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                hotelLocation, zoomLevel);
        mMap.animateCamera(cameraUpdate);
    }

    private void setRating(OverViewModel.ResponseBean model) {
        // A null model skips the whole ratings section, leaving the views as inflated.
        if (model != null) {

            int avg_money = model.getAvg_money();
            int avg_cleanliness = model.getAvg_cleanliness();
            int avg_food = model.getAvg_food();
            int avg_facility = model.getAvg_facility();
            int avg_location =model.getAvg_location();

            // Each category's integer average is drawn as five boxes in its own container.
            setRatingViews(avg_money, mLinearViewContainerMoney);
            setRatingViews(avg_cleanliness, mLinearViewContainerClean);
            setRatingViews(avg_food, mLinearViewContainerFood);
            setRatingViews(avg_facility, mLinearViewContainerFacilities);
            setRatingViews(avg_location, mLinearViewContainerLocation);
            mTextTotalReviews.setText("" + model.getTotal_reviews());
            // Averages are integers, so ".0/5" is appended for display, e.g. 4 becomes "4.0/5";
            // the overall average is shown as returned with only "/5".
            mTextRatingMoney.setText(model.getAvg_money()+".0/5");
            mTextRatingClean.setText(model.getAvg_cleanliness()+".0/5");
            mTextRatingFood.setText(model.getAvg_food()+".0/5");
            mTextRatingFacilities.setText(model.getAvg_facility()+".0/5");
            mTextRatingLocation.setText(model.getAvg_location()+".0/5");
            mTextAvgRating.setText(model.getAvg_review()+"/5");
        }
    }
    /*
      this method is used to set the rating view by using the
       rating values in the linear layout.
       rate-->passing the rate in integer.
       mLinearView--->the reference of Linear layout where we can
       set the rating view.
      */
    private void setRatingViews(int rate, LinearLayout mLinearView) {
        // Draws five 30-by-30-pixel boxes with the first rate ones selected: rate 3 gives three
        // selected and two unselected, rate 0 or less none, above 5 all. Boxes are appended
        // without clearing the container, so it is called once per inflated layout.
        for (int i = 1; i <= 5; i++) {
            TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            params.setMargins(0, 0, 10, 0);
            textView.setLayoutParams(params);
            textView.setPadding(5, 5, 5, 5);
            if (i <= rate)
                textView.setBackground(getResources()
                        .getDrawable(R.drawable.rating_drawable_selected));
            else
                textView.setBackground(getResources()
                        .getDrawable(R.drawable.rating_drawable_unselected));
            mLinearView.addView(textView);
        }
    }


}
