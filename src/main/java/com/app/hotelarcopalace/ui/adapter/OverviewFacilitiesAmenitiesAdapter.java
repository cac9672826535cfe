/*
 * Shows a plain list of amenity strings in a RecyclerView. There is one item_facilities row per
 * string, and the string is set directly as the row text on bind.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hotelarcopalace.R;

import java.util.List;

public class OverviewFacilitiesAmenitiesAdapter extends RecyclerView.Adapter<OverviewFacilitiesAmenitiesAdapter.Viewholder> {

	/**
	 * Holds only the row most recently inflated by onCreateViewHolder; each Viewholder keeps its
	 * own view, so this field does not identify any particular row.
	 */
	View itemview;

	Activity mActivity;
	public List<String> mList;

	public OverviewFacilitiesAmenitiesAdapter(List<String> list, Activity activity) {
		mActivity = activity;
		mList = list;
	}

	@NonNull
	@Override
	public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facilities, parent, false);
		return new Viewholder(itemview);
	}

	@Override
	public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
		// position indexes straight into the list given to the constructor, one string per row.
		viewholder.mTextAmenities.setText(mList.get(position));
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	public class Viewholder extends RecyclerView.ViewHolder {
		TextView mTextAmenities;
		public Viewholder(View view) {
			super(view);
			mTextAmenities = view.findViewById(R.id.mTextAmenities);
		}
	}
}
