/*
 * Shows a review's attached media as images in a RecyclerView. Each MediasBean in the given list
 * is one item_review_media row. On bind, the bean's media string is loaded with Picasso when
 * present. Otherwise the pending request for that view is cancelled and the demo_offer image is
 * shown. The list is kept by reference and read for both binding and the item count.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.model.ReviewDetailModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReviewMediaAdapter extends RecyclerView.Adapter<ReviewMediaAdapter.Viewholder> {
	View.OnClickListener onClickListener;

	Activity mActivity;
	public List<ReviewDetailModel.ResponseBean.MediasBean> mMediaList;

	public ReviewMediaAdapter(List<ReviewDetailModel.ResponseBean.MediasBean> mediaList, Activity activity, View.OnClickListener onClickListener) {
		mActivity = activity;
		this.onClickListener = onClickListener;
		mMediaList = mediaList;
	}

	@NonNull
	@Override
	public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_media, parent, false);
		return new Viewholder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
		ReviewDetailModel.ResponseBean.MediasBean mediasBean = mMediaList.get(position);

		// getMedia() is checked for null before equals, so an empty or absent media entry both
		// fall to the else branch.
		if (mediasBean.getMedia() != null && !mediasBean.getMedia().equals("")) {
			Picasso.with(mActivity).load(mediasBean.getMedia()).into(viewholder.mImageHotelPhoto);
		} else {
			// Cancelling matters for recycled rows. Without it, a slow load started for an earlier
			// bean could finish later and cover the fallback image.
			Picasso.with(mActivity).cancelRequest(viewholder.mImageHotelPhoto);
			viewholder.mImageHotelPhoto.setImageResource(R.mipmap.demo_offer);
		}
	}

	@Override
	public int getItemCount() {
		return mMediaList.size();
	}

	public class Viewholder extends RecyclerView.ViewHolder {

		ImageView mImageHotelPhoto;

		public Viewholder(View view) {
			super(view);
			// The holder caches the one image view so each rebind only changes its content.
			mImageHotelPhoto = view.findViewById(R.id.mImageHotelPhoto);
		}
	}
}
