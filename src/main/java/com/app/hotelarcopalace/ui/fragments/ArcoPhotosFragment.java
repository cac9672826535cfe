/*
 * Shows the hotel's gallery as photos and videos in one RecyclerView, with two tab layouts that
 * choose which list is shown. The inflated view, both URL lists and the RestClient are made once
 * and kept in fields, so a returning fragment reuses them. onActivityCreated sends the gallery
 * request and selects the photos tab. The response refills both lists, and the list of the current
 * tab is then shown. Each tab switch builds a fresh adapter over the same list, or shows the
 * no-data panel with a tab-specific message. A tapped video row comes back to onClick with its
 * position and opens PlayVideoActivity for that URL.
 */
package com.app.hotelarcopalace.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.RestClient.ApiHitListener;
import com.app.hotelarcopalace.RestClient.ApiIds;
import com.app.hotelarcopalace.RestClient.RestClient;
import com.app.hotelarcopalace.commonclasses.BaseFragment;
import com.app.hotelarcopalace.helper.ConnectionDetector;
import com.app.hotelarcopalace.helper.Constants;
import com.app.hotelarcopalace.model.ArcoGallaryModel;
import com.app.hotelarcopalace.ui.activities.PlayVideoActivity;
import com.app.hotelarcopalace.ui.adapter.ArcoPhotosAdapter;
import com.app.hotelarcopalace.ui.adapter.ArcoVideosAdapter;

import java.util.ArrayList;

/**
 * This loads all photos and videos into a single recyclerview, switched by two tabs
 */
public class ArcoPhotosFragment extends BaseFragment implements View.OnClickListener, ApiHitListener {

    private View view;
    private RestClient mRestClient;
    private TextView mTextPhotos, mTextVideos;
    private LinearLayout mLinearPhotos, mLinearVideos;
    private TextView mTextEmptyMsg;
    private ArrayList<String> mImagesList;
    private ArrayList<String> mVideosList;
    private RecyclerView mRecyclerPhotosVideos;
    private RelativeLayout mRelativeNoData;
    private ArcoPhotosAdapter mPhotosAdatper;
    private ArcoVideosAdapter mVideosAdatper;
    /**
     * Set only by the tab branches of onClick; the gallery response reads it to decide which list
     * to redraw.
     */
    private boolean isVideosTab = false;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the kept view is returned as it is, so findViews, and with it the
        // creation of the lists and the RestClient, runs only on the first inflation.
        if (view == null)
        {
            view = inflater.inflate(R.layout.fragment_arco_photos, container, false);
            findViews(view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The request is asynchronous. On the first run both lists are still empty, so the photos
        // tab shows the no-photos message until the response refills it.
        callGetGallaryService();
        // performClick goes through onClick, so the tab colours, isVideosTab and the photos list
        // are set exactly as for a user tap.
        mLinearPhotos.performClick();
    }

    /**
     * Builds a new adapter on every call over the shared mImagesList. If the list is empty, the
     * RecyclerView is hidden and the message panel is shown instead.
     */
    private void setPhotosRecyclerview() {
        if (mImagesList.size() > 0)
        {
            mRecyclerPhotosVideos.setVisibility(View.VISIBLE);
            mRelativeNoData.setVisibility(View.GONE);
            mPhotosAdatper = new ArcoPhotosAdapter(mImagesList,getActivity(),this);
            mRecyclerPhotosVideos.setAdapter(mPhotosAdatper);
        }
        else
        {
            mRecyclerPhotosVideos.setVisibility(View.GONE);
            mRelativeNoData.setVisibility(View.VISIBLE);
            mTextEmptyMsg.setText(getString(R.string.no_photos_available));
        }
    }

    /**
     * Mirrors setPhotosRecyclerview for mVideosList. The fragment is passed to the adapter, and
     * video row clicks reach onClick under the mRelativeVideoContainer id.
     */
    private void setVideosRecyclerview() {
        if (mVideosList.size() > 0)
        {
            mRecyclerPhotosVideos.setVisibility(View.VISIBLE);
            mRelativeNoData.setVisibility(View.GONE);
            mVideosAdatper = new ArcoVideosAdapter(mVideosList,getActivity(),this);
            mRecyclerPhotosVideos.setAdapter(mVideosAdatper);
        }
        else
        {
            mRecyclerPhotosVideos.setVisibility(View.GONE);
            mRelativeNoData.setVisibility(View.VISIBLE);
            mTextEmptyMsg.setText(getString(R.string.no_videos_available));
        }
    }

    private void findViews(View view) {
        mRestClient = new RestClient(getActivity());
        mImagesList = new ArrayList<>();
        mVideosList = new ArrayList<>();
        mRelativeNoData = view.findViewById(R.id.mRelativeNoData);
        mTextVideos = view.findViewById(R.id.mTextVideos);
        mTextPhotos = view.findViewById(R.id.mTextPhotos);
        mTextEmptyMsg = view.findViewById(R.id.mTextEmptyMsg);
        mLinearVideos = view.findViewById(R.id.mLinearVideos);
        // Both tab layouts send their taps to this fragment's onClick.
        mLinearVideos.setOnClickListener(this);
        mLinearPhotos = view.findViewById(R.id.mLinearPhotos);
        mLinearPhotos.setOnClickListener(this);
        mRecyclerPhotosVideos = view.findViewById(R.id.mRecyclerPhotosVideos);
        // One LinearLayoutManager stays in place while the photo and video adapters are swapped on
        // this RecyclerView.
        mRecyclerPhotosVideos.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLinearPhotos:
                // The selected tab gets an orange background with white text, and the other tab
                // gets a white background with dark blue text. The videos branch does the reverse.
                mLinearPhotos.setBackgroundColor(getResources().getColor(R.color.color_orange));
                mTextPhotos.setTextColor(getResources().getColor(R.color.white));
                mLinearVideos.setBackgroundColor(getResources().getColor(R.color.white));
                mTextVideos.setTextColor(getResources().getColor(R.color.text_dark_blue));
                isVideosTab = false;
                setPhotosRecyclerview();
                break;
            case R.id.mLinearVideos:
                mLinearVideos.setBackgroundColor(getResources().getColor(R.color.color_orange));
                mTextVideos.setTextColor(getResources().getColor(R.color.white));
                mLinearPhotos.setBackgroundColor(getResources().getColor(R.color.white));
                mTextPhotos.setTextColor(getResources().getColor(R.color.text_dark_blue));
                isVideosTab = true;
                setVideosRecyclerview();
                break;
            case R.id.mRelativeVideoContainer:
                // The row's tag must hold its Integer position in mVideosList, or the cast fails.
                // For example, a tag of 2 plays the third video URL.
                int posVideo = (int) view.getTag();
                String url = mVideosList.get(posVideo);
                Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                intent.putExtra(Constants.VIDEO_URL, url);
                startActivity(intent);
                // Slides the player screen in from the right as this one leaves to the left.
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
        }

    }


