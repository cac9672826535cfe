/*
 * Shows a paged list of user reviews. Each row has the name, date, title, text, an avatar and a
 * horizontal strip of the review's pictures in a nested ReviewImagesAdapter. The constructor adds
 * a scroll listener to the given RecyclerView, which must use a LinearLayoutManager because the
 * listener casts to one. Paging is a handshake: once the last row is visible the listener sets
 * isLoading and calls onLoadMore. No further request fires until the caller has added the next
 * page and called setLoaded.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.interfaces.OnLoadMoreListener;
import com.app.hotelarcopalace.model.ArcoReviewsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Users' reviews, each with its pictures. When the list is scrolled to its last row the
 * OnLoadMoreListener, if one is set, is asked for the next page; setLoaded ends that wait.
 */
public class ArcoUserReviewsAdapter extends RecyclerView.Adapter<ArcoUserReviewsAdapter.Viewholder> {
    View.OnClickListener onClickListener;
    public ArrayList<ArcoReviewsModel.ResponseBean.ReviewsBean> mReviewsList;
    Activity mActivity;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * onScrolled fires many times while the last row stays visible. Without this flag each of
     * those events would request another page.
     */
    private boolean isLoading;

    public ArcoUserReviewsAdapter(ArrayList<ArcoReviewsModel.ResponseBean.ReviewsBean> mReviewsList, Activity activity,
                                  View.OnClickListener onClickListener, RecyclerView recyclerView) {
        this.mActivity = activity;
        this.onClickListener = onClickListener;
        this.mReviewsList = mReviewsList;
        // The listener is attached to the RecyclerView passed in, so this adapter should be set on
        // that same view for the last-row check to match its rows.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 10 reviews the target is 9, and a load starts once
                // findLastVisibleItemPosition returns 9. With an empty list the target is -1,
                // which equals RecyclerView.NO_POSITION, so a scroll event with no visible rows
                // also asks for a page.
                if (!isLoading && onLoadMoreListener != null && layoutManager != null
                        && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    isLoading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call this after every page reply, whether it succeeds or fails. Otherwise isLoading stays
     * true and no later page is requested.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_arco_user_review, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        ArcoReviewsModel.ResponseBean.ReviewsBean review = mReviewsList.get(position);
        holder.mTextUserName.setText(review.getName());
        holder.mTextReviewDate.setText(review.getCreated());
        holder.mTextReviewTitle.setText(review.getTitle());
        holder.mTextReview.setText(review.getReview());
        // The avatar falls back to the user placeholder when the image is null or empty, because
        // Picasso rejects an empty path.
        if (review.getImage() != null && !review.getImage().equals(""))
            Picasso.with(mActivity).load(review.getImage()).placeholder(R.mipmap.user_avtaar).into(holder.mImageUser);
        else
            holder.mImageUser.setImageResource(R.mipmap.user_avtaar);

        // A new nested adapter is set on each bind, so a recycled row never keeps the previous
        // review's pictures. The strip is hidden when the review has none.
        if (review.getImages() != null && review.getImages().size() > 0) {
            holder.mRecyclerReviewImages.setVisibility(View.VISIBLE);
            holder.mRecyclerReviewImages.setAdapter(new ReviewImagesAdapter(review.getImages(), mActivity, onClickListener));
        } else
            holder.mRecyclerReviewImages.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mReviewsList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        ImageView mImageUser;
        TextView mTextUserName, mTextReviewDate, mTextReviewTitle, mTextReview;
        RecyclerView mRecyclerReviewImages;

        public Viewholder(View view) {
            super(view);
            mImageUser = view.findViewById(R.id.mImageUser);
            mTextUserName = view.findViewById(R.id.mTextUserName);
            mTextReviewDate = view.findViewById(R.id.mTextReviewDate);
            mTextReviewTitle = view.findViewById(R.id.mTextReviewTitle);
            mTextReview = view.findViewById(R.id.mTextReview);
            mRecyclerReviewImages = view.findViewById(R.id.mRecyclerReviewImages);
            // The horizontal layout manager is set once per holder. Holders are reused across
            // binds, and only the nested adapter changes per bind.
            mRecyclerReviewImages.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
