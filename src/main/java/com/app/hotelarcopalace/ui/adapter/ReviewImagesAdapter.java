/*
 * Shows a row of review images in a RecyclerView, one per URL string. On bind, a usable URL is
 * loaded with Picasso into the holder's image view. A null or empty URL instead shows the
 * demo_offer image. The list is stored by reference and read on each bind and count.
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
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReviewImagesAdapter extends RecyclerView.Adapter<ReviewImagesAdapter.Viewholder> {
	View.OnClickListener onClickListener;

	Activity mActivity;
	public List<String> mImagesList;

	public ReviewImagesAdapter(List<String> imageList, Activity activity, View.OnClickListener onClickListener) {
		mActivity = activity;
		this.onClickListener = onClickListener;
		mImagesList = imageList;
	}

	@NonNull
	@Override
	public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_images, parent, false);
		return new Viewholder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
		String url = mImagesList.get(position);

		// Both null and "" count as missing, and null is checked first, so equals is never called
		// on null.
		if (url != null && !url.equals("")) {
			Picasso.with(mActivity).load(url).into(viewholder.mImageReviewImage);
		} else {
			// A recycled holder may still have a pending Picasso request for its previous URL.
			// Cancelling it stops that late result from replacing the fallback image set below.
			Picasso.with(mActivity).cancelRequest(viewholder.mImageReviewImage);
			viewholder.mImageReviewImage.setImageResource(R.mipmap.demo_offer);
		}
	}

	@Override
	public int getItemCount() {
		return mImagesList.size();
	}

	public class Viewholder extends RecyclerView.ViewHolder {

		ImageView mImageReviewImage;

		public Viewholder(View view) {
			super(view);
			// The image view is found once, and each bind either loads into it or resets it.
			mImageReviewImage = view.findViewById(R.id.mImageReviewImage);
		}
	}
}
