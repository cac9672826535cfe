package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.hotelarcopalace.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One logo per partner image URL.
 */
public class ArcoPartnersAdapter extends RecyclerView.Adapter<ArcoPartnersAdapter.Viewholder> {
    View.OnClickListener onClickListener;
    public ArrayList<String> mPartnersList;
    Activity mActivity;

    public ArcoPartnersAdapter(ArrayList<String> mPartnersList, Activity activity, View.OnClickListener onClickListener) {
        this.mActivity = activity;
        this.onClickListener = onClickListener;
        this.mPartnersList = mPartnersList;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_arco_partner, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        String url = mPartnersList.get(position);
        // Picasso throws on an empty path, so empty URLs keep the placeholder.
        if (url != null && !url.equals(""))
            Picasso.with(mActivity).load(url).placeholder(R.drawable.default_img).into(holder.mImagePartner);
        else
            holder.mImagePartner.setImageResource(R.drawable.default_img);
    }

    @Override
    public int getItemCount() {
        return mPartnersList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        ImageView mImagePartner;

        public Viewholder(View view) {
            super(view);
            mImagePartner = view.findViewById(R.id.mImagePartner);
        }
    }
}
