/*
 * Shows wallet earnings, one row per EarningsBean. Each row's description, creation date and
 * amount are copied straight into three TextViews. The list is held by reference, so the caller
 * updates mTransactionList and notifies the adapter to refresh the rows. No formatting happens
 * here: dates and amounts appear exactly as the model returns them.
 */
package com.app.hotelarcopalace.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.model.WalletTransactionModel;

import java.util.ArrayList;

/**
 * One row per wallet earning: what it was for, its date and its amount.
 */
public class WalletTransactionListAdapter extends RecyclerView.Adapter<WalletTransactionListAdapter.Viewholder> {
    View.OnClickListener onClickListener;
    public ArrayList<WalletTransactionModel.ResponseBean.EarningsBean> mTransactionList;
    Activity mActivity;

    public WalletTransactionListAdapter(ArrayList<WalletTransactionModel.ResponseBean.EarningsBean> mTransactionList,
                                        Activity activity, View.OnClickListener onClickListener) {
        this.mActivity = activity;
        this.onClickListener = onClickListener;
        // The caller's list is kept, not copied, so later changes to it show on the next bind.
        this.mTransactionList = mTransactionList;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_transaction, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        // Rows are reused, so every field is set on each bind. Any field left unset would keep
        // text from an earlier earning.
        WalletTransactionModel.ResponseBean.EarningsBean earning = mTransactionList.get(position);
        holder.mTextDescription.setText(earning.getDescription());
        holder.mTextDate.setText(earning.getCreated());
        // The amount is shown as the model supplies it, with no currency sign or rounding added
        // here.
        holder.mTextAmount.setText(earning.getAmount());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is never called.
        return mTransactionList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView mTextDescription, mTextDate, mTextAmount;

        public Viewholder(View view) {
            super(view);
            mTextDescription = view.findViewById(R.id.mTextDescription);
            mTextDate = view.findViewById(R.id.mTextDate);
            mTextAmount = view.findViewById(R.id.mTextAmount);
        }
    }
}
