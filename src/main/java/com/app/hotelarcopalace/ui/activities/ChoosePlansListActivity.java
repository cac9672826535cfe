/*
 * Shows room categories and their rate plans for the stay in the intent's overview bean, lets the
 * user pick one plan and continues to booking details. onCreate fills the stay summary, then
 * requests categories for the dates, user type and rooms, together with the logged-in user's id.
 * The response builds mRoomCategoryList, tags each plan with its room and plan indexes,
 * pre-selects the first plan of the first room and hands the list to the nested adapter. setMyPlan
 * keeps the model, the visible radio buttons and the price label in step, and myplansBeanSelected
 * records the current choice.
 */
package com.app.hotelarcopalace.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.BackgroundThreadPool;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.MyplansBean;
import com.app.hotelarcopalace.model.OverViewModel;
import com.app.hotelarcopalace.model.RoomCategoriesModel;
import com.app.hotelarcopalace.model.RoomsBean;
import com.app.hotelarcopalace.ui.adapter.ChoosePlansListAdapter;
import com.app.hotelarcopalace.ui.adapter.RoomPlansAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChoosePlansListActivity extends BaseActivity implements View.OnClickListener, ApiHitListener, RoomPlansAdapter.SelectPlanListener {

    /**
     * instance of component
     **/
    private LinearLayout mLinearCategories, mLinearContinue;
    private RecyclerView mRecyclerPlans;
    private TextView mTextCheckInDate;
    private TextView mTextCheckOutDate;
    private TextView mTextTotalRoom;
    private TextView mTextTotalGuest;
    private TextView mTextRoomPrice;
    private LinearLayout mLinearBack;


    /**
     * global instances
     **/
    private ArrayList<RoomsBean> mRoomCategoryList;
    private ChoosePlansListAdapter mAdatper;
    /**
     * Stay summary read from the OVERVIEW_DATA extra; its dates, user type and rooms drive the
     * category request.
     */
    private OverViewModel.ResponseBean responseBean;

    private RestClient mRestClient;
    /**
     * Set only on a successful response. It comes from the same response whose room and plan
     * objects fill mRoomCategoryList, so selection flags set through that list are what
     * isPlanSelected reads.
     */
    private RoomCategoriesModel.ResponseBean categoryBean;
    /**
     * Two-decimal formatter created in setPageContents; setPrice relies on it having been created
     * there first.
     */
    DecimalFormat precision;


    /**
     * The plan currently marked selected; its parent_row_pos and row_pos locate it in
     * mRoomCategoryList so that setMyPlan can clear it.
     */
    private MyplansBean myplansBeanSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_plan);
        findViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            responseBean = (OverViewModel.ResponseBean) bundle.getSerializable(Constants.OVERVIEW_DATA);
        }
        setPageContents(responseBean);
        // Runs after setPageContents, so precision already exists when a later plan click calls
        // setPrice.
        callRoomCategoriesService(responseBean.getFrom_date(), responseBean.getTo_date(), responseBean.getUser_type(), responseBean.getRooms());
    }

    private void setPageContents(OverViewModel.ResponseBean responseBean) {
        mTextCheckInDate.setText(responseBean.getCheck_in_date());
        mTextCheckOutDate.setText(responseBean.getCheck_out_date());
        mTextTotalRoom.setText(responseBean.getTotal_room() + " Room");
        mTextTotalGuest.setText(responseBean.getTotal_guest() + " Guest");
        precision = new DecimalFormat("0.00");

        // getPrice must be numeric text: e.g. 1500 shows as Rs.1500.00, while non-numeric text
        // makes parseDouble throw NumberFormatException.
        mTextRoomPrice.setText("Rs." + precision.format(Double.parseDouble(responseBean.getPrice())));
    }

    /**
     * recyclerview for categories
     */
    private void setCategoryRecyclerview(ArrayList<RoomsBean> mRoomCategoryList) {
        // An empty room list leaves the adapter unset and the list blank.
        if (mRoomCategoryList.size() > 0) {
            // Marks room 0's first plan as chosen before the adapter binds it; that room must have
            // at least one plan, or get(0) throws IndexOutOfBoundsException.
            mRoomCategoryList.get(0).getMyplans().get(0).setSelectedPlan(true);
            BackgroundThreadPool backgroundThreadPool = new BackgroundThreadPool();


            mAdatper = new ChoosePlansListAdapter(mRoomCategoryList, ChoosePlansListActivity.this, this, backgroundThreadPool, this, responseBean.getTotal_room());
            mRecyclerPlans.setAdapter(mAdatper);
        }
    }

    /**
     * method find and bind to view class var
     */
    private void findViews() {
        /*instantiate rest client*/
        mRestClient = new RestClient(this);
        mTextRoomPrice = findViewById(R.id.mTextRoomPrice);
        mTextCheckInDate = findViewById(R.id.mTextCheckInDate);
        mTextCheckOutDate = findViewById(R.id.mTextCheckOutDate);
        mTextTotalRoom = findViewById(R.id.mTextTotalRoom);
        mTextTotalGuest = findViewById(R.id.mTextTotalGuest);
        mRecyclerPlans = findViewById(R.id.mRecyclerPlans);
        mRecyclerPlans.setLayoutManager(new LinearLayoutManager(this));
        mLinearContinue = findViewById(R.id.mLinearContinue);
        mLinearContinue.setOnClickListener(this);
        mLinearCategories = findViewById(R.id.mLinearCategories);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTextViewMorePlan:
                RoomsBean roomsBean = (RoomsBean) view.getTag();
                // Toggles only that room's expanded flag; row_pos was set to the room's index when
                // the response was parsed.
                mRoomCategoryList.get(roomsBean.row_pos).isMorePlanExpanded = !mRoomCategoryList.get(roomsBean.row_pos).isMorePlanExpanded;

                // This case applies when a room is being collapsed and it holds the current
                // selection. Only plans at index 2 and above are checked, since the short list
                // built from the response keeps just the first two. A matching plan is unselected
                // and the price reset; e.g. selecting plan index 3 in room 1 and collapsing room 1
                // clears it and shows the price as 0.00.
                if (!mRoomCategoryList.get(roomsBean.row_pos).isMorePlanExpanded && myplansBeanSelected.parent_row_pos == roomsBean.row_pos) {

                    for (int i = 0; i < mRoomCategoryList.get(roomsBean.row_pos).getMyplans().size(); i++) {

                        if (i > 1 && mRoomCategoryList.get(roomsBean.row_pos).getMyplans()
                                .get(i).getCategory_plan_id().equalsIgnoreCase(myplansBeanSelected.getCategory_plan_id())) {
                            mRoomCategoryList.get(roomsBean.row_pos).getMyplans().get(i).setSelectedPlan(false);
                            setPrice("0");
                        }
                    }
                }

                // Rebinds only the toggled room row, so the other rows keep their bound state.
                mAdatper.mRoomCategoryList = mRoomCategoryList;
                mAdatper.notifyItemChanged(roomsBean.row_pos);

                break;
            case R.id.mLinearContinue:
                // Continue is allowed only once some plan is flagged selected. The whole category
                // bean, not just the chosen plan, is passed on under CATEGORY_DATA.
                if (isPlanSelected()) {
                    Intent in = new Intent(ChoosePlansListActivity.this, BookingDetailsActivity.class);

                    in.putExtra(Constants.CATEGORY_DATA, categoryBean);
                    startActivity(in);
                } else {
                    showInfoToast(getString(R.string.plz_select_atleast_one_plan));
                }
                break;
            case R.id.mLinearBack:
                finish();
                break;
        }
    }


    private void callRoomCategoriesService(String from_date, String to_date, String user_type, String rooms) {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            // Requires stored login data; its id is sent as text with the request.
            String user_id = String.valueOf(AppPrefs.getLoginData(this).getId());
            mRestClient.callback(ChoosePlansListActivity.this).callRoomCategoriesService(from_date, to_date, user_type, rooms, user_id);
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    /**
     * Returns true if any plan in any room is selected; false until the service response sets
     * categoryBean.
     */
    private boolean isPlanSelected() {
        if (categoryBean == null) return false;
        for (int i = 0; i < categoryBean.getRooms().size(); i++) {
            for (int j = 0; j < categoryBean.getRooms().get(i).getMyplans().size(); j++) {
                if (categoryBean.getRooms().get(i).getMyplans().get(j).getSelectedPlan()) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onSuccessResponse(int serviceCode, Object response) {
        // On a response the progress bar is dismissed one second later, while the failure path
        // dismisses it at once.
        mTextTotalRoom.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressBar();
            }
        }, 1000);
        /*success response of rest api*/
        switch (serviceCode) {
            case ApiIds.ID_GET_ROOM_CATEGORIES:
                RoomCategoriesModel roomCategoryModel = (RoomCategoriesModel) response;
                if (roomCategoryModel != null) {
                    if (roomCategoryModel.getCode() == Constants.SUCCESS_CODE) {
                        mLinearCategories.setVisibility(View.VISIBLE);
                        categoryBean = roomCategoryModel.getResponse();


                        // The list is rebuilt from scratch on every successful response and
                        // replaces any earlier one.
                        mRoomCategoryList = new ArrayList<>();
                        for (int i = 0; i < roomCategoryModel.getResponse().getRooms().size(); i++) {
                            int row_pos = i;
                            RoomsBean roomsBean = roomCategoryModel.getResponse().getRooms().get(i);
                            List<MyplansBean> myplansBeanList = new ArrayList<>();

                            List<MyplansBean> myplansBeanListForLess = new ArrayList<>();


                            for (int j = 0; j < roomsBean.getMyplans().size(); j++) {

                                MyplansBean myplansBean = roomsBean.getMyplans().get(j);
                                // Each plan records its room index and its own index so later
                                // clicks can find it in mRoomCategoryList; e.g. room 2's fourth
                                // plan gets parent_row_pos 2 and row_pos 3.
                                myplansBean.parent_row_pos = i;
                                myplansBean.row_pos = j;


                                // Only room 0's first plan starts selected, and it becomes the
                                // current selection so the first setMyPlan call has a previous
                                // choice to clear.
                                if (row_pos == 0 && j == 0) {
                                    myplansBean.setSelectedPlan(true);
                                    myplansBeanSelected = myplansBean;

                                }
                                myplansBeanList.add(myplansBean);
                                // The short list keeps at most the first two plans; e.g. five
                                // plans give a short list of plans 0 and 1, while the full list
                                // keeps all five.
                                if (myplansBeanListForLess.size() < 2)
                                    myplansBeanListForLess.add(myplansBean);
                            }
                            roomsBean.row_pos = i;
                            roomsBean.setMyplansForLess(myplansBeanListForLess);
                            roomsBean.setMyplans(myplansBeanList);

                            mRoomCategoryList.add(roomsBean);
                        }


                        setCategoryRecyclerview(mRoomCategoryList);
                    } else {
                        showInfoToast(roomCategoryModel.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onFailResponse(int serviceCode, String errorMessage) {

        dismissProgressBar();
        showErrorToast(errorMessage);
    }

    @Override
    public void setMyPlan(MyplansBean myplansBean) {
        if (myplansBeanSelected != null) {
            // Clearing the old choice always resets its model flag first. If both its room row and
            // its plan row are laid out, the radio is unchecked directly. If the room row is not
            // laid out, notifyItemChanged rebinds it from the model.
            ChoosePlansListAdapter.Viewholder previousrowHolder = getRowHolderForParent(myplansBeanSelected.parent_row_pos);

            mRoomCategoryList.get(myplansBeanSelected.parent_row_pos).getMyplans().get(myplansBeanSelected.row_pos).setSelectedPlan(false);
            if (previousrowHolder != null) {
                RoomPlansAdapter.Viewholder previousrowChildHolder = getRowHolderForChild(myplansBeanSelected.row_pos, previousrowHolder.mRecyclerRoomPlans);
                if (previousrowChildHolder != null)
                    previousrowChildHolder.mRadioRoomPlan.setChecked(false);
            } else {
                mAdatper.notifyItemChanged(myplansBeanSelected.parent_row_pos);
            }
        }

        // The new choice is applied the same way; then the price label shows its pay rate and it
        // becomes the current selection.
        ChoosePlansListAdapter.Viewholder currentRowHodler = getRowHolderForParent(myplansBean.parent_row_pos);
        mRoomCategoryList.get(myplansBean.parent_row_pos).getMyplans().get(myplansBean.row_pos).setSelectedPlan(true);

        if (currentRowHodler != null) {
            RoomPlansAdapter.Viewholder currentRowChildHodler = getRowHolderForChild(myplansBean.row_pos, currentRowHodler.mRecyclerRoomPlans);
            currentRowChildHodler.mRadioRoomPlan.setChecked(true);
        } else {
            mAdatper.notifyItemChanged(myplansBean.parent_row_pos);
        }
        setPrice(myplansBean.getPay_rate());

        myplansBeanSelected = myplansBean;
    }

    /**
     * Appends the rate, formatted to two decimals, after the rupee prefix; e.g. 2499.5 becomes the
     * prefix followed by 2499.50.
     */
    private void setPrice(String pay_rate) {
        mTextRoomPrice.setText(getString(R.string.rupees_Rs) + precision.format(Double.parseDouble(pay_rate)));
    }

    /**
     * for getting store complete info about child item of recyclerview
     */
    public ChoosePlansListAdapter.Viewholder getRowHolderForParent(int pos) {
        // Returns null when that room row is not currently laid out, which setMyPlan uses to fall
        // back to notifyItemChanged.
        return (ChoosePlansListAdapter.Viewholder) mRecyclerPlans.findViewHolderForLayoutPosition(pos);
    }

    /**
     * Looks up a plan row inside one room's nested RecyclerView; returns null when that plan row
     * is not laid out.
     */
    public RoomPlansAdapter.Viewholder getRowHolderForChild(int pos, RecyclerView recyclerView) {
        return (RoomPlansAdapter.Viewholder) recyclerView.findViewHolderForLayoutPosition(pos);
    }
}
