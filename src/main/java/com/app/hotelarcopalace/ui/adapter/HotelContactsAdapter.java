/*
 * Lists hotel contact entries, one row per ContactBean, showing the entry's type followed by a
 * colon and then its value. The constructor keeps the caller's list reference, and getItemCount
 * reads its size, so changes the caller makes to that list appear once the adapter is notified.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.model.ArcoLocationModel;

import java.util.ArrayList;

public class HotelContactsAdapter extends RecyclerView.Adapter<HotelContactsAdapter.Viewholder> {
    View.OnClickListener onClickListener;
    public ArrayList<ArcoLocationModel.ResponseBean.ContactBean> mContactsList;
    Activity mActivity;

    /**
     * @param mContactsList ArrayList of Contacts
     */
    public HotelContactsAdapter(ArrayList<ArcoLocationModel.ResponseBean.ContactBean> mContactsList,
                                   Activity activity, View.OnClickListener onClickListener) {
        this.mActivity = activity;
        this.onClickListener = onClickListener;
        this.mContactsList = mContactsList;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_contacts, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {

        ArcoLocationModel.ResponseBean.ContactBean contactValue = mContactsList.get(position);
        // The colon is appended here; a type of "Phone" is shown as "Phone:".
        holder.mTextType.setText(contactValue.getType()+":");
        holder.mTextValue.setText(contactValue.getValue());

    }

    @Override
    public int getItemCount() {
        return mContactsList.size();
    }

    /**
     * Caches the two TextViews once per inflated row, so binding does not search the layout again.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        TextView mTextType,
                mTextValue;

        public Viewholder(View view) {
            super(view);
            mTextType = view.findViewById(R.id.mTextType);
            mTextValue = view.findViewById(R.id.mTextValue);
        }
    }
}
