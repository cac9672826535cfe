/*
 * Shows the hotel's services as a simple RecyclerView list. There is one item_hotel_services row
 * per string in the list handed to the constructor, and each row's single text view gets that
 * string on bind. The list reference is kept, so later changes by the caller take effect after the
 * adapter is notified.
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

public class OverviewServicesAdapter extends RecyclerView.Adapter<OverviewServicesAdapter.Viewholder> {

    Activity mActivity;
    public List<String> mServicesList;

    public OverviewServicesAdapter(List<String> servicesList, Activity activity) {
        mActivity = activity;
        mServicesList = servicesList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached; RecyclerView
        // attaches it when laying out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_services, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
        // A recycled holder is overwritten with the current string, so no old text survives
        // rebinding.
        viewholder.mTextService.setText(mServicesList.get(position));
    }

    @Override
    public int getItemCount() {
        return mServicesList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView mTextService;

        public Viewholder(View itemView) {
            super(itemView);
            mTextService = itemView.findViewById(R.id.mTextService);
        }
    }
}
