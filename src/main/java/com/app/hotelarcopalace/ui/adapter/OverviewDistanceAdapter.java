/*
 * Lists nearby places with their distances in a RecyclerView. Each DistanceBean in the given list
 * becomes one item_hotel_distance row. Its holder caches the distance and place-name text views,
 * and on bind both strings are copied in. The list reference is stored as passed, so the row count
 * always follows its current size.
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
import com.app.hotelarcopalace.model.OverViewModel;

import java.util.List;

public class OverviewDistanceAdapter extends RecyclerView.Adapter<OverviewDistanceAdapter.Viewholder> {

    Activity mActivity;
    public List<OverViewModel.ResponseBean.DistanceBean> mDistanceList;

    public OverviewDistanceAdapter(List<OverViewModel.ResponseBean.DistanceBean> distanceList, Activity activity) {
        mActivity = activity;
        mDistanceList = distanceList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated against the parent without attaching, so the RecyclerView owns adding
        // and recycling them.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_distance, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
        // Both values are shown exactly as the bean returns them; no unit or formatting is added
        // here.
        OverViewModel.ResponseBean.DistanceBean distanceBean = mDistanceList.get(position);
        viewholder.mTextDistance.setText(distanceBean.getDistance());
        viewholder.mTextPlaceName.setText(distanceBean.getPlace());
    }

    @Override
    public int getItemCount() {
        return mDistanceList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView mTextDistance, mTextPlaceName;

        public Viewholder(View itemView) {
            super(itemView);
            // Views are found once per holder and reused each time the row is rebound to a
            // different place.
            mTextDistance = itemView.findViewById(R.id.mTextDistance);
            mTextPlaceName = itemView.findViewById(R.id.mTextPlaceName);
        }
    }
}
