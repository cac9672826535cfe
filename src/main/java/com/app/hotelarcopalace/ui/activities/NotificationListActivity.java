/*
 * Shows the user's notifications as a paged list, fetching them in pages of ten and asking for the
 * next page when the user scrolls past the end of a full list. findViews wires the views, the
 * scroll listener and the RestClient, init binds an adapter to the shared mReviewList, and
 * onCreate then requests page 1. Each successful reply appends its items to mReviewList and
 * rebinds the adapter, while an empty first page swaps the list for a no-data view.
 */
package com.app.hotelarcopalace.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.AppPrefs;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.NotificationListModel;
import com.app.hotelarcopalace.ui.adapter.NotificationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends BaseActivity implements View.OnClickListener, ApiHitListener {

    private RecyclerView mRecyclerNotification;
    private NotificationListAdapter mAdatper;
    private LinearLayout mLinearBack;
    /**
     * Advanced when the list is scrolled to its end after a full page of ten.
     */
    private int pageNo = 1;
    private RestClient mRestClient;
    /**
     * Collects every page received; the adapter is always built over this same list, and its size
     * drives the paging check.
     */
    private ArrayList<NotificationListModel.ResponseBean.ReviewsBean> mReviewList;
    private TextView mTextEditProfile;
    private RelativeLayout mRelativeParent;
    private LinearLayout mLinearNoData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        // findViews must run first, since init sets the adapter on mRecyclerNotification and the
        // request uses mRestClient, both created there.
        findViews();
        init();
        callNotificationListService();
    }

    private void init() {
        if (mReviewList == null) {
            mReviewList = new ArrayList<>();
        }
        mAdatper = new NotificationListAdapter(mReviewList, this, this);
        mRecyclerNotification.setAdapter(mAdatper);
    }

    private void findViews() {
        mRestClient = new RestClient(this);
        mRecyclerNotification = findViewById(R.id.mRecyclerNotification);
        mRecyclerNotification.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerNotification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page only when scrolling down, at the bottom, and every page so
                // far was full. After page 1 returns 10 items, 10 == 1*10, so page 2 is requested,
                // and further scroll events before it arrives see 10 != 20 and send nothing. If
                // page 2 brings 7, 17 != 20 stops paging.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mReviewList.size() == pageNo * 10) {
                    pageNo++;
                    callNotificationListService();
                }
            }
        });
        mRelativeParent = findViewById(R.id.mRelativeParent);
        mLinearNoData = findViewById(R.id.mLinearNoData);
        mTextEditProfile = findViewById(R.id.mTextEditProfile);
        mTextEditProfile.setVisibility(View.GONE);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLinearBack:
                // Back starts MainActivity and finishes this screen, rather than only returning.
                startActivity(this, MainActivity.class);
                finish();
                break;
        }
    }

    private void callNotificationListService() {
        if (ConnectionDetector.isNetAvail(this)) {
            displayProgressBar(false);
            // The user id is read from stored login data on each request and sent with the current
            // pageNo, both as strings.
            int id = AppPrefs.getLoginData(this).getId();
            mRestClient.callback(this).callNotificationListService(String.valueOf(id), String.valueOf(pageNo));
        } else {
            showErrorToast(getString(R.string.error_internet_connection));
        }
    }

    private void setRecyclerview(List<NotificationListModel.ResponseBean.ReviewsBean> notificationListRespones) {
        // Appends the new page, then sets a fresh adapter over the whole accumulated list.
        for (int i = 0; i < notificationListRespones.size(); i++) {
            mReviewList.add(notificationListRespones.get(i));
        }
        mAdatper = new NotificationListAdapter(mReviewList, this, this);
        mRecyclerNotification.setAdapter(mAdatper);
    }

    private void setPageContents(NotificationListModel.ResponseBean response) {
        // An empty first page hides the list and shows the no-data view.
        if (response.getReviews().size() > 0) {
            mRecyclerNotification.setVisibility(View.VISIBLE);
            mLinearNoData.setVisibility(View.GONE);
            setRecyclerview(response.getReviews());
        } else if (pageNo == 1) {
            mRecyclerNotification.setVisibility(View.GONE);
            mLinearNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessResponse(int requestId, Object data) {
        dismissProgressBar();
        if (requestId == ApiIds.ID_NOTIFICATION_LIST) {
            NotificationListModel notificationListModel = (NotificationListModel) data;
            if (notificationListModel != null) {
                if (notificationListModel.getCode() == Constants.SUCCESS_CODE) {
                    // The parent layout becomes visible only after a successful reply.
                    mRelativeParent.setVisibility(View.VISIBLE);
                    setPageContents(notificationListModel.getResponse());
                } else {
                    showInfoToast(notificationListModel.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailResponse(int requestId, String errorMessage) {
        // A failure only clears the progress bar and shows the server or client message.
        dismissProgressBar();
        showErrorToast(errorMessage);
    }
}