    private void callGetGallaryService() {
        // Without a connection only an error toast is shown, and the lists keep whatever they held
        // before.
        if (ConnectionDetector.isNetAvail(getActivity()))
        {
            // callback(this) sends the result back to onSuccessResponse or onFailResponse, tagged
            // with its request id.
            mRestClient.callback(this).callGetGallaryService();
        }
        else
            showErrorToast(getString(R.string.error_internet_connection));
    }

    @Override
    public void onSuccessResponse(int requestCode, Object data) {
        switch (requestCode) {
            // gallery request
            case ApiIds.ID_GET_GALLARY:
                ArcoGallaryModel model = (ArcoGallaryModel) data;
                // The response can arrive after the fragment is detached; it is then dropped.
                if (model!=null && isAdded())
                {
                    // Any other code shows the server's message, and both lists and the visible
                    // tab stay unchanged.
                    if (model.getCode() == Constants.SUCCESS_CODE)
                    {
                        // Both lists are refilled from the same response (a recreated view asks
                        // again), and then the selected tab's list is shown.
                        mImagesList.clear();
                        mVideosList.clear();
                        // Copies the URLs one by one into the fields' own lists, which the
                        // adapters keep referring to.
                        for (int i = 0; i< model.getResponse().getImages().size(); i++)
                            mImagesList.add(model.getResponse().getImages().get(i));

                        for (int i = 0; i< model.getResponse().getVideos().size(); i++)
                            mVideosList.add(model.getResponse().getVideos().get(i));

                        if (isVideosTab)
                            setVideosRecyclerview();
                        else
                            setPhotosRecyclerview();
                    }
                    else
                        showInfoToast(model.getMessage());
                }
                break;
        }

    }

    /**
     * Every failed request, whatever its id, ends in an error toast with the message passed in.
     */
    @Override
    public void onFailResponse(int requestCode, String error) {
        dismissProgressBar();
        showErrorToast(error);
    }
}
