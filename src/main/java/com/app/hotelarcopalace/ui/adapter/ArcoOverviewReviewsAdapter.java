package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.model.ArcoReviewsModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Short review rows (user, date, title, text) without pictures.
 */
public class ArcoOverviewReviewsAdapter extends RecyclerView.Adapter<ArcoOverviewReviewsAdapter.Viewholder> {
    public List<ArcoReviewsModel.ResponseBean.ReviewsBean> mReviewsList;
    Activity mActivity;

    public ArcoOverviewReviewsAdapter(List<ArcoReviewsModel.ResponseBean.ReviewsBean> mReviewsList, Activity activity) {
        this.mActivity = activity;
        this.mReviewsList = mReviewsList;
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
        if (review.getImage() != null && !review.getImage().equals(""))
            Picasso.with(mActivity).load(review.getImage()).placeholder(R.mipmap.user_avtaar).into(holder.mImageUser);
        else
            holder.mImageUser.setImageResource(R.mipmap.user_avtaar);
    }

    @Override
    public int getItemCount() {
        return mReviewsList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        ImageView mImageUser;
        TextView mTextUserName, mTextReviewDate, mTextReviewTitle, mTextReview;

        public Viewholder(View view) {
            super(view);
            mImageUser = view.findViewById(R.id.mImageUser);
            mTextUserName = view.findViewById(R.id.mTextUserName);
            mTextReviewDate = view.findViewById(R.id.mTextReviewDate);
            mTextReviewTitle = view.findViewById(R.id.mTextReviewTitle);
            mTextReview = view.findViewById(R.id.mTextReview);
            view.findViewById(R.id.mRecyclerReviewImages).setVisibility(View.GONE);
        }
    }
}
